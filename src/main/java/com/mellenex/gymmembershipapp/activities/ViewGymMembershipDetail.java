/*
 * Shows one membership in a window sized to the screen width. Fee, duration, dates and detail come
 * straight from intent extras. The member's name, email and phone are filled in later from a
 * one-time read of that member's record under "Users", keyed by the phone number extra. Text
 * passes through Html.fromHtml so the h2 labels render as headings.
 */
package com.mellenex.gymmembershipapp.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.modals.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class ViewGymMembershipDetail extends AppCompatActivity {


    TextView pmusername, pmuseremail, pmuserphoneno, pmcharges, pmstartdate, pmenddate, pmduration, pmdetail;
    String charges, duration, gympushid, enddate, startdate, gymname, phoneno, detail, dur;
    String totalcharges;
    DatabaseReference memberDatabaseRef;
    DatabaseReference mDatabaseRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        int width = dm.widthPixels;
        // 98% of the screen width, truncated: a 1080-pixel-wide screen gives (int) 1058.4, which
        // is 1058.
        int dialogwidth = (int) (width * .98);
        setContentView(R.layout.activity_view_gym_membership_detail);
        // Called after setContentView, this sizes the window to that width, with the height
        // wrapping the content.
        getWindow().setLayout(dialogwidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        pmusername = findViewById(R.id.pmusername);
        pmuseremail = findViewById(R.id.pmuseremail);
        pmuserphoneno = findViewById(R.id.pmuserphoneno);
        pmcharges = findViewById(R.id.pmcharges);
        pmstartdate = findViewById(R.id.pmstarttime);
        pmenddate = findViewById(R.id.pmendtime);
        pmduration = findViewById(R.id.pmduration);
        pmdetail = findViewById(R.id.pmdetail);


        charges = getIntent().getStringExtra("charges");
        duration = getIntent().getStringExtra("duration");
        gympushid = getIntent().getStringExtra("gympushid");
        gymname = getIntent().getStringExtra("gymname");
        startdate = getIntent().getStringExtra("startdate");
        enddate = getIntent().getStringExtra("enddate");
        phoneno = getIntent().getStringExtra("phoneno");
        detail = getIntent().getStringExtra("detail");
        totalcharges = getIntent().getStringExtra("totalcharges");

        // The fee shown comes from the "totalcharges" extra. If the extra is missing,
        // concatenation writes the text "null".
        pmcharges.setText(Html.fromHtml("<h2>Fees:   Rs " + totalcharges + "</h2>"));
        pmduration.setText(Html.fromHtml("<h2>Duration: </h2> " + duration));
        pmstartdate.setText(Html.fromHtml("<h2>From: </h2> " + startdate));
        pmenddate.setText(Html.fromHtml("<h2>To: </h2> " + enddate));
        // detail is passed to fromHtml unchanged, so any markup it contains is rendered.
        pmdetail.setText(Html.fromHtml(detail));
        mDatabaseRef = FirebaseDatabase.getInstance().getReference().child("Users");
        // The phoneno extra selects the member's node under "Users"; the listener fires once.
        mDatabaseRef.child(phoneno).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {

                User us = dataSnapshot.getValue(User.class);
                // With no record under this number, only the membership is shown.
                if (us == null) return;
                pmuseremail.setText(Html.fromHtml("<h2>Email:</h2> " + us.getEmail() + ""));
                pmuserphoneno.setText(Html.fromHtml("<h2>Phone no:</h2> " + us.getPhoneNo() + ""));
                pmusername.setText(Html.fromHtml("<h2>Name:</h2> " + us.getName() + ""));
                // Keeps the phoneno field in step with the number stored in the record.
                phoneno = us.getPhoneNo();

            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }

        });
    }
}
