/*
 * Covers the path from launch to the home screen: MainActivity's routing by the stored session,
 * registration of a new number, login of an existing member and refusal of bad input. Tests follow
 * each started screen in turn, typing and tapping as a user would. They then check preferences,
 * the stored Users record and toasts.
 */
package com.mellenex.gymmembershipapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.mellenex.gymmembershipapp.activities.MainActivity;
import com.mellenex.gymmembershipapp.activities.UserHome;
import com.mellenex.gymmembershipapp.activities.UserSignup;
import com.mellenex.gymmembershipapp.activities.UserSignup1;
import com.mellenex.gymmembershipapp.activities.Welclome;
import com.mellenex.gymmembershipapp.modals.Global;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

/** Launch routing, welcome, registration and login. */
public class SignupTest extends AppTest {

    @Test
    public void launchRoutesBySession() {
        open(MainActivity.class);
        assertEquals(Welclome.class.getName(), nextStarted().getComponent().getClassName());

        // With phoneno and name saved, launch goes straight to UserHome and copies the phone
        // number into Global.phoneno. A name of na sends launch to UserSignup1, the profile form,
        // instead.
        prefs().edit().putString("phoneno", MEMBER).putString("name", "rahul sharma").commit();
        open(MainActivity.class);
        assertEquals(UserHome.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(MEMBER, Global.phoneno);

        prefs().edit().putString("name", "na").commit();
        open(MainActivity.class);
        assertEquals(UserSignup1.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void newUserRegistersAndIsWelcomed() {
        open(MainActivity.class);
        tap(follow(Welclome.class), "New User");
        UserSignup signup = follow(UserSignup.class);
        type(signup, R.id.phonenoet, "9000011111");
        type(signup, R.id.passwordet, "secret");
        tap(signup, "Continue");
        // The phone number is saved in preferences as soon as Continue succeeds, before the
        // profile form is filled.
        assertEquals("9000011111", prefs().getString("phoneno", null));

        UserSignup1 profile = follow(UserSignup1.class);
        tap(profile, "Save");
        assertEquals("Please fill details", ShadowToast.getTextOfLatestToast());
        type(profile, R.id.nameet, "priya patel");
        type(profile, R.id.emailet, "priya@example.com");
        tap(profile, "Save");

        UserHome home = follow(UserHome.class);
        // Registration greets with Welcome and capitalises each word of the typed name, so priya
        // patel becomes Priya Patel.
        assertEquals("Welcome, Priya Patel", text(home, R.id.greeting));
        Map<?, ?> user = (Map<?, ?>) read("Users/9000011111");
        assertEquals("priya patel", user.get("name"));
        assertEquals("priya@example.com", user.get("email"));
        assertEquals("secret", user.get("password"));
    }

    @Test
    public void memberLogsInWithTimeOfDayGreeting() {
        open(MainActivity.class);
        tap(follow(Welclome.class), "Existing User");
        UserSignup signup = follow(UserSignup.class);
        type(signup, R.id.phonenoet, MEMBER);
        type(signup, R.id.passwordet, "demo123");
        tap(signup, "Continue");

        UserHome home = follow(UserHome.class);
        // Login greets by time of day, so any of the four periods is accepted. The stored
        // lowercase name rahul sharma is shown capitalised and is also copied to preferences.
        assertTrue(text(home, R.id.greeting).matches("Good (Morning|Afternoon|Evening|Night), Rahul Sharma"));
        assertEquals("rahul sharma", prefs().getString("name", null));
    }

    @Test
    public void signupRefusesBadInput() {
        // The msg extra chooses the mode: olduser logs in and newuser registers.
        UserSignup login = open(UserSignup.class, new android.content.Intent().putExtra("msg", "olduser"));
        type(login, R.id.phonenoet, MEMBER);
        // Only the phone is filled, so the empty password is refused before any lookup.
        tap(login, "Continue");
        assertEquals("Please fill details", ShadowToast.getTextOfLatestToast());
        type(login, R.id.passwordet, "wrong");
        tap(login, "Continue");
        assertEquals("Invalid phone number or password", ShadowToast.getTextOfLatestToast());

        UserSignup register = open(UserSignup.class, new android.content.Intent().putExtra("msg", "newuser"));
        type(register, R.id.phonenoet, MEMBER);
        type(register, R.id.passwordet, "other");
        tap(register, "Continue");
        assertEquals("This number is already registered", ShadowToast.getTextOfLatestToast());
        // A refused registration must leave the existing password demo123 in place and start no
        // screen.
        assertEquals("demo123", read("Users/" + MEMBER + "/password"));
        assertNull(nextStarted());
    }
}
