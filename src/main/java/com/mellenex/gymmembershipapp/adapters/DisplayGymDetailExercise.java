/*
 * Shows a gym's exercises as a RecyclerView list, one text row per Exercise showing the name from
 * getExercisename. Rows are inflated from layoutforgymdetailexercise, and binding only sets text,
 * with no click handling or images.
 */
package com.mellenex.gymmembershipapp.adapters;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.modals.Exercise;

import java.util.ArrayList;

public class DisplayGymDetailExercise extends RecyclerView.Adapter<DisplayGymDetailExercise.MyViewHolder> {

    ArrayList<Exercise> items;
    Context context;

    public DisplayGymDetailExercise(ArrayList<Exercise> items, Context context)
    {
        this.items = items;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layoutforgymdetailexercise,viewGroup,false);
        MyViewHolder holder = new MyViewHolder(view);
        Log.d("MYMESSAGE","On CreateView Holder Done");
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        View v = myViewHolder.itemView;
        // The RecyclerView passes positions below getItemCount, so get stays in range. The text is
        // reset on each bind, so a recycled row never keeps an earlier name.
        final Exercise exc=items.get(i);
        TextView tv = v.findViewById(R.id.gymdetailexercisenametv);
        tv.setText(exc.getExercisename());
    }

    @Override
    public int getItemCount() {
        Log.d("MYMESSAGE","get Item Count Called");
        return items.size();
    }

    /**
     * Holds the row view, the same object as itemView, with no cached children.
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
