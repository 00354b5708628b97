/*
 * Covers the member home screen and what it leads to: the gym list ordered by rating and its
 * offers, and the update prompt driven by version/versionname. It also covers the profile check,
 * which either stores the device token or sends the user to signup, plus the drawer and toolbar
 * actions, the exit confirmation and the gym search filter. Most tests log in, open UserHome, then
 * inspect the next started intent, the preferences or database values.
 */
package com.mellenex.gymmembershipapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.app.AlertDialog;
import android.view.View;

import com.mellenex.gymmembershipapp.activities.Contact;
import com.mellenex.gymmembershipapp.activities.DisplaySingleGymDetail;
import com.mellenex.gymmembershipapp.activities.Feedback;
import com.mellenex.gymmembershipapp.activities.SearchGym;
import com.mellenex.gymmembershipapp.activities.Settings;
import com.mellenex.gymmembershipapp.activities.UpdateDialog;
import com.mellenex.gymmembershipapp.activities.UserHome;
import com.mellenex.gymmembershipapp.activities.UserSignup;
import com.mellenex.gymmembershipapp.activities.ViewMemberships;
import com.mellenex.gymmembershipapp.modals.Global;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

/** Home, update and profile checks, drawer and toolbar, log out, search. */
public class HomeTest extends AppTest {

    @Test
    public void homeListsGymsBestRatedFirstAndOffers() {
        // The logged-in member is Rahul Sharma, and the greeting ends with that name.
        logInMember();
        UserHome home = open(UserHome.class);
        assertTrue(text(home, R.id.greeting).endsWith(", Rahul Sharma"));
        assertEquals(3, itemCount(home, R.id.displaygymrcv));
        // Row 0 is FitZone Studio with five stars, ahead of Iron Paradise with four, so the
        // highest rating comes first.
        View best = row(home, R.id.displaygymrcv, 0);
        assertEquals("FitZone Studio", ((android.widget.TextView) best.findViewById(R.id.displaygymtv)).getText().toString());
        assertEquals(R.drawable.yellowfilledstar, drawableOf(best, R.id.shimg5));
        View next = row(home, R.id.displaygymrcv, 1);
        assertEquals(R.drawable.yellowfilledstar, drawableOf(next, R.id.shimg4));
        assertEquals(R.drawable.ic_star_border_black_24dp, drawableOf(next, R.id.shimg5));
        // Binding item 2 into the fully starred view of row 0 must empty its first star, so stars
        // from an earlier binding don't remain.
        assertEquals(R.drawable.ic_star_border_black_24dp, drawableOf(rebound(home, R.id.displaygymrcv, 0, 2), R.id.shimg1));
        assertEquals(2, itemCount(home, R.id.displayoffersrcv));
        // Once offers load, the empty-offers text and the shimmer placeholder are hidden. With an
        // existing profile and no newer version, nothing else is started.
        assertFalse(shown(home, R.id.offertv));
        assertFalse(shown(home, R.id.shimmer_view_container));
        assertNull(nextStarted());

        // Tapping a gym opens its detail page and passes its id, which is G2 for FitZone Studio.
        best.performClick();
        Intent page = nextStarted();
        assertEquals(DisplaySingleGymDetail.class.getName(), page.getComponent().getClassName());
        assertEquals("G2", page.getStringExtra("gymid"));
    }

    @Test
    public void newerVersionOpensUpdateDialog() {
        logInMember();
        // Writing 1.1 to version/versionname makes home open UpdateDialog. Its Update button sends
        // ACTION_VIEW to a store listing for this package and closes the dialog.
        write("version/versionname", "1.1");
        open(UserHome.class);
        UpdateDialog update = follow(UpdateDialog.class);
        tap(update, "Update");
        Intent store = nextStarted();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertTrue(store.getDataString().endsWith("id=com.mellenex.gymmembershipapp"));
        assertTrue(update.isFinishing());
    }

    @Test
    public void profileCheckWritesTokenOrSendsToSignup() {
        logInMember();
        // With a token in preferences and a matching profile, opening home writes that token under
        // Users/<member>/token.
        prefs().edit().putString("token", "device-token").commit();
        open(UserHome.class);
        assertEquals("device-token", read("Users/" + MEMBER + "/token"));

        // A phone number with no Users entry makes home finish and start UserSignup instead.
        Global.phoneno = "9111111111";
        UserHome home = open(UserHome.class);
        assertTrue(home.isFinishing());
        assertEquals(UserSignup.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void drawerAndToolbarOpenTheirScreens() {
        logInMember();
        UserHome home = open(UserHome.class);
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // Each pair maps a drawer item id to the activity that item must start. The refer item
        // instead sends a share intent whose text contains "download now".
        Object[][] items = {{R.id.action_search, SearchGym.class}, {R.id.action_setting, Settings.class},
                {R.id.action_memberships, ViewMemberships.class}, {R.id.action_contact, Contact.class},
                {R.id.action_feedback, Feedback.class}};
        for (Object[] item : items) {
            drawer.getMenu().performIdentifierAction((Integer) item[0], 0);
            assertEquals(((Class<?>) item[1]).getName(), nextStarted().getComponent().getClassName());
        }
        drawer.getMenu().performIdentifierAction(R.id.action_reffer, 0);
        Intent share = nextStarted();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("download now"));

        // The search item in the toolbar also opens SearchGym.
        shadowOf(home).clickMenuItem(R.id.action_searchmenu);
        assertEquals(SearchGym.class.getName(), nextStarted().getComponent().getClassName());

        // Log out removes the saved phoneno preference and finishes home.
        drawer.getMenu().performIdentifierAction(R.id.action_logout, 0);
        assertNull(prefs().getString("phoneno", null));
        assertTrue(home.isFinishing());
    }

    @Test
    public void backAsksBeforeLeaving() {
        logInMember();
        UserHome home = open(UserHome.class);
        home.onBackPressed();
        // Back shows a confirmation: the negative button keeps home open and the positive button
        // finishes it. idle() runs queued work before each check.
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        ask.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        idle();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle();
        assertTrue(home.isFinishing());
    }

    @Test
    public void searchFiltersGymsByNameInAnyCase() {
        SearchGym search = open(SearchGym.class);
        // Matching ignores case and finds the typed text anywhere in the name. "IRON" finds one
        // gym, "o" finds all three, and "zone s", with its space, finds only FitZone Studio.
        type(search, R.id.searchgymet, "IRON");
        assertEquals(1, itemCount(search, R.id.searchgymrcv));
        assertEquals("Iron Paradise", ((android.widget.TextView) row(search, R.id.searchgymrcv, 0).findViewById(R.id.displaygymtv)).getText().toString());
        type(search, R.id.searchgymet, "o");
        assertEquals(3, itemCount(search, R.id.searchgymrcv));
        type(search, R.id.searchgymet, "zone s");
        assertEquals(1, itemCount(search, R.id.searchgymrcv));
        // After the list has been laid out, a query that matches nothing must still request a new
        // layout.
        android.support.v7.widget.RecyclerView list = laidOut(search, R.id.searchgymrcv);
        type(search, R.id.searchgymet, "pool");
        assertTrue(list.isLayoutRequested());
    }
}
