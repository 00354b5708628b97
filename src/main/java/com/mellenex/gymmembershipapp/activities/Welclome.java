/*
 * A start screen whose two handlers both open UserSignup and differ only in the "msg" extra,
 * "newuser" or "olduser". Each handler takes a View, the signature an XML onClick handler needs.
 */
package com.mellenex.gymmembershipapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.mellenex.gymmembershipapp.R;

public class Welclome extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_welclome);
    }


    public void newuserbtn(View view)
    {
        // "newuser" tells UserSignup that the user is creating a new account.
        startActivity(new Intent(getApplicationContext(),UserSignup.class).putExtra("msg","newuser"));
    }

    public void existinguserbtn(View view)
    {
        // "olduser" tells UserSignup that the user already has an account.
        startActivity(new Intent(getApplicationContext(),UserSignup.class).putExtra("msg","olduser"));
    }



}
