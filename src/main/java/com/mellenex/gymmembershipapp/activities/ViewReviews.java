/*
 * Shows the ratings stored under one gym's node in "Ratings" as a list, in a window 98% of the
 * screen width. The gym id comes from the intent. A one-time read appends each child as a Rating
 * and then notifies the adapter once.
 */
package com.mellenex.gymmembershipapp.activities;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.adapters.DisplayReviewAdapter;
import com.mellenex.gymmembershipapp.modals.Rating;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class ViewReviews extends AppCompatActivity {

    RecyclerView reviewrcv;
    DisplayReviewAdapter myad;
    ArrayList<Rating> al;
    DatabaseReference cDatabaseRef;
    DatabaseReference mDatabaseRef;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics dm=getResources().getDisplayMetrics();
        int width=dm.widthPixels;
        // A 720-pixel-wide screen gives (int) 705.6, which is 705.
        int dialogwidth=(int)(width*.98);
        setContentView(R.layout.activity_view_reviews);
        getWindow().setLayout(dialogwidth, ViewGroup.LayoutParams.WRAP_CONTENT);

        String gymid=getIntent().getStringExtra("gymid");
        al=new ArrayList<Rating>();
        reviewrcv= findViewById(R.id.reviewrcv);
        reviewrcv.setNestedScrollingEnabled(false);
        myad=new DisplayReviewAdapter(al,getApplicationContext());
        reviewrcv.setAdapter(myad);
        LinearLayoutManager lm= new LinearLayoutManager(getApplicationContext());
        reviewrcv.setLayoutManager(lm);
        mDatabaseRef = FirebaseDatabase.getInstance().getReference().child("Ratings");
        // Read once, so reviews added later appear only when the screen is opened again.
        mDatabaseRef.child(gymid).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                // Children arrive in the node's key order. With no reviews the loop is skipped and
                // the list stays empty.
                for(DataSnapshot ds:dataSnapshot.getChildren()) {

                    Rating r= ds.getValue(Rating.class);
                    al.add(r);
                }

                // A single notification after the loop redraws all rows at once.
                myad.notifyDataSetChanged();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}
