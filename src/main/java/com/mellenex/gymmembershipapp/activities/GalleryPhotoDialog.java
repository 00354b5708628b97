/*
 * Shows a swipeable gallery of image URLs in a window 98% of the screen wide. The caller supplies
 * the URL list as the "list" extra and a starting index as "position". onCreate copies the list
 * into an array, gives it to the inner pager adapter and opens the pager at that index. The
 * adapter inflates one swipe layout per page and loads its image with Picasso.
 */
package com.mellenex.gymmembershipapp.activities;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.mellenex.gymmembershipapp.R;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class GalleryPhotoDialog extends AppCompatActivity {

    int position = 0;

    ImageView photogalleryimg;
    String[] images;
    static ArrayList<String> imageList;
    MyCustomPagerAdapter myCustomPagerAdapter;
    ViewPager viewPager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DisplayMetrics metrics = this.getResources().getDisplayMetrics();
        imageList = new ArrayList<>();
        int width = (int) (metrics.widthPixels*.98);
        setContentView(R.layout.activity_gallery_photo_dialog);
        this.getWindow().setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT);
        imageList = getIntent().getStringArrayListExtra("list");
        // Defaults to 0 when the extra is absent.
        position = getIntent().getIntExtra("position",0);
        images = new String[imageList.size()];
        // Copies the list into a plain array in the same order; the adapter keeps a reference to
        // this array.
        for(int i=0;i<imageList.size();i++){
            images[i] = imageList.get(i);
        }
        Log.d("GYMAPP",images.length+" "+imageList.size());
        viewPager = findViewById(R.id.viewPage);
        myCustomPagerAdapter = new MyCustomPagerAdapter(GalleryPhotoDialog.this, images);
        viewPager.setAdapter(myCustomPagerAdapter);
        viewPager.setCurrentItem(position);
    }

    public void closegallery(View view) {
        finish();
    }


    public class MyCustomPagerAdapter extends PagerAdapter {
        Context context;
        LayoutInflater layoutInflater;
        String[] images;

        public MyCustomPagerAdapter(Context context, String[] images) {
            this.context = context;
            this.images = images;
            layoutInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            Log.d("GYMAPP",""+images.length);
            // One page per URL, so an empty list shows no pages.
            return images.length;
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Each page is identified by its root view, which instantiateItem returns as the page
            // key.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View itemView = layoutInflater.inflate(R.layout.swipe, container, false);
            ImageView imageView =  itemView.findViewById(R.id.imageView);

            Log.d("GYMAPP","Load");
            // Shows the loader drawable until the download finishes, then resizes to 500 by 400 px
            // and crops the centre to fill.
            Picasso.get().load(images[position]).placeholder(R.drawable.loader).resize(500,400)
                    .centerCrop().into(imageView);

            // The inflate call above passed false and did not attach the page, so it has to be
            // added to the container here.
            container.addView(itemView);



            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // position is zero-based, so the message counts from 1: the first page reports
                    // image 1.
                    Toast.makeText(context, "you clicked image "+(position+1), Toast.LENGTH_LONG).show();
                }
            });

            return itemView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the view that instantiateItem returned; the cast expects the swipe layout's
            // root to be a LinearLayout.
            container.removeView((LinearLayout) object);
        }
    }
}
