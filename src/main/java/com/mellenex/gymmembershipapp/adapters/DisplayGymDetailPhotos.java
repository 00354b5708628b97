/*
 * Shows gym photos in a RecyclerView, each row with a caption and an image that Picasso loads
 * behind a loader placeholder. Tapping an image opens GalleryPhotoDialog with the paths of all the
 * photos and the tapped position. The path list sal is a field shared by every row and is rebuilt
 * from items on each bind.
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

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.activities.GalleryPhotoDialog;
import com.mellenex.gymmembershipapp.modals.GymPhotos;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;

public class DisplayGymDetailPhotos extends RecyclerView.Adapter<DisplayGymDetailPhotos.MyViewHolder> {

    ArrayList<GymPhotos> items;
    Context context;
    /**
     * Holds the path of each item in list order, so index n in sal matches position n in items.
     */
    ArrayList<String> sal;


    public DisplayGymDetailPhotos(ArrayList<GymPhotos> items, Context context)
    {
        this.items = items;
        this.context = context;
        sal=new ArrayList<>();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layoutforgymdetailphotos,viewGroup,false);
        MyViewHolder holder = new MyViewHolder(view);
        Log.d("MYMESSAGE","On CreateView Holder Done");
        return holder;
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        View v = myViewHolder.itemView;
        final int position=i;
        final GymPhotos gymPhotos=items.get(i);

        // Clearing first stops the list from growing on each bind. Without it, three photos would
        // give six paths after a second bind, and position would no longer line up.
        sal.clear();

        for(GymPhotos gm:items)
        {
            sal.add(gm.getPath());
        }

        TextView tv = v.findViewById(R.id.gymdetailcaptiontv);
        ImageView iv = v.findViewById(R.id.gymdetailphotoimg);

        iv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The Intent is built when the image is tapped, so it carries sal as filled by the
                // most recent bind, not as it stood when this row was bound.
                // FLAG_ACTIVITY_NEW_TASK lets a non-Activity context start it.
                Intent intent=new Intent(context, GalleryPhotoDialog.class)
                        .putStringArrayListExtra("list",sal)
                        .putExtra("position",position);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
        Log.d("MYMSG",gymPhotos.getPath());
        tv.setText(gymPhotos.getCaption());

        //For displaying the gym photo on the imageview using picasso
        Picasso.get().load(gymPhotos.getPath()).placeholder(R.drawable.loader).resize(300,200).centerCrop().into(iv);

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
