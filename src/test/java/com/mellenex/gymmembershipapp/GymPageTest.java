/*
 * Drives the gym detail screen and the screens it opens (gallery, video, rating, reviews,
 * exercises and time slots) using the gyms G1, G2 and G3 and the unknown id G9. The checks cover
 * text, visibility, star drawables and database reads and writes. Each test opens
 * DisplaySingleGymDetail through page(), then taps, follows the next started activity and reads
 * stored values. The rating test logs a member in first, because a second rating by that same
 * member must be refused.
 */
package com.mellenex.gymmembershipapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.VideoView;

import com.mellenex.gymmembershipapp.activities.AddRating;
import com.mellenex.gymmembershipapp.activities.DisplaySingleGymDetail;
import com.mellenex.gymmembershipapp.activities.GalleryPhotoDialog;
import com.mellenex.gymmembershipapp.activities.VideoDialog;
import com.mellenex.gymmembershipapp.activities.ViewExercies;
import com.mellenex.gymmembershipapp.activities.ViewReviews;
import com.mellenex.gymmembershipapp.activities.ViewTimeSlots;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** A gym's page, gallery, video, rating, reviews, exercises and time slots. */
public class GymPageTest extends AppTest {

    /**
     * Every screen here reads the gym from the "gymid" extra. An id that matches no gym, such as
     * G9, still opens the page.
     */
    private static DisplaySingleGymDetail page(String gymid) {
        return open(DisplaySingleGymDetail.class, new Intent().putExtra("gymid", gymid));
    }

    @Test
    public void gymPageShowsItsDetails() {
        logInMember();
        DisplaySingleGymDetail page = page("G1");
        assertEquals("Iron Paradise", text(page, R.id.dgnametv));
        assertEquals("Opens At 6:00 AM", text(page, R.id.dgopeningtimetv));
        assertEquals("9800000001", text(page, R.id.dgphonetv));
        View header = page.getWindow().getDecorView();
        // In the header the fourth star is filled and the fifth is empty, which places G1's shown
        // rating at four stars.
        assertEquals(R.drawable.yellowfilledstar, drawableOf(header, R.id.shimg4));
        assertEquals(R.drawable.ic_star_border_black_24dp, drawableOf(header, R.id.shimg5));
        // Facilities are joined with " | " and end with a trailing space. The asterisk marks
        // Sauna, which the list below draws on a dark background.
        assertEquals("Cardio | Weights | Sauna* | Lockers ", text(page, R.id.gdfacilitiestv));
        View sauna = row(page, R.id.gdfacilitiesrcv, 2);
        assertEquals("Sauna", ((TextView) sauna.findViewById(R.id.gymdetailfacilitynametv)).getText().toString());
        assertEquals(0xFF424242, ((ColorDrawable) sauna.findViewById(R.id.faclinear).getBackground()).getColor());
        // The view that showed the highlighted Sauna row is rebound to Lockers. It must clear its
        // background to 0 and return to the dark text colour, so a reused view keeps no highlight
        // from its earlier binding.
        View lockers = rebound(page, R.id.gdfacilitiesrcv, 2, 3);
        assertEquals(0, ((ColorDrawable) lockers.findViewById(R.id.faclinear).getBackground()).getColor());
        assertEquals(0xFF212121, ((TextView) lockers.findViewById(R.id.gymdetailfacilitynametv)).getCurrentTextColor());
        // Monday, Saturday and the last-Sunday label are shown while plain Sunday is hidden. G2
        // below has the reverse.
        assertTrue(shown(page, R.id.mon) && shown(page, R.id.sat) && shown(page, R.id.lsun));
        assertFalse(shown(page, R.id.sun));
        assertEquals("LAST SUN(10am-2pm)", text(page, R.id.lsun));
        assertEquals("OPEN NOW", text(page, R.id.openstatustv));
        // There are three photos and three exercises. The video, exercise and time-slot entries
        // are shown because G1 has that content.
        assertEquals(3, itemCount(page, R.id.gdphotosrcv));
        assertEquals(3, itemCount(page, R.id.gdexercisercv));
        assertTrue(shown(page, R.id.videosec) && shown(page, R.id.exercisebtn) && shown(page, R.id.timeslotsbtn));
        assertTrue(shown(page, R.id.addratingfb));
    }

    @Test
    public void gymPageShowsOnlyWhatAGymHas() {
        // G2 has no last-Sunday hours, Tuesday, video, exercises or time slots, so each of those
        // views is hidden, and its status reads closed.
        DisplaySingleGymDetail fitzone = page("G2");
        assertEquals("CLOSED NOW", text(fitzone, R.id.openstatustv));
        assertTrue(shown(fitzone, R.id.sun));
        assertFalse(shown(fitzone, R.id.lsun) || shown(fitzone, R.id.tue));
        assertFalse(shown(fitzone, R.id.videosec) || shown(fitzone, R.id.exercisebtn) || shown(fitzone, R.id.timeslotsbtn));

        // G3 removes the open status entirely (GONE) but keeps the space of the reviews link
        // (INVISIBLE).
        DisplaySingleGymDetail unrated = page("G3");
        assertEquals(View.GONE, unrated.findViewById(R.id.openstatustv).getVisibility());
        assertEquals(View.INVISIBLE, unrated.findViewById(R.id.viewallreviewstv).getVisibility());
    }

