/*
 * Shows the plan described by the intent extras, opens a Razorpay checkout for its total, and on
 * success pushes a new Membership record that runs from today to today plus the plan's length in
 * months. onCreate must run first, because it fills the fields that pay and onPaymentSuccess read
 * and binds the "Memberships" reference. Razorpay reports the outcome back through this activity's
 * PaymentResultListener methods, so no listener is passed to open.
 */
package com.mellenex.gymmembershipapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.modals.Global;
import com.mellenex.gymmembershipapp.modals.Membership;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.razorpay.Checkout;
import com.razorpay.PaymentResultListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * Shows the priced plan from DisplaySingleGymDetail and takes the payment. Only a paid payment
 * writes a Membership under "Memberships".
 */
public class PayForMembership extends AppCompatActivity implements PaymentResultListener {
    TextView paygymnametv,paydurationtv,paydetailtv,paytotaltv;
    /**
     * Each value comes straight from the launching intent. charges and admincomission are only
     * carried into the Membership record, while totalcharges is both shown and sent as the
     * checkout amount.
     */
    String charges,totalcharges,admincomission,duration,gympushid,gymname,detail;
    DatabaseReference mDatabaseRef;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pay_for_membership);
        paygymnametv = findViewById(R.id.paygymnametv);
        paydurationtv = findViewById(R.id.paydurationtv);
        paydetailtv = findViewById(R.id.paydetailtv);
        paytotaltv = findViewById(R.id.paytotaltv);

        charges = getIntent().getStringExtra("charges");
        totalcharges = getIntent().getStringExtra("totalcharges");
        admincomission = getIntent().getStringExtra("admincomission");
        duration = getIntent().getStringExtra("duration");
        gympushid = getIntent().getStringExtra("gympushid");
        gymname = getIntent().getStringExtra("gymname");
        detail = getIntent().getStringExtra("detail");

        paygymnametv.setText(gymname);
        paydurationtv.setText("Duration: "+duration);
        // detail may hold HTML markup, so it is rendered rather than shown as raw text; the same
        // string is stored unchanged in the record.
        paydetailtv.setText(Html.fromHtml(detail));
        paytotaltv.setText("Total: Rs "+totalcharges);
        mDatabaseRef = FirebaseDatabase.getInstance().getReference().child("Memberships");
    }

    public void pay(View view) {
        JSONObject options = new JSONObject();
        try {
            options.put("description", gymname+" "+duration+" membership");
            // The amount is the extra's text exactly as received, with no conversion.
            options.put("amount", totalcharges);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Checkout calls back onPaymentSuccess or onPaymentError on this activity once the payment
        // ends.
        new Checkout().open(this, options);
    }

    @Override
    public void onPaymentSuccess(String paymentId) {
        // Dates are dd/MM/yyyy, the form UserMembershipAdapter reads to find expired memberships.
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        Calendar calendar = Calendar.getInstance();
        String startdate = sdf.format(calendar.getTime());
        // Calendar keeps the day of month where it can and clamps it otherwise: a start on the
        // 31st with duration "month" ends on the last day of the next month, such as the 30th.
        calendar.add(Calendar.MONTH, durationInMonths());
        String enddate = sdf.format(calendar.getTime());
        Membership membership = new Membership(gympushid, Global.phoneno, charges, startdate, enddate, duration, "active", gymname, detail,
                totalcharges, paymentId, "na", admincomission, "paid", "na", "na");
        // The screen closes only once the write succeeds; only a success listener is attached, so
        // a failed write leaves the screen open with no message.
        mDatabaseRef.push().setValue(membership).addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Toast.makeText(getApplicationContext(),"Membership Added Successfully",Toast.LENGTH_LONG).show();
                finish();
            }
        });
    }

    @Override
    public void onPaymentError(int code, String response) {
        // Nothing is written here, so the member can press pay again with the same fields.
        Toast.makeText(getApplicationContext(),"Payment Failed, please try again",Toast.LENGTH_LONG).show();
    }

    /**
     * The duration keys ShowMemebershipCharges sends: month, quarter, sixmonth, year.
     */
    int durationInMonths() {
        // Only exact, case-sensitive matches count: "Quarter" or any unlisted key falls to the
        // default of one month.
        if(duration.equals("quarter"))
            return 3;
        if(duration.equals("sixmonth"))
            return 6;
        if(duration.equals("year"))
            return 12;
        return 1;
    }
}
