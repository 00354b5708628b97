/*
 * Lists the exercises stored for one gym in a two-column grid. onCreate reads the gym id from the
 * intent, attaches an adapter built on the list al, shows a loading dialog and calls
 * fetchdatafromfirebase. That method reads the gym's node under "exercises" once, refills al in
 * place and notifies the adapter after each item, so rows appear as they are added. The dialog is
 * closed in both the success and the cancel callback.
 */
package com.mellenex.gymmembershipapp.activities;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.adapters.DisplayGymDetailExercise;
import com.mellenex.gymmembershipapp.modals.Exercise;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class ViewExercies extends AppCompatActivity {

    RecyclerView rcv;
    DisplayGymDetailExercise myad;
    ArrayList<Exercise> al;
    DatabaseReference mDatabaseRef;
    ProgressDialog pd;
    String gymid;
    /**
     * Overwritten with each child's key during a load, so once the loop ends it holds the key of
     * the last exercise read.
     */
    String gympushid;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_exercies);

        // fetchdatafromfirebase uses this as the child key under "exercises", so it must be set
        // before that method runs.
        gymid=getIntent().getStringExtra("gymid");

        al=new ArrayList<>();
        rcv=findViewById(R.id.gymexercisercv);
        rcv.setNestedScrollingEnabled(false);
        // The loader refills al in place and then notifies this adapter, so al must keep pointing
        // at the list given here.
        myad=new DisplayGymDetailExercise(al,getApplicationContext());
        rcv.setAdapter(myad);
        // Two columns: five exercises are laid out as rows of 2, 2 and 1.
        GridLayoutManager glm= new GridLayoutManager(getApplicationContext(),2);
        rcv.setLayoutManager(glm);
        mDatabaseRef = FirebaseDatabase.getInstance().getReference().child("exercises");
        // Shown before the read starts, so it covers the whole load.
        pd=new ProgressDialog(this, ProgressDialog.THEME_HOLO_LIGHT);
        pd.setMessage("loading");
        pd.show();
        fetchdatafromfirebase();
    }

    public void fetchdatafromfirebase()
    {
        // Cleared here and again in the callback, so a repeat call starts from an empty list
        // instead of appending a second copy.
        al.clear();
        // A single-value listener reads the node once and does not follow later changes.
        mDatabaseRef.child(gymid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                al.clear();
                for(DataSnapshot ds:dataSnapshot.getChildren())
                {
                    // Firebase fills an Exercise from the child's fields by matching names.
                    Exercise ex=ds.getValue(Exercise.class);
                    gympushid=ds.getKey();
                    al.add(ex);
                    myad.notifyDataSetChanged();
                    pd.hide();
                }
                // The dialog is dismissed here, after the loop, so it also goes when the gym has no
                // exercises and its window does not outlive the screen.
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
