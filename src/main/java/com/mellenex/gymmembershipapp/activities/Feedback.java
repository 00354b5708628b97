/*
 * Collects a free-text query from the user and saves it under feedback, tagged with the user's
 * phone number and name from Global. The screen is a window 98% of the screen wide. It closes
 * itself only after the write succeeds.
 */
package com.mellenex.gymmembershipapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.Toast;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.modals.Global;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;

public class Feedback extends AppCompatActivity {
    EditText userqueryet;
    DatabaseReference mDatabaseRef;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels*.98);
        setContentView(R.layout.activity_feedback);
        this.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        userqueryet = findViewById(R.id.userqueryet);
        mDatabaseRef = FirebaseDatabase.getInstance().getReference().child("feedback");
    }

    public void addfeeback(View view) {
        // Trimmed before the empty check, so input made only of spaces is rejected.
        String query = userqueryet.getText().toString().trim();
        if(query.equals(""))
            Toast.makeText(getApplicationContext(),"Please Enter Query",Toast.LENGTH_LONG).show();
        else {
            // Fully qualified because this activity's own name, Feedback, hides the model class of
            // the same name.
            com.mellenex.gymmembershipapp.modals.Feedback feedback = new com.mellenex.gymmembershipapp.modals.Feedback(query, Global.phoneno, Global.name);
            // push() gives each query a new unique key, so repeated submissions are all kept. Only
            // a success listener is attached, so a failed write leaves the screen open with no
            // message.
            mDatabaseRef.push().setValue(feedback).addOnSuccessListener(new OnSuccessListener<Void>() {
                @Override
                public void onSuccess(Void aVoid) {
                    Toast.makeText(getApplicationContext(),"Query Submitting Successfully",Toast.LENGTH_LONG).show();
                    userqueryet.setText("");
                    finish();
                }
            });
        }
    }
}