    @Test
    public void gymButtonsWaitForTheGym() {
        // G9 matches no gym, so none of the four actions may start a screen. nextStarted()
        // returning null shows that all four taps were ignored.
        DisplaySingleGymDetail missing = page("G9");
        click(missing, R.id.addratingfb);
        tap(missing, "View all reviews");
        tap(missing, "Get Membership");
        tap(missing, "Route to Gym");
        assertNull(nextStarted());
    }

    @Test
    public void galleryOpensAtTheTappedPhoto() {
        DisplaySingleGymDetail page = page("G1");
        // Tapping the second photo (index 1) must open the pager at that same index, over all
        // three photos.
        row(page, R.id.gdphotosrcv, 1).findViewById(R.id.gymdetailphotoimg).performClick();
        GalleryPhotoDialog gallery = follow(GalleryPhotoDialog.class);
        ViewPager pager = gallery.findViewById(R.id.viewPage);
        assertEquals(3, pager.getAdapter().getCount());
        assertEquals(1, pager.getCurrentItem());
        tap(gallery, "Close");
        assertTrue(gallery.isFinishing());
    }

    @Test
    public void videoDialogPlaysTheTappedVideo() {
        DisplaySingleGymDetail page = page("G1");
        // The play icon in row 1 opens VideoDialog, and its VideoView receives that video's file
        // URI.
        row(page, R.id.gdvideosrcv, 1).findViewById(R.id.gymdetailvideoplayimg).performClick();
        VideoDialog video = follow(VideoDialog.class);
        assertEquals("file:///sdcard/gymvideos/workout.mp4", shadowOf((VideoView) video.findViewById(R.id.videoview)).getVideoURIString());
    }

    @Test
    public void ratingIsStoredOnceAndAveraged() {
        logInMember();
        page("G1").findViewById(R.id.addratingfb).performClick();
        AddRating rating = follow(AddRating.class);
        // Validation runs in order: with no star chosen the toast asks for a rating, and with a
        // star but no text it asks for a review. Only then does Submit store the rating and
        // finish.
        tap(rating, "Submit");
        assertEquals("Please Select Rating", ShadowToast.getTextOfLatestToast());
        click(rating, R.id.simg1);
        tap(rating, "Submit");
        assertEquals("Please Enter Review", ShadowToast.getTextOfLatestToast());
        type(rating, R.id.reviewet, "Too crowded");
        tap(rating, "Submit");
        assertTrue(rating.isFinishing());
        // G1 now holds three ratings, and its gym record is kept under the key -Gym0001, not under
        // G1. That record's rating is rewritten, and the expected value is "3".
        assertEquals(3, ((Map<?, ?>) read("Ratings/G1")).size());
        assertEquals("3", read("gyms/-Gym0001/rating"));

        // A second AddRating by the same member is refused: the toast appears, the count stays at
        // three, and a freshly opened gym page hides the add-rating button.
        AddRating again = open(AddRating.class, new Intent().putExtra("gymid", "G1"));
        click(again, R.id.simg5);
        type(again, R.id.reviewet, "Changed my mind");
        tap(again, "Submit");
        assertEquals("You have already added review in this GYM", ShadowToast.getTextOfLatestToast());
        assertEquals(3, ((Map<?, ?>) read("Ratings/G1")).size());
        assertFalse(shown(page("G1"), R.id.addratingfb));
    }

    @Test
    public void reviewsListTheGymsRatings() {
        tap(page("G1"), "View all reviews");
        ViewReviews reviews = follow(ViewReviews.class);
        // Row 0 is Amit's review with four stars. The view of row 1 is rebound to item 0 and must
        // show the fifth star empty, so its stars follow item 0 and not the view's previous
        // binding.
        View first = row(reviews, R.id.reviewrcv, 0);
        assertEquals(2, itemCount(reviews, R.id.reviewrcv));
        assertEquals("Amit", ((TextView) first.findViewById(R.id.usernametv)).getText().toString());
        assertEquals("Great equipment", ((TextView) first.findViewById(R.id.reviewtv)).getText().toString());
        assertEquals(R.drawable.yellowfilledstar, drawableOf(first, R.id.simg4));
        assertEquals(R.drawable.ic_star_border_black_24dp, drawableOf(rebound(reviews, R.id.reviewrcv, 1, 0), R.id.simg5));
    }

    @Test
    public void exercisesShowInTwoColumns() {
        tap(page("G1"), "Exercises");
        ViewExercies exercises = follow(ViewExercies.class);
        RecyclerView list = exercises.findViewById(R.id.gymexercisercv);
        // The exercise grid has two columns, and each row's view is itself the TextView that holds
        // the name.
        assertEquals(2, ((GridLayoutManager) list.getLayoutManager()).getSpanCount());
        assertEquals("Squats", ((TextView) row(exercises, R.id.gymexercisercv, 1)).getText().toString());
    }

    @Test
    public void timeSlotsListTheGymsSlots() {
        tap(page("G1"), "Time Slots");
        ViewTimeSlots slots = follow(ViewTimeSlots.class);
        // G1 has two time slots, and the second reads 6:00 PM - 8:00 PM.
        assertEquals(2, itemCount(slots, R.id.gymtimeslotsrcv));
        assertEquals("6:00 PM - 8:00 PM", ((TextView) row(slots, R.id.gymtimeslotsrcv, 1)).getText().toString());
    }
}
