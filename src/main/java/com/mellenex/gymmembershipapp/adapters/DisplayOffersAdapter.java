/*
 * Shows offers in a RecyclerView, one row per offers item with its text and an image loaded by
 * Picasso. Rows are inflated from layoutfordisplayoffers and have no click handling. The list
 * passed in is held by reference and read on each count and bind.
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
import com.mellenex.gymmembershipapp.modals.offers;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DisplayOffersAdapter extends RecyclerView.Adapter<DisplayOffersAdapter.MyViewHolder> {

    ArrayList<offers> items;
    Context context;

    public DisplayOffersAdapter(ArrayList<offers> items, Context context)
    {
        this.items = items;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layoutfordisplayoffers,viewGroup,false);
        MyViewHolder holder = new MyViewHolder(view);
        Log.d("MYMESSAGE","On CreateView Holder Done");
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        View v = myViewHolder.itemView;
        final offers off = items.get(i);

        TextView tv = v.findViewById(R.id.displayoffertv);
        ImageView iv = v.findViewById(R.id.displayofferimg);

        // Text and image are both set on every bind, so a recycled row shows only this offer. The
        // image arrives later, resized to 300 by 200 pixels and cropped from the centre.
        tv.setText(off.getOffertext());
        //For displaying the offer image on the imageview using picasso
        Picasso.get().load(off.getPhoto()).resize(300,200).centerCrop().into(iv);

        Log.d("MYMESSAGE","On Bind Of View Holder Called");
    }

    @Override
    public int getItemCount() {
        Log.d("MYMESSAGE","get Item Count Called");
        return items.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder
    {
        View customview;

        public MyViewHolder(View itemView) {
            super(itemView);
            customview = itemView;
        }
    }
}
