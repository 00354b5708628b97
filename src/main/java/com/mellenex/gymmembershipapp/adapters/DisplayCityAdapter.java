/*
 * Feeds a RecyclerView with one row per city, showing the city's name and a photo loaded by
 * Picasso. The RecyclerView calls getItemCount for the row count, onCreateViewHolder to inflate a
 * row from layoutfordisplaycity, and onBindViewHolder to fill a row for a position. The
 * constructor keeps a reference to the caller's list rather than a copy, so its size is read fresh
 * on every count.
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
import com.mellenex.gymmembershipapp.modals.city;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DisplayCityAdapter extends RecyclerView.Adapter<DisplayCityAdapter.MyViewHolder> {

    ArrayList<city> items;
    Context context;

    public DisplayCityAdapter(ArrayList<city> items, Context context)
    {
        this.items = items;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layoutfordisplaycity,viewGroup,false);
        MyViewHolder holder = new MyViewHolder(view);
        Log.d("MYMESSAGE","On CreateView Holder Done");
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        View v = myViewHolder.itemView;
        final city ctym = items.get(i);

        TextView tv1 = v.findViewById(R.id.displaycitytv);
        ImageView iv1 = v.findViewById(R.id.displaycityimg);

        // The name is set at once, while the photo arrives later through Picasso, scaled to 300 by
        // 200 pixels and cropped from the centre.
        tv1.setText(ctym.getName());
        //For displaying the city image on the imageview using picasso
        Picasso.get().load(ctym.getPhoto()).resize(300,200).centerCrop().into(iv1);
        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {

            }
        });
        Log.d("MYMESSAGE","On Bind Of View Holder Called");
    }

    @Override
    public int getItemCount() {
        Log.d("MYMESSAGE","get Item Count Called");
        return items.size();
    }

    /**
     * Keeps the inflated row in customview, the same object as itemView, which is what
     * onBindViewHolder reads. No child views are cached, so they are looked up again on each bind.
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
