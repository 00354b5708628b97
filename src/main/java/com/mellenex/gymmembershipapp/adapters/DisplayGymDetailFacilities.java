/*
 * Shows a gym's facilities as plain strings in a RecyclerView, one row each. A string containing
 * an asterisk counts as highlighted: it is drawn in white on a dark grey row with its last
 * character removed. Any other string is drawn in near-black on a transparent row.
 */
package com.mellenex.gymmembershipapp.adapters;

import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mellenex.gymmembershipapp.R;

import java.util.ArrayList;

public class DisplayGymDetailFacilities extends RecyclerView.Adapter<DisplayGymDetailFacilities.MyViewHolder> {

    ArrayList<String> items;
    Context context;

    public DisplayGymDetailFacilities(ArrayList<String> items, Context context)
    {
        this.items = items;
        this.context = context;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layoutforgymdetailfacilities,viewGroup,false);
        MyViewHolder holder = new MyViewHolder(view);
        Log.d("MYMESSAGE","On CreateView Holder Done");
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        View v = myViewHolder.itemView;
        final String facilityname=items.get(i);
        // fll is the row's LinearLayout, and its background colour marks the highlight.
        LinearLayout fll=v.findViewById(R.id.faclinear);
        TextView tv = v.findViewById(R.id.gymdetailfacilitynametv);
        //For TextView Coloring
        if(facilityname.contains("*"))
        {
            // contains looks anywhere in the string, but substring always drops the final
            // character. So "Sauna*" shows "Sauna", while "Spa*Pool" shows "Spa*Poo". An empty
            // string never gets here, because it has no asterisk.
            tv.setText(facilityname.substring(0,facilityname.length()-1));
            tv.setTextColor(Color.parseColor("#ffffff"));
            fll.setBackgroundColor(Color.parseColor("#424242"));
        }
        else
        {
            // A reused row loses the highlight.
            tv.setText(facilityname);
            tv.setTextColor(Color.parseColor("#212121"));
            fll.setBackgroundColor(Color.TRANSPARENT);
        }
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
