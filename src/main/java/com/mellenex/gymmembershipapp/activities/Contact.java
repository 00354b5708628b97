/*
 * Shows a static contact screen in a window 98% of the screen wide with wrapped height;
 * closecontact closes it.
 */
package com.mellenex.gymmembershipapp.activities;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.mellenex.gymmembershipapp.R;

public class Contact extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels*.98);
        setContentView(R.layout.activity_contact);
        this.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /**
     * Closes the window and returns to whichever activity launched it.
     */
    public void closecontact(View view) {
        finish();
    }
}
