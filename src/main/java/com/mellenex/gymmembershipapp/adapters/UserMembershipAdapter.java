/*
 * Binds each Membership to a row showing gym, duration, date range, total and status. Every bind
 * checks whether an active membership has run out; if so, the owning ViewMemberships is told by
 * position and the in-memory status changes at once. Each row's click opens
 * ViewGymMembershipDetail with that membership's fields as extras.
 */
package com.mellenex.gymmembershipapp.adapters;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.mellenex.gymmembershipapp.R;
import com.mellenex.gymmembershipapp.activities.ViewGymMembershipDetail;
import com.mellenex.gymmembershipapp.activities.ViewMemberships;
import com.mellenex.gymmembershipapp.modals.Membership;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

/**
 * Lists the member's memberships. An active one whose end date has passed is expired in the
 * database through ViewMemberships and shown as expired. Tapping a row opens its detail.
 */
public class UserMembershipAdapter extends RecyclerView.Adapter<UserMembershipAdapter.MyViewHolder> {

    ArrayList<Membership> items;
    Context context;
    ViewMemberships activity;

    public UserMembershipAdapter(ArrayList<Membership> items, Context context, ViewMemberships activity)
    {
        this.items = items;
        this.context = context;
        this.activity = activity;
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.layoutforusermembership,viewGroup,false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(MyViewHolder myViewHolder, int i) {
        View v = myViewHolder.itemView;
        final Membership membership = items.get(i);

        if("active".equals(membership.getStatus()) && hasEnded(membership.getEnddate())) {
            activity.expireMembership(i);
            // Changing the status locally makes this row show "expired" now, and keeps later binds
            // of the same item from reporting it again.
            membership.setStatus("expired");
        }

        ((TextView) v.findViewById(R.id.mgymnametv)).setText(membership.getGymname());
        ((TextView) v.findViewById(R.id.mdurationtv)).setText(membership.getDuration());
        ((TextView) v.findViewById(R.id.mdatestv)).setText(membership.getStartdate()+" to "+membership.getEnddate());
        ((TextView) v.findViewById(R.id.mtotaltv)).setText("Rs "+membership.getTotalharges());
        ((TextView) v.findViewById(R.id.mstatustv)).setText(membership.getStatus());

        v.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The extras use the same keys PayForMembership reads, with startdate, enddate and
                // phoneno added.
                Intent intent=new Intent(context, ViewGymMembershipDetail.class)
                        .putExtra("charges",membership.getFees())
                        .putExtra("totalcharges",membership.getTotalharges())
                        .putExtra("duration",membership.getDuration())
                        .putExtra("gympushid",membership.getGymid())
                        .putExtra("gymname",membership.getGymname())
                        .putExtra("startdate",membership.getStartdate())
                        .putExtra("enddate",membership.getEnddate())
                        .putExtra("phoneno",membership.getPhoneno())
                        .putExtra("detail",membership.getDetail());
                // The flag is needed because context may not be an Activity, and starting an
                // activity from any other context requires a new task.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        });
    }

    /**
     * True when the dd/MM/yyyy end date is before today; the last day itself still counts.
     */
    boolean hasEnded(String enddate) {
        SimpleDateFormat sdf = new SimpleDateFormat("dd/MM/yyyy", Locale.US);
        try {
            // Formatting today and parsing it back drops the time of day, giving today at
            // midnight. An end date equal to today parses to that same instant, so before is false
            // and the membership stays active.
            Date today = sdf.parse(sdf.format(new Date()));
            return sdf.parse(enddate).before(today);
        } catch (ParseException e) {
            // An end date that does not parse counts as not ended, so the membership is left as it
            // is.
            return false;
        }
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
