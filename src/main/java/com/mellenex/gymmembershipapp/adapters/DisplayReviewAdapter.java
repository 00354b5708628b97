/*
 * Lists user reviews in a RecyclerView, one row per Rating showing the review text, the reviewer's
 * name and up to five filled stars. onCreateViewHolder inflates layoutforreviews, and
 * onBindViewHolder finds the row's views and fills them for a position. No click handlers are
 * attached. The star logic matches DisplayGymAdapter except that it reads the rating from the
 * Rating item instead of a Gym.
 */
package com.mellenex.gymmembershipapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.modals.Rating;

import java.util.ArrayList;

public class DisplayReviewAdapter extends RecyclerView.Adapter<DisplayReviewAdapter.MyViewHolder> {

    ArrayList<Rating> items;
    Context context;
    public DisplayReviewAdapter(ArrayList<Rating> items, Context context)
    {
        this.items = items;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layoutforreviews,viewGroup,false);
        MyViewHolder holder = new MyViewHolder(view);
        Log.d("MYMESSAGE","On CreateView Holder Done");
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        View v = myViewHolder.itemView;
        // Taken at the position the RecyclerView passes, which lies below getItemCount, so get
        // stays in range while the list is unchanged.
        final Rating rating = items.get(i);

        TextView tv = v.findViewById(R.id.reviewtv);
        // simg1 to simg5 are the five star images in the order they fill. They are found again on
        // every bind, because MyViewHolder caches nothing but the row itself.
        ImageView star1 = v.findViewById(R.id.simg1);
        ImageView star2 = v.findViewById(R.id.simg2);
        ImageView star3 = v.findViewById(R.id.simg3);
        ImageView star4 = v.findViewById(R.id.simg4);
        ImageView star5 = v.findViewById(R.id.simg5);
        TextView tv2 = v.findViewById(R.id.usernametv);

        // Review text and name are overwritten on every bind, so a recycled row does not keep an
        // earlier reviewer's words.
        tv.setText(rating.getReview());
        tv2.setText(rating.getName());

        // A rating of N fills the first N stars, e.g. "3" fills star1 to star3. Values outside 1
        // to 5 fill none, and a reused row is emptied first. Text that is not an integer makes
        // parseInt throw NumberFormatException and stops the bind. The rating is parsed again in
        // each branch it reaches.
        for (ImageView star : new ImageView[]{star1, star2, star3, star4, star5})
            star.setImageResource(R.drawable.ic_star_border_black_24dp);
        if(Integer.parseInt(rating.getRating())==1) {
            star1.setImageResource(R.drawable.yellowfilledstar);
        }
        else if(Integer.parseInt(rating.getRating())==2)
        {
            star1.setImageResource(R.drawable.yellowfilledstar);
            star2.setImageResource(R.drawable.yellowfilledstar);
        }
        else if(Integer.parseInt(rating.getRating())==3)
        {
            star1.setImageResource(R.drawable.yellowfilledstar);
            star2.setImageResource(R.drawable.yellowfilledstar);
            star3.setImageResource(R.drawable.yellowfilledstar);
        }
        else if(Integer.parseInt(rating.getRating())==4)
        {
            star1.setImageResource(R.drawable.yellowfilledstar);
            star2.setImageResource(R.drawable.yellowfilledstar);
            star3.setImageResource(R.drawable.yellowfilledstar);
            star4.setImageResource(R.drawable.yellowfilledstar);
        }
        else if(Integer.parseInt(rating.getRating())==5)
        {
            star1.setImageResource(R.drawable.yellowfilledstar);
            star2.setImageResource(R.drawable.yellowfilledstar);
            star3.setImageResource(R.drawable.yellowfilledstar);
            star4.setImageResource(R.drawable.yellowfilledstar);
            star5.setImageResource(R.drawable.yellowfilledstar);
        }

        Log.d("MYMESSAGE","On Bind Of View Holder Called");
    }

    /**
     * Reads the size of the list passed to the constructor on each call. Since that list is the
     * caller's own object, changes to it show once the RecyclerView is notified.
     */
    @Override
    public int getItemCount() {
        Log.d("MYMESSAGE","get Item Count Called");
        return items.size();
    }

    /**
     * Keeps the row view as customview, the same object as itemView, which onBindViewHolder reads.
     */
    class MyViewHolder extends RecyclerView.ViewHolder
    {
        View customview;

        public MyViewHolder(View itemView) {
            super(itemView);
            customview = itemView;
        }
    }
}
