/*
 * Drives the member's profile screens end to end under Robolectric and checks both the stored data
 * and the toasts each screen shows. Each test except the contact one signs a member in first,
 * opens a screen, taps buttons named by their text and types into fields by id. A screen opened
 * for a result records, in a one-element array, the intent that started it. returnResult later
 * uses that intent to hand the child's result back to its parent, and the password test does this
 * through two levels. Stored values are read back by slash-separated path and compared with what
 * was typed.
 */
package com.mellenex.gymmembershipapp;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.design.widget.NavigationView;
import android.view.View;

import com.mellenex.gymmembershipapp.activities.ChangePassword;
import com.mellenex.gymmembershipapp.activities.ChangePhoto;
import com.mellenex.gymmembershipapp.activities.Contact;
import com.mellenex.gymmembershipapp.activities.Feedback;
import com.mellenex.gymmembershipapp.activities.Settings;
import com.mellenex.gymmembershipapp.activities.UserHome;
import com.mellenex.gymmembershipapp.activities.UserSignup;
import com.mellenex.gymmembershipapp.modals.Global;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.file.Files;
import java.util.Map;

/** Profile, photo, password, contact and feedback. */
public class ProfileTest extends AppTest {

    @Test
    public void settingsSavesOnlyTheChangedField() {
        logInMember();
        // This instance is only created, not started or resumed, and calling edit on it with a
        // null view must still leave Save hidden.
        Settings loading = Robolectric.buildActivity(Settings.class).create().get();
        loading.edit(null);
        assertEquals(View.INVISIBLE, loading.findViewById(R.id.savebtn).getVisibility());
        Settings settings = open(Settings.class);
        assertEquals("rahul sharma", text(settings, R.id.usernameet));
        assertEquals(MEMBER, text(settings, R.id.userphonenotv));
        assertFalse(settings.findViewById(R.id.usernameet).isEnabled());
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.savebtn).getVisibility());

        write("Users/" + MEMBER + "/name", "changed elsewhere");
        tap(settings, "Edit");
        assertTrue(settings.findViewById(R.id.useremailet).isEnabled());
        type(settings, R.id.useremailet, "rahul.new@example.com");
        tap(settings, "Save");
        assertEquals("rahul.new@example.com", read("Users/" + MEMBER + "/email"));
        assertEquals("changed elsewhere", read("Users/" + MEMBER + "/name"));
        assertEquals("Data saved successfully", ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, settings.findViewById(R.id.savebtn).getVisibility());
    }

    @Test
    public void changedPhotoIsUploadedAndStored() throws java.io.IOException {
        logInMember();
        Settings settings = open(Settings.class);
        tap(settings, "Change Photo");
        Intent[] request = new Intent[1];
        ChangePhoto photo = openForResult(ChangePhoto.class, request);
        tap(photo, "Save Photo");
        assertEquals("Please Choose Photo", ShadowToast.getTextOfLatestToast());

        // The picked drawable's bytes are read up front so that the uploaded copy can be compared
        // with them byte for byte below.
        Uri picked = Uri.parse("android.resource://com.mellenex.gymmembershipapp/drawable/loader");
        byte[] image = RuntimeEnvironment.getApplication().getContentResolver().openInputStream(picked).readAllBytes();
        tap(photo, "Choose Photo");
        Intent chooser = nextStarted();
        assertEquals(Intent.ACTION_GET_CONTENT, chooser.getAction());
        // Delivers the picker's answer to ChangePhoto as if the user had chosen picked from the
        // ACTION_GET_CONTENT request.
        shadowOf(photo).receiveResult(chooser, Activity.RESULT_OK, new Intent().setData(picked));
        tap(photo, "Save Photo");

        // The stored photo URL must point at a file holding exactly the picked bytes. The same URL
        // must also reach Global.photo and the url extra that Settings receives.
        String url = (String) read("Users/" + MEMBER + "/photo");
        assertArrayEquals(image, Files.readAllBytes(new File(Uri.parse(url).getPath()).toPath()));
        assertEquals(url, Global.photo);
        assertEquals(url, shadowOf(photo).getResultIntent().getStringExtra("url"));
        returnResult(settings, request[0], photo);
        // This toast comes from Settings, once returnResult has delivered ChangePhoto's result to
        // it.
        assertEquals("Photo changes Successfully", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changedPasswordSignsTheMemberOut() {
        logInMember();
        UserHome home = open(UserHome.class);
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(R.id.action_setting, 0);
        Intent[] toSettings = new Intent[1];
        Settings settings = openForResult(Settings.class, toSettings);
        tap(settings, "Change Password");
        Intent[] toPassword = new Intent[1];
        ChangePassword password = openForResult(ChangePassword.class, toPassword);

        // The checks run in this order, each failure with its own toast: empty fields, then a new
        // and confirm pair that differ, then a wrong current password. Only with demo123, the
        // member's stored password, does newpass get written.
        tap(password, "Change Password");
        assertEquals("Please fill details", ShadowToast.getTextOfLatestToast());
        type(password, R.id.opet, "wrong");
        type(password, R.id.npet, "newpass");
        type(password, R.id.cpet, "other");
        tap(password, "Change Password");
        assertEquals("New password and confirm password must be same", ShadowToast.getTextOfLatestToast());
        type(password, R.id.cpet, "newpass");
        tap(password, "Change Password");
        assertEquals("Invalid Current password", ShadowToast.getTextOfLatestToast());
        type(password, R.id.opet, "demo123");
        tap(password, "Change Password");
        assertEquals("newpass", read("Users/" + MEMBER + "/password"));

        // Passing the result up two levels closes Settings and then UserHome and clears the saved
        // phoneno. It then sends the member to UserSignup with msg olduser, which is the login
        // mode.
        returnResult(settings, toPassword[0], password);
        assertTrue(settings.isFinishing());
        returnResult(home, toSettings[0], settings);
        assertTrue(home.isFinishing());
        assertNull(prefs().getString("phoneno", null));
        Intent login = nextStarted();
        assertEquals(UserSignup.class.getName(), login.getComponent().getClassName());
        assertEquals("olduser", login.getStringExtra("msg"));
    }

    @Test
    public void feedbackIsStoredWithTheMember() {
        logInMember();
        Feedback feedback = open(Feedback.class);
        tap(feedback, "Submit");
        assertEquals("Please Enter Query", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.userqueryet, "Please add evening yoga");
        tap(feedback, "Submit");
        assertTrue(feedback.isFinishing());
        // Feedback entries are not stored under a known key, so the test takes the first child of
        // feedback.
        Map<?, ?> stored = (Map<?, ?>) ((Map<?, ?>) read("feedback")).values().iterator().next();
        assertEquals("Please add evening yoga", stored.get("query"));
        assertEquals(MEMBER, stored.get("phoneno"));
        // The name comes from the signed-in member's record, not from anything typed on this
        // screen.
        assertEquals("rahul sharma", stored.get("name"));
    }

    @Test
    public void contactOpensAndCloses() {
        // This test runs without logInMember, so Contact needs no signed-in member to open and
        // close.
        Contact contact = open(Contact.class);
        tap(contact, "Close");
        assertTrue(contact.isFinishing());
    }
}
