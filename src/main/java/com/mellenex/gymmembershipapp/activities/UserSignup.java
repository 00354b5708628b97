/*
 * Handles both registration and login from one form. signup reads the single Users record keyed by
 * the entered phone number, then either creates it or compares the password. Both successes store
 * the number in the "boldgyms" preferences and in Global before moving on, because UserSignup1 and
 * later screens read the member from there. Registration always continues to UserSignup1; login
 * goes there only when the profile has no real name, and otherwise to UserHome.
 */
package com.mellenex.gymmembershipapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.modals.Global;
import com.mellenex.gymmembershipapp.modals.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;

/**
 * Phone number and password. With msg "newuser" it registers the number; with "olduser" or no
 * msg it logs in against the record under "Users/<phone number>".
 */
public class UserSignup extends AppCompatActivity {
    EditText phonenoet,passwordet;
    DatabaseReference mDatabaseRef;
    String msg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_signup);
        phonenoet = findViewById(R.id.phonenoet);
        passwordet = findViewById(R.id.passwordet);
        msg = getIntent().getStringExtra("msg");
        mDatabaseRef = FirebaseDatabase.getInstance().getReference().child("Users");
    }

    public void signup(View view) {
        // Both inputs are trimmed here, so a stored password never has outer spaces and login
        // compares trimmed text with trimmed text.
        String phoneno = phonenoet.getText().toString().trim();
        String password = passwordet.getText().toString().trim();
        if(phoneno.isEmpty() || password.isEmpty()){
            Toast.makeText(getApplicationContext(),"Please fill details",Toast.LENGTH_LONG).show();
            return;
        }
        // A single-value read fetches the record once. onDataChange runs even when no record
        // exists, and getValue then returns null.
        mDatabaseRef.child(phoneno).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                User user = dataSnapshot.getValue(User.class);
                if("newuser".equals(msg)){
                    if(user != null){
                        Toast.makeText(getApplicationContext(),"This number is already registered",Toast.LENGTH_LONG).show();
                        return;
                    }
                    // "na" marks the profile as unfinished until UserSignup1 saves the name.
                    mDatabaseRef.child(phoneno).setValue(new User("na", null, phoneno, password, null, null));
                    // commit writes the preference synchronously, so the number is saved before
                    // this screen finishes.
                    getSharedPreferences("boldgyms", Context.MODE_PRIVATE).edit().putString("phoneno",phoneno).commit();
                    Global.phoneno = phoneno;
                    startActivity(new Intent(getApplicationContext(),UserSignup1.class));
                    finish();
                }
                else if(user == null || !password.equals(user.getPassword())){
                    Toast.makeText(getApplicationContext(),"Invalid phone number or password",Toast.LENGTH_LONG).show();
                }
                else {
                    // A member without a photo has a null photo, and putString with null stores no
                    // value for that key.
                    getSharedPreferences("boldgyms", Context.MODE_PRIVATE).edit().putString("phoneno",phoneno)
                            .putString("name",user.getName()).putString("photo",user.getPhoto()).commit();
                    Global.phoneno = phoneno;
                    Global.name = user.getName();
                    Global.photo = user.getPhoto();
                    // Same rule as MainActivity: a null name or "na" means signup is not finished.
                    if(user.getName() == null || user.getName().equals("na")) {
                        startActivity(new Intent(getApplicationContext(),UserSignup1.class));
                    } else {
                        startActivity(new Intent(getApplicationContext(),UserHome.class));
                    }
                    finish();
                }
            }

            // A cancelled read does nothing, leaving the form as it was and showing no message.
            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {

            }
        });
    }
}
