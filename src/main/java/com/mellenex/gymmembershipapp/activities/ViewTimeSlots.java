/*
 * Lists one gym's time slots vertically. onCreate takes the gym id from the intent, attaches an
 * adapter built on al, shows a loading dialog and calls fetchdatafromfirebase. That method reads
 * the gym's node under "timeslots" once and refills al, notifying the adapter after each slot. The
 * dialog is closed whether the read succeeds or is cancelled.
 */
package com.mellenex.gymmembershipapp.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.adapters.ShowGymTimeslotsAdapter;
import com.mellenex.gymmembershipapp.modals.timeslots;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class ViewTimeSlots extends AppCompatActivity {

    RecyclerView rcv;
    ShowGymTimeslotsAdapter myad;
    ArrayList<timeslots> al;
    DatabaseReference mDatabaseRef;
    ProgressDialog pd;
    String gymid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_time_slots);

        // fetchdatafromfirebase uses this as the child key under "timeslots".
        gymid=getIntent().getStringExtra("gymid");

        al=new ArrayList<>();
        rcv= findViewById(R.id.gymtimeslotsrcv);
        rcv.setNestedScrollingEnabled(false);
        // The loader refills al in place, so al must stay the same list that was given to this
        // adapter.
        myad=new ShowGymTimeslotsAdapter(al,getApplicationContext());
        rcv.setAdapter(myad);
        LinearLayoutManager lm= new LinearLayoutManager(getApplicationContext());
        rcv.setLayoutManager(lm);

        mDatabaseRef = FirebaseDatabase.getInstance().getReference().child("timeslots");
        pd=new ProgressDialog(this,ProgressDialog.THEME_HOLO_LIGHT);
        pd.setMessage("loading");
        // Shown before the read starts and closed in either callback.
        pd.show();

        fetchdatafromfirebase();

    }

    public void fetchdatafromfirebase()
    {
        // Cleared here and again when data arrives, so a repeat call replaces the slots instead of
        // duplicating them.
        al.clear();
        mDatabaseRef.child(gymid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                al.clear();
                for(DataSnapshot ds:dataSnapshot.getChildren())
                {
                    // Firebase fills a timeslots object from the child's fields by name.
                    timeslots tml=ds.getValue(timeslots.class);
                    al.add(tml);
                    myad.notifyDataSetChanged();
                    pd.hide();
                }
                // Covers a gym with no slots, where the loop body never runs, and dismisses the
                // dialog so its window does not outlive the screen.
                pd.dismiss();
            }

            @Override
            public void onCancelled(DatabaseError databaseError) {
                pd.dismiss();
                Toast.makeText(getApplicationContext(),"Error , please try again",Toast.LENGTH_LONG).show();
            }
        });

    }
}
