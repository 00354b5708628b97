/*
 * Shows gym videos in a RecyclerView as thumbnail rows, each with a separate play image. A tap on
 * either image opens VideoDialog with the list of all video paths and the tapped position. The
 * shared field sal is rebuilt from items on each bind so that it lists the video paths in list
 * order. Picasso loads only the thumbnail here, behind a loader placeholder, not the video itself.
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

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.activities.VideoDialog;
import com.mellenex.gymmembershipapp.modals.GymVideos;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class    DisplayGymDetailVideos extends RecyclerView.Adapter<DisplayGymDetailVideos.MyViewHolder> {

    ArrayList<GymVideos> items;
    Context context;
    /**
     * Video paths in the same order as items, so the position extra indexes into this list.
     */
    ArrayList<String > sal;

    public DisplayGymDetailVideos(ArrayList<GymVideos> items, Context context)
    {
        this.items = items;
        this.context = context;
        sal = new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layoutforgymdetailvideos,viewGroup,false);
        MyViewHolder holder = new MyViewHolder(view);
        Log.d("MYMESSAGE","On CreateView Holder Done");
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        View v = myViewHolder.itemView;
        final int position=i;
        final GymVideos gymVideos=items.get(i);

        // Cleared before refilling so the list holds exactly one path per item after every bind.
        // Without the clear, each bind would append another full set.
        sal.clear();

        for(GymVideos gm:items)
        {
            sal.add(gm.getVideopath());
        }

        ImageView iv1 = v.findViewById(R.id.gymdetailvideoplayimg);
        // iv shows the thumbnail and iv1 is the play image. Both get identical listeners, so a tap
        // on either one starts the same dialog at the same position.
        ImageView iv = v.findViewById(R.id.gymdetailphotoimg);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Built at tap time, so it carries sal as last rebuilt, together with this row's
                // position. The new-task flag lets a non-Activity context start the dialog.
                Intent intent=new Intent(context, VideoDialog.class)
                        .putStringArrayListExtra("list",sal)
                        .putExtra("position",position);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });

        iv1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Intent intent=new Intent(context, VideoDialog.class)
                        .putStringArrayListExtra("list",sal)
                        .putExtra("position",position);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        Log.d("MYMSG",gymVideos.getThumbnail());
        //For displaying the video thumbnail on the imageview using picasso
        Picasso.get().load(gymVideos.getThumbnail()).placeholder(R.drawable.loader).resize(300,200).centerCrop().into(iv);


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
