/*
 * Shows the signed-in user's profile and lets them edit the name and email. The record under
 * Users/<Global.phoneno> is read once to fill the fields and to keep the loaded name and email as
 * a baseline. edit enables the fields, and savedata writes back only the values that differ from
 * that baseline. Photo and password changes go to ChangePhoto and ChangePassword, started for
 * results with request codes 24 and 25, which onActivityResult handles.
 */
package com.mellenex.gymmembershipapp.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.modals.Global;
import com.mellenex.gymmembershipapp.modals.User;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.squareup.picasso.Picasso;

public class Settings extends AppCompatActivity {
    EditText useremailet,usernameet;
    TextView userphonenotv;
    Button savebtn;
    DatabaseReference mDatabaseRef,cDatabaseRef;
    /**
     * Values as loaded from the database; savedata compares the edited text against name and email
     * to decide which children to write.
     */
    String name,email,password;
    ImageView euserimg;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);

        useremailet=findViewById(R.id.useremailet);
        usernameet=findViewById(R.id.usernameet);
        userphonenotv=findViewById(R.id.userphonenotv);
        savebtn=findViewById(R.id.savebtn);
        euserimg=findViewById(R.id.euserimg);

        mDatabaseRef= FirebaseDatabase.getInstance().getReference().child("Users");
        // A single read, not a live listener, so later changes made elsewhere do not refresh these
        // fields or the stored baseline.
        mDatabaseRef.child(Global.phoneno).addListenerForSingleValueEvent(new ValueEventListener() {
            @Override
            public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                User u=dataSnapshot.getValue(User.class);
                useremailet.setText(u.getEmail());
                userphonenotv.setText(u.getPhoneNo());
                usernameet.setText(u.getName());

                // The photo URL from the record is loaded into a 300x200 center-cropped image,
                // with the loader drawable shown while it downloads.
                Picasso.get().load(u.getPhoto()).placeholder(R.drawable.loader).resize(300,200).centerCrop().into(euserimg);
                name=u.getName();
                email=u.getEmail();
                password=u.getPassword();
            }

            @Override
            public void onCancelled(@NonNull DatabaseError databaseError) {
                Toast.makeText(getApplicationContext(),"Error , please try again",Toast.LENGTH_LONG).show();
            }
        });

    }
    /**
     * The fields stay disabled until this runs after the profile has loaded, and savedata disables
     * them again.
     */
    public void edit(View v){
        // Until the profile read returns there is nothing to compare a save against.
        if(name == null) return;
        usernameet.setEnabled(true);
        useremailet.setEnabled(true);
        savebtn.setVisibility(View.VISIBLE);

    }
    /**
     * Each field is written to its own child node only when it differs from the loaded value, so
     * an unchanged name or email causes no write. name and email are not updated here, so a second
     * save in the same session still compares against the values first loaded.
     */
    public void savedata(View v){
        String s1=usernameet.getText().toString();
        String s2=useremailet.getText().toString();
        if(!name.equals(s1))
            mDatabaseRef.child(Global.phoneno).child("name").setValue(s1);
        if(!s2.equals(email))
            mDatabaseRef.child(Global.phoneno).child("email").setValue(s2);
        Toast.makeText(getApplicationContext(),"Data saved successfully",Toast.LENGTH_LONG).show();
        useremailet.setEnabled(false);
        usernameet.setEnabled(false);
        savebtn.setVisibility(View.INVISIBLE);
    }

    public void logoutuser(View view) {
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request 24 comes from changePhotoDialog; the returned "url" extra is shown straight away
        // in the image view, and a missing url gives the error toast.
        if(requestCode==24){
            if(resultCode==RESULT_OK){
                if(data.getStringExtra("url")!=null)
                    Picasso.get().load(data.getStringExtra("url")).placeholder(R.drawable.loader).resize(300,200).centerCrop().into(euserimg);
                else{
                    Toast.makeText(getApplicationContext(),"Error , please try again",Toast.LENGTH_LONG).show();
                }
            }
        }
        else {
            // Request 25 comes from changePasswordDialog; when it reports "changed", this activity
            // passes the same status back to its own caller and closes.
            if (requestCode == 25) {
                if (resultCode == RESULT_OK) {
                    if (data.getStringExtra("status") != null) {
                        if (data.getStringExtra("status").equals("changed")) {
                            setResult(RESULT_OK, new Intent(getApplicationContext(), UserHome.class).
                                    putExtra("status", "changed"));
                            finish();
                        }

                    }
                }
            }
        }
    }

    public void changePhotoDialog(View v){
    startActivityForResult(new Intent(getApplicationContext(),ChangePhoto.class),24);
    }
    public void changePasswordDialog(View view){
        startActivityForResult(new Intent(getApplicationContext(),ChangePassword.class),25);
    }

}
