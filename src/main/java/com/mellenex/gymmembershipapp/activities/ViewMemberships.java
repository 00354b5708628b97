/*
 * Lists the memberships whose "phoneno" child equals Global.phoneno and lets the adapter mark one
 * as expired. onCreate runs a one-time filtered query and fills al and keys in the same order.
 * That pairing lets expireMembership turn an adapter position into the record's database key and
 * write "expired" to its status.
 */
package com.mellenex.gymmembershipapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.adapters.UserMembershipAdapter;
import com.mellenex.gymmembershipapp.modals.Global;
import com.mellenex.gymmembershipapp.modals.Membership;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

import java.util.ArrayList;

public class ViewMemberships extends AppCompatActivity {

    RecyclerView membershipgymrcv;
    ArrayList<Membership> al;
    DatabaseReference cDatabaseRef;
    DatabaseReference mDatabaseRef;
    UserMembershipAdapter myad;
    /**
     * A parallel list: keys.get(i) is the database key of al.get(i), so both lists must keep the
     * same length and order.
     */
    ArrayList<String> keys;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_view_memberships);

        al=new ArrayList<Membership>();
        keys=new ArrayList<>();
        membershipgymrcv= findViewById(R.id.usermembershipgymrcv);
        membershipgymrcv.setNestedScrollingEnabled(false);
        myad=new UserMembershipAdapter(al,getApplicationContext(),this);
        membershipgymrcv.setAdapter(myad);
        LinearLayoutManager lm= new LinearLayoutManager(getApplicationContext());
        membershipgymrcv.setLayoutManager(lm);
        mDatabaseRef = FirebaseDatabase.getInstance().getReference().child("Memberships");
        // orderByChild with equalTo returns only exact matches. Global.phoneno must be set before
        // this screen opens.
        mDatabaseRef.orderByChild("phoneno").equalTo(Global.phoneno).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(DataSnapshot dataSnapshot) {
                // keys starts empty in onCreate, and this one-shot listener fires once, so the two
                // lists stay aligned.
                al.clear();
                Log.d("GYMAPP",""+dataSnapshot.exists());
                for(DataSnapshot ds:dataSnapshot.getChildren()) {

                Membership memd= ds.getValue(Membership.class);
                al.add(memd);
                keys.add(ds.getKey());
                myad.notifyDataSetChanged();

            }}

            @Override
            public void onCancelled(DatabaseError databaseError) {

            }
        });
    }
    /**
     * pos must be a valid index into keys, from 0 to size minus 1. Only the stored status changes;
     * al is not updated, so the row keeps its old status until the list is loaded again.
     */
    public void expireMembership(int pos) {

        mDatabaseRef.child(keys.get(pos)).child("status").setValue("expired");

    }
}
