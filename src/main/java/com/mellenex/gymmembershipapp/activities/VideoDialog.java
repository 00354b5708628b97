/*
 * Plays one video from a list of URI strings passed in the intent, inside a window 98% of the
 * screen wide, and closes on the close button.
 */
package com.mellenex.gymmembershipapp.activities;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;
import android.widget.MediaController;
import android.widget.VideoView;

import com.mellenex.gymmembershipapp.R;

import java.util.ArrayList;

/**
 * Dialog-style player for the video at "position" of the "list" extra.
 */
public class VideoDialog extends AppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        int width = (int) (metrics.widthPixels*.98);
        setContentView(R.layout.activity_video_dialog);
        this.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        ArrayList<String> list = getIntent().getStringArrayListExtra("list");
        // Without a "position" extra the first video, at index 0, plays. The list itself must be
        // present and the index must be within it.
        int position = getIntent().getIntExtra("position",0);
        videoView = findViewById(R.id.videoview);
        // The MediaController gives the member play, pause and seek controls over the VideoView.
        videoView.setMediaController(new MediaController(this));
        videoView.setVideoURI(Uri.parse(list.get(position)));
        videoView.start();
    }

    public void closevideo(View view) {
        finish();
    }
}
