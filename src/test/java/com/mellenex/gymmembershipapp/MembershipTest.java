/*
 * Tests choosing a plan and its price on the charges screen, the Razorpay payment that records a
 * membership, and the member's membership list and detail. choose() goes from a gym page through
 * ShowMemebershipCharges and back again. It returns the PayForMembership intent that the gym page
 * then starts, whose extras carry the total, the duration and the detail text. Later tests log in,
 * pay or list memberships, and check the records under Memberships.
 */
package com.mellenex.gymmembershipapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.mellenex.gymmembershipapp.activities.DisplaySingleGymDetail;
import com.mellenex.gymmembershipapp.activities.PayForMembership;
import com.mellenex.gymmembershipapp.activities.ShowMemebershipCharges;
import com.mellenex.gymmembershipapp.activities.ViewGymMembershipDetail;
import com.mellenex.gymmembershipapp.activities.ViewMemberships;
import com.razorpay.Checkout;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.Map;

/** Choosing and pricing a plan, paying for it, and the member's memberships. */
public class MembershipTest extends AppTest {

    /**
     * These are spinner indices for the user type. Index 0 leaves the type unchosen.
     */
    private static final int SINGLE = 1, COUPLE = 2, STUDENT = 3;

    /** Chooses a plan on the gym's charges screen; returns the screen the gym page opens, if any. */
    private static Intent choose(String gymid, int plan, int userType, int... addOns) {
        // Plan 0 leaves every radio button unchecked, and user type 0 keeps the first spinner
        // entry, so both reach the validation toasts.
        DisplaySingleGymDetail page = open(DisplaySingleGymDetail.class, new Intent().putExtra("gymid", gymid));
        tap(page, "Get Membership");
        Intent[] request = new Intent[1];
        // The charges screen is opened for a result. request receives the intent the gym page
        // used, so that returnResult can hand the result of the charges screen back to the page.
        ShowMemebershipCharges charges = openForResult(ShowMemebershipCharges.class, request);
        if (plan != 0) ((RadioButton) charges.findViewById(plan)).setChecked(true);
        ((Spinner) charges.findViewById(R.id.usertype)).setSelection(userType);
        for (int addOn : addOns) ((CheckBox) charges.findViewById(addOn)).setChecked(true);
        tap(charges, "Continue");
        // If the screen is still open, validation refused the choice, so null is returned before
        // any result is delivered.
        if (!charges.isFinishing()) return null;
        returnResult(page, request[0], charges);
        return nextStarted();
    }

    private static String total(Intent pay) {
        assertEquals(PayForMembership.class.getName(), pay.getComponent().getClassName());
        return pay.getStringExtra("totalcharges");
    }

    @Test
    public void planIsPricedByUserTypeAndAddOns() {
        Intent single = choose("G1", R.id.mctv, SINGLE);
        // Monthly single costs 1000 and couple 1900, and quarterly student costs 2600. Yearly
        // single with a personal trainer costs 9500, and adding the dietitian and the treadmill
        // raises it to 10000, so those two add 500 together.
        assertEquals("1000", total(single));
        assertTrue(single.getStringExtra("detail").contains("Type Single"));
        assertEquals("1900", total(choose("G1", R.id.mctv, COUPLE)));
        assertEquals("2600", total(choose("G1", R.id.qctv, STUDENT)));
        assertEquals("10000", total(choose("G1", R.id.yctv, SINGLE, R.id.personaltrainercb, R.id.dietitiancb, R.id.treadmillcb)));
        assertEquals("9500", total(choose("G1", R.id.yctv, SINGLE, R.id.personaltrainercb)));
        // G2 accepts type index 0, prices its six-month plan at 7500 and passes the duration
        // "sixmonth".
        Intent noOptions = choose("G2", R.id.smctv, 0);
        assertEquals("7500", total(noOptions));
        assertEquals("sixmonth", noOptions.getStringExtra("duration"));
    }

