/*
 * Shows the update notice in a near-full-width dialog window. One button opens this app's Play
 * Store listing and closes; the other only closes.
 */
package com.mellenex.gymmembershipapp.activities;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.mellenex.gymmembershipapp.R;

/**
 * Dialog-style notice that a newer version is out, opened by UserHome.checkversion.
 */
public class UpdateDialog extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        // This is 98% of the screen width, truncated to whole pixels: a 1080 px wide screen gives
        // 1058.
        int width = (int) (metrics.widthPixels*.98);
        setContentView(R.layout.activity_update_dialog);
        // The window takes the height its content needs.
        this.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public void updateapp(View view) {
        // getPackageName makes the link point at whichever package this build is installed as.
        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id="+getPackageName())));
        finish();
    }

    public void closeupdate(View view) {
        finish();
    }
}
