/*
 * Base for the Robolectric screen tests, which drive real activities through these helpers.
 * Screens are opened with open, or with follow for the one the app just launched. Every action is
 * followed by idle, so queued callbacks run before the test checks anything. Database values are
 * set and checked with write and read, through the same FirebaseDatabase calls the app uses.
 */
package com.mellenex.gymmembershipapp;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.mellenex.gymmembershipapp.modals.Global;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The host's part, shared by every test: Picasso's provider, the seed data, no member. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    protected static final String MEMBER = "9876543210";

    @Before
    public void setUpHost() {
        // Acquiring a client starts the provider for Picasso's authority; the client is closed at
        // once because only that start matters.
        RuntimeEnvironment.getApplication().getContentResolver()
                .acquireContentProviderClient("com.mellenex.gymmembershipapp.com.squareup.picasso").close();
        FirebaseDatabase.resetToSeed();
        // Global's static fields outlive a single test in the same process, so they are cleared
        // here along with the database to keep one test's login from reaching the next.
        Global.phoneno = null;
        Global.name = null;
        Global.photo = null;
        Global.isnew = false;
    }

    /** The seeded member, logged in as UserSignup leaves it. */
    protected static void logInMember() {
        Global.phoneno = MEMBER;
        Global.name = "rahul sharma";
        // These are the same values UserSignup's login branch writes, minus the photo, so screens
        // reading either the preferences or Global see the member.
        prefs().edit().putString("phoneno", MEMBER).putString("name", "rahul sharma").commit();
    }

    protected static android.content.SharedPreferences prefs() {
        return RuntimeEnvironment.getApplication().getSharedPreferences("boldgyms", Context.MODE_PRIVATE);
    }

    protected static void idle() {
        // Runs every task queued on the main looper, which is where database callbacks and posted
        // work run in these tests.
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static <T extends Activity> T open(Class<T> screen, Intent intent) {
        // setClass changes the given intent in place. setup takes the activity through create,
        // start and resume, so its views exist.
        T activity = Robolectric.buildActivity(screen, intent.setClass(RuntimeEnvironment.getApplication(), screen)).setup().get();
        idle();
        return activity;
    }

    protected static <T extends Activity> T open(Class<T> screen) {
        return open(screen, new Intent());
    }

    protected static Intent nextStarted() {
        // Each call takes the next intent off the application's queue of started activities, so
        // two calls return different intents; the result is null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Opens the screen the app started last, as the host would, after checking which one it is. */
    protected static <T extends Activity> T follow(Class<T> screen) {
        return openForResult(screen, new Intent[1]);
    }

    /** As follow, keeping the request so that the screen's result can be handed back. */
    protected static <T extends Activity> T openForResult(Class<T> screen, Intent[] request) {
        request[0] = nextStarted();
        // The class-name check fails the test when the started screen is not the expected one,
        // before any attempt to open it.
        assertEquals(screen.getName(), request[0].getComponent().getClassName());
        return open(screen, request[0]);
    }

    protected static void returnResult(Activity caller, Intent request, Activity screen) {
        // Hands the screen's result code and data to the caller as the answer to that request,
        // which reaches the caller's onActivityResult.
        shadowOf(caller).receiveResult(request, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
        idle();
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        idle();
    }

    /** Taps the view showing this label, through its android:onClick wiring. */
    protected static void tap(Activity activity, String label) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        // findViewsWithText matches, ignoring case, any text containing the label, so the loop
        // keeps only a view whose text equals it exactly. With "Pay" and "Pay later" both shown,
        // only "Pay" is tapped.
        activity.getWindow().getDecorView().findViewsWithText(found, label, View.FIND_VIEWS_WITH_TEXT);
        for (View view : found) {
            if (((TextView) view).getText().toString().equals(label)) {
                view.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError("no view shows " + label);
    }

    protected static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    protected static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    protected static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The list, measured and laid out as the screen shows it. */
    protected static RecyclerView laidOut(Activity activity, int listId) {
        RecyclerView list = activity.findViewById(listId);
        // Measuring with zero specs and laying out a 1080 by 10000 px area makes the list create
        // rows for the positions that fit in that height. A position beyond it has no holder, so
        // findViewHolderForAdapterPosition returns null for it.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 10000);
        return list;
    }

    /** The row the list shows at this position, laid out. */
    protected static View row(Activity activity, int listId, int position) {
        return laidOut(activity, listId).findViewHolderForAdapterPosition(position).itemView;
    }

    /** A row made for one position and bound again to another, as the list does when it reuses rows. */
    @SuppressWarnings("unchecked")
    protected static View rebound(Activity activity, int listId, int from, int to) {
        RecyclerView list = activity.findViewById(listId);
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = list.getAdapter();
        // View type 0 is passed, so this suits adapters with a single row layout.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(list, 0);
        adapter.bindViewHolder(holder, from);
        // Binding twice to one holder shows whether the second bind overwrites everything the
        // first one set.
        adapter.bindViewHolder(holder, to);
        return holder.itemView;
    }

    protected static int itemCount(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    protected static int drawableOf(View row, int imageId) {
        return shadowOf(((android.widget.ImageView) row.findViewById(imageId)).getDrawable()).getCreatedFromResId();
    }

    protected static void write(String path, Object value) {
        FirebaseDatabase.getInstance().getReference().child(path).setValue(value);
    }

    /** A value in the database, read the way the app reads it. */
    protected static Object read(String path) {
        Object[] value = new Object[1];
        // The callback can only write to an effectively final local, hence the one-element array.
        // idle runs the callback before the value is returned, and a missing node reads as null.
        FirebaseDatabase.getInstance().getReference().child(path).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                value[0] = dataSnapshot.getValue();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
            }
        });
        idle();
        return value[0];
    }
}
