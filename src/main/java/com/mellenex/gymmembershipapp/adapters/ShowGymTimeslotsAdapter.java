/*
 * Inflates one row per time slot and fills its single text view on each bind. The row count is the
 * list's current size, so changes made to the caller's list show after the adapter is notified.
 */
package com.mellenex.gymmembershipapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.modals.timeslots;

import java.util.ArrayList;

/**
 * Lists a gym's time slots, one "start - end" row each. The list is kept by reference.
 */
public class ShowGymTimeslotsAdapter extends RecyclerView.Adapter<ShowGymTimeslotsAdapter.MyViewHolder> {

    ArrayList<timeslots> items;
    Context context;

    public ShowGymTimeslotsAdapter(ArrayList<timeslots> items, Context context)
    {
        this.items = items;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Passing the parent with attachToRoot false lets the row take its layout parameters from
        // the list without being added to it here.
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layoutfortimeslots,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        View v = myViewHolder.itemView;
        final timeslots slot=items.get(i);
        TextView tv = v.findViewById(R.id.timeslottv);
        // A slot with start "6 AM" and end "8 AM" shows "6 AM - 8 AM"; a missing time shows as
        // "null".
        tv.setText(slot.getStarttime()+" - "+slot.getEndtime());
    }

    @Override
    public int getItemCount() {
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
