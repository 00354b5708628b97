/*
 * Lists gyms in a RecyclerView, one row per Gym, each showing its name, city, a five-star rating
 * and a photo loaded by Picasso. onBindViewHolder fills a recycled row for a position and installs
 * two click handlers. Tapping the row opens DisplaySingleGymDetail with the gym id. Tapping the
 * map icon opens GymLocation with the coordinates and name, or shows a toast when either
 * coordinate is null. Each handler captures the Gym bound at that moment and starts its activity
 * through the context given to the constructor.
 */
package com.mellenex.gymmembershipapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.activities.DisplaySingleGymDetail;
import com.mellenex.gymmembershipapp.activities.GymLocation;
import com.mellenex.gymmembershipapp.modals.Gym;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DisplayGymAdapter extends RecyclerView.Adapter<DisplayGymAdapter.MyViewHolder> {

    ArrayList<Gym> items;
    Context context;
    public DisplayGymAdapter(ArrayList<Gym> items, Context context)
    {
        this.items = items;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layoutfordisplaygym,viewGroup,false);
        MyViewHolder holder = new MyViewHolder(view);
        Log.d("MYMESSAGE","On CreateView Holder Done");
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        View v = myViewHolder.itemView;
        // Declared final so the click listeners below can capture it. Each bind replaces both
        // listeners, so a recycled row opens the gym it currently shows.
        final Gym gym = items.get(i);

        // The views are looked up on every bind because MyViewHolder caches none of them. Each ID
        // must exist in layoutfordisplaygym, or findViewById returns null and the calls below
        // throw.
        ImageView star1 = v.findViewById(R.id.shimg1);
        ImageView star2 = v.findViewById(R.id.shimg2);
        ImageView star3 = v.findViewById(R.id.shimg3);
        ImageView star4 = v.findViewById(R.id.shimg4);
        ImageView star5 = v.findViewById(R.id.shimg5);
        TextView tv1 = v.findViewById(R.id.displaygymtv);
        ImageView iv1 = v.findViewById(R.id.displaygymimg);
        ImageView gymlocation = v.findViewById(R.id.dgmapsimg);
        TextView tv2 = v.findViewById(R.id.displaygymcitytv);


        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // Concatenating with an empty string sends gymid as a String extra whatever type
                // getGymid returns, so an id of 42 goes out as "42".
                Intent intent=new Intent(context,DisplaySingleGymDetail.class)
                        .putExtra("gymid",""+gym.getGymid());
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work when context is not an Activity,
                // such as an application context. Android requires the flag in that case.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);

            }
        });

        gymlocation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

                // Both coordinates must be non-null. If either is missing, no activity starts and
                // a long toast appears instead.
                if(gym.getLat()!=null && gym.getLng()!=null)
                {
                    // The extras go out under the keys lat, lng and gymname, with the new-task
                    // flag set on the same chained Intent.
                    context.startActivity(new Intent(context, GymLocation.class)
                        .putExtra("lat",gym.getLat())
                        .putExtra("lng",gym.getLng())
                        .putExtra("gymname",gym.getName())
                        .setFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
                }
                else
                {
                    Toast.makeText(context,"Location not available",Toast.LENGTH_LONG).show();
                }

            }
        });
        // Name and city are rewritten on every bind, replacing whatever a recycled row showed
        // before.
        tv1.setText(gym.getName());
        tv2.setText(gym.getCity());

        // A rating of N fills the first N stars, e.g. "3" fills star1 to star3. Any other whole
        // number fills none, and a reused row is emptied first. Text that is not an integer makes
        // parseInt throw NumberFormatException and stops the bind. The value is parsed again in
        // each branch it reaches, so "4" is parsed four times.
        for (ImageView star : new ImageView[]{star1, star2, star3, star4, star5})
            star.setImageResource(R.drawable.ic_star_border_black_24dp);
        if(Integer.parseInt(gym.getRating())==1) {
            star1.setImageResource(R.drawable.yellowfilledstar);
        }
        else if(Integer.parseInt(gym.getRating())==2)
        {
            star1.setImageResource(R.drawable.yellowfilledstar);
            star2.setImageResource(R.drawable.yellowfilledstar);
        }
        else if(Integer.parseInt(gym.getRating())==3)
        {
            star1.setImageResource(R.drawable.yellowfilledstar);
            star2.setImageResource(R.drawable.yellowfilledstar);
            star3.setImageResource(R.drawable.yellowfilledstar);
        }
        else if(Integer.parseInt(gym.getRating())==4)
        {
            star1.setImageResource(R.drawable.yellowfilledstar);
            star2.setImageResource(R.drawable.yellowfilledstar);
            star3.setImageResource(R.drawable.yellowfilledstar);
            star4.setImageResource(R.drawable.yellowfilledstar);
        }
        else if(Integer.parseInt(gym.getRating())==5)
        {
            star1.setImageResource(R.drawable.yellowfilledstar);
            star2.setImageResource(R.drawable.yellowfilledstar);
            star3.setImageResource(R.drawable.yellowfilledstar);
            star4.setImageResource(R.drawable.yellowfilledstar);
            star5.setImageResource(R.drawable.yellowfilledstar);
        }

        //For displaying the gym image on the imageview using picasso
        Picasso.get().load(gym.getPhoto()).resize(300,200).centerCrop().into(iv1);
        // By this point the image request has only been queued, and Picasso sets the bitmap on iv1
        // later.
        Log.d("MYMESSAGE","On Bind Of View Holder Called");
    }

    /**
     * The RecyclerView calls this to size the list. It reads the shared list on every call, so
     * added gyms appear once the adapter is notified.
     */
    @Override
    public int getItemCount() {
        Log.d("MYMESSAGE","get Item Count Called");
        return items.size();
    }

    /**
     * Holds the row view as customview, the same object as itemView. Binding reads itemView and
     * finds the star, text and image views afresh each time.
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
