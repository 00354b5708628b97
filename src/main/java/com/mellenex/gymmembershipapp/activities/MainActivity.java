/*
 * Decides which screen to open at startup and opens it. If Firebase Auth has a signed-in user, it
 * keys everything on that user's phone number, stores any saved token under Users/<number>/token,
 * reads that user's record once, and caches name and photo in Global. Without a signed-in user, it
 * uses the phone number, name and photo saved in the "boldgyms" preferences instead, and with
 * neither it opens Welclome. A missing name or "na" sends the user to UserSignup1, any other name
 * to UserHome, and this activity finishes itself once the destination is chosen.
 */
package com.mellenex.gymmembershipapp.activities;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.modals.Global;
import com.mellenex.gymmembershipapp.modals.User;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

public class MainActivity extends AppCompatActivity {
    DatabaseReference mDatabaseRef,cDatabaseRef;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Must be set before customercheck runs, since both branches that have a phone number
        // write through this reference.
        mDatabaseRef = FirebaseDatabase.getInstance().getReference().child("Users");
        customercheck();
    }
    /**
     * Runs the same routing check as startup.
     */
    public void gotouser(View v) {
        customercheck();
    }
    public void gotoadmin(View v) {

    }
    public void gotogym(View v) {

    }
    public void customercheck() {
        FirebaseUser fuser = FirebaseAuth.getInstance().getCurrentUser();
        SharedPreferences settings = getSharedPreferences("boldgyms", Context.MODE_PRIVATE);
        String pn = settings.getString("phoneno",null);
        if (fuser != null) {
            Log.d("GYMAPP",fuser.getDisplayName()+" -  "+fuser.getPhoneNumber()+" - "+fuser.getEmail());
            // drop the 3-character country code prefix from the phone number
            Global.phoneno = fuser.getPhoneNumber().substring(3);
            // The token is written before the record is read, so the single-value read below
            // already sees it.
            String token = settings.getString("token",null);
            if(token != null) mDatabaseRef.child(Global.phoneno).child("token").setValue(token);
            mDatabaseRef.child(Global.phoneno).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    User userval = dataSnapshot.getValue(User.class);
                    // No record yet counts as signup not finished, the same as a null name.
                    if(userval == null) userval = new User();
                    // Global is filled before the next screen starts, so that screen can read the
                    // cached values.
                    Global.name = userval.getName();
                    Global.photo = userval.getPhoto();
                    finish();
                    // For example, a stored name of "na" opens UserSignup1 just as a null name
                    // does.
                    if(userval.getName() == null || userval.getName().equals("na")) {
                        startActivity(new Intent(getApplicationContext(),UserSignup1.class));
                    } else {
                        startActivity(new Intent(getApplicationContext(),UserHome.class));
                    }
                }
                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {

                }
            });
        }
        else if(pn != null) {
            String token = settings.getString("token",null);
            if(token != null) mDatabaseRef.child(pn).child("token").setValue(token);
            Global.name = settings.getString("name",null);
            Global.photo = settings.getString("photo",null);
            // Unlike the Firebase branch, the saved number is used as stored, with no prefix
            // removed.
            Global.phoneno = pn;
            if(Global.name == null || Global.name.equals("na")) {
                startActivity(new Intent(getApplicationContext(),UserSignup1.class));
            } else {
                startActivity(new Intent(getApplicationContext(),UserHome.class));
            } finish();
        }
        else {
            // Reached only when there is neither a signed-in Firebase user nor a saved phone
            // number.
            startActivity(new Intent(getApplicationContext(),Welclome.class));
            finish();
        }
    }
}