    @Test
    public void planChoiceNeedsTypeAndOption() {
        assertNull(choose("G1", R.id.mctv, 0));
        assertEquals("Please select Type", ShadowToast.getTextOfLatestToast());
        assertNull(choose("G1", 0, SINGLE));
        assertEquals("Please select one Option", ShadowToast.getTextOfLatestToast());
        // The previous toast has the same text, so it is cleared to show that the G2 attempt
        // raises its own toast.
        ShadowToast.reset();
        assertNull(choose("G2", 0, 0));
        assertEquals("Please select one Option", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void onlyAPaidPaymentWritesTheMembership() {
        logInMember();
        PayForMembership pay = open(PayForMembership.class, choose("G1", R.id.qctv, STUDENT));
        assertEquals("Total: Rs 2600", text(pay, R.id.paytotaltv));
        // With no approved payment, Pay fails with a toast, and the two existing memberships
        // remain the only ones.
        tap(pay, "Pay");
        assertEquals("Payment Failed, please try again", ShadowToast.getTextOfLatestToast());
        assertEquals(2, ((Map<?, ?>) read("Memberships")).size());

        // approveNextPayment makes the next Pay succeed with the id pay_test1, and that id is then
        // used to find the new record among the memberships.
        Checkout.approveNextPayment("pay_test1");
        tap(pay, "Pay");
        assertTrue(pay.isFinishing());
        Map<?, ?> memberships = (Map<?, ?>) read("Memberships");
        Map<?, ?> added = null;
        for (Object membership : memberships.values()) {
            if ("pay_test1".equals(((Map<?, ?>) membership).get("razorpayid"))) added = (Map<?, ?>) membership;
        }
        // The quarterly plan runs from today to three months later, both written as dd/MM/yyyy.
        // fees holds 2700, while the student total of 2600 is stored under the key totalharges.
        SimpleDateFormat format = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar day = Calendar.getInstance();
        assertEquals(format.format(day.getTime()), added.get("startdate"));
        day.add(Calendar.MONTH, 3);
        assertEquals(format.format(day.getTime()), added.get("enddate"));
        assertEquals("G1", added.get("gymid"));
        assertEquals(MEMBER, added.get("phoneno"));
        assertEquals("2700", added.get("fees"));
        assertEquals("2600", added.get("totalharges"));
        assertEquals("active", added.get("status"));
        assertEquals("paid", added.get("paymentstatus"));
        assertEquals("na", added.get("transferstatus"));
    }

    @Test
    public void membershipsExpirePastOnesAndOpenTheirDetail() {
        logInMember();
        ViewMemberships memberships = open(ViewMemberships.class);
        assertEquals(2, itemCount(memberships, R.id.usermembershipgymrcv));
        // Opening the list marks the past membership expired, both on screen and at
        // Memberships/-Memb0002/status. -Memb0001, which ends on 01/12/2099, stays active.
        assertEquals("expired", ((TextView) row(memberships, R.id.usermembershipgymrcv, 1).findViewById(R.id.mstatustv)).getText().toString());
        assertEquals("expired", read("Memberships/-Memb0002/status"));
        assertEquals("active", read("Memberships/-Memb0001/status"));

        row(memberships, R.id.usermembershipgymrcv, 0).performClick();
        ViewGymMembershipDetail detail = follow(ViewGymMembershipDetail.class);
        // The detail screen shows the charges, the end date, and the member's name and number.
        assertTrue(text(detail, R.id.pmcharges).contains("Rs 9000"));
        assertTrue(text(detail, R.id.pmendtime).contains("01/12/2099"));
        assertTrue(text(detail, R.id.pmusername).contains("rahul sharma"));
        assertTrue(text(detail, R.id.pmuserphoneno).contains(MEMBER));

        // After the member's profile is deleted, the detail still opens with the charges, but the
        // name is left empty.
        write("Users/" + MEMBER, null);
        row(memberships, R.id.usermembershipgymrcv, 0).performClick();
        ViewGymMembershipDetail noProfile = follow(ViewGymMembershipDetail.class);
        assertTrue(text(noProfile, R.id.pmcharges).contains("Rs 9000"));
        assertEquals("", text(noProfile, R.id.pmusername));
    }
}
