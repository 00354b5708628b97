/*
 * Lets the signed-in user change the password stored under Users/<phone number>, in a window 98%
 * of the screen wide. changePasswordInDB first checks that all three fields are filled and that
 * the new and confirm entries match. It then reads the user record once and compares the stored
 * password with the entered current one. On a match it writes the new password, and changed()
 * returns RESULT_OK with a status extra to the caller.
 */
package com.mellenex.gymmembershipapp.activities;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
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

public class ChangePassword extends AppCompatActivity {
    EditText opet,npet,cpet;
    DatabaseReference mDatabaseRef;
    DatabaseReference cDatabaseRef;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels*.98);
        setContentView(R.layout.activity_change_password);
        this.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        opet = findViewById(R.id.opet);
        npet = findViewById(R.id.npet);
        cpet = findViewById(R.id.cpet);
        mDatabaseRef = FirebaseDatabase.getInstance().getReference().child("Users");
    }

    public void changePasswordInDB(View view) {
        String op = opet.getText().toString();
        String np = npet.getText().toString();
        String cp = cpet.getText().toString();

        // The empty-field check comes first, so blank fields report missing details rather than a
        // mismatch. Inputs are not trimmed.
        if(op.isEmpty() || np.isEmpty() || cp.isEmpty()){
            Toast.makeText(getApplicationContext(),"Please fill details",Toast.LENGTH_LONG).show();
        }
        else if(!np.equals(cp)){
            Toast.makeText(getApplicationContext(),"New password and confirm password must be same",Toast.LENGTH_LONG).show();
        }
        else {
            mDatabaseRef.child(Global.phoneno).addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(@NonNull DataSnapshot dataSnapshot) {
                    // Maps the record to User. A missing record gives null, and then the callback
                    // does nothing and shows no message.
                    User user = dataSnapshot.getValue(User.class);
                    if(user!=null){
                        // Plain string equality with the stored value decides whether the change
                        // goes ahead.
                        if(user.getPassword().equals(op)){
                            // Only the password child is written; the rest of the user record is
                            // left as it is.
                            mDatabaseRef.child(Global.phoneno).child("password").setValue(np);
                            Toast.makeText(getApplicationContext(),"Password Changes Successfully",Toast.LENGTH_LONG).show();
                            changed();
                        }
                        else
                            Toast.makeText(getApplicationContext(),"Invalid Current password",Toast.LENGTH_LONG).show();
                    }
                }

                @Override
                public void onCancelled(@NonNull DatabaseError databaseError) {
                    Toast.makeText(getApplicationContext(),"Error , please try again",Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    /**
     * The result is set before finish so the launching activity receives status "changed" in its
     * result callback.
     */
    public void changed(){
        setResult(Activity.RESULT_OK,new Intent(getApplicationContext(), Settings.class).putExtra("status","changed"));
        finish();
    }
}
