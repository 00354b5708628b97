/*
 * Saves the name and email entered for the member whose number UserSignup put in Global.phoneno,
 * so that screen must run before this one. The name also goes into the preferences and Global, and
 * Global.isnew is set before UserHome opens.
 */
package com.mellenex.gymmembershipapp.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.modals.Global;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

/**
 * Completes the profile of Global.phoneno with a name and email, then opens home with a welcome.
 */
public class UserSignup1 extends AppCompatActivity {
    EditText nameet,emailet;
    DatabaseReference mDatabaseRef;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_signup1);
        nameet = findViewById(R.id.nameet);
        emailet = findViewById(R.id.emailet);
        mDatabaseRef = FirebaseDatabase.getInstance().getReference().child("Users");
    }

    public void savedetails(View view) {
        String name = nameet.getText().toString().trim();
        String email = emailet.getText().toString().trim();
        // Both fields are required. The toast is the only effect, and the member stays on the
        // form.
        if(name.isEmpty() || email.isEmpty()){
            Toast.makeText(getApplicationContext(),"Please fill details",Toast.LENGTH_LONG).show();
        }
        else {
            // Each field is written as its own child, so the password and phone number already in
            // the record stay untouched and the "na" name is replaced.
            mDatabaseRef.child(Global.phoneno).child("name").setValue(name);
            mDatabaseRef.child(Global.phoneno).child("email").setValue(email);
            getSharedPreferences("boldgyms", Context.MODE_PRIVATE).edit().putString("name",name).commit();
            Global.name = name;
            Global.isnew = true;
            startActivity(new Intent(getApplicationContext(),UserHome.class));
            finish();
        }
    }
}
