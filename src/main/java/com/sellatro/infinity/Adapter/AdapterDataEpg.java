/*
 * Shows a list of programme-guide entries, each row with a Base64-decoded title, a Base64-decoded
 * description and a "start - end" time range. onCreateViewHolder inflates item_epg_data, and
 * LatestHolder keeps its views so each bind can fill them without looking them up again.
 * onBindViewHolder fills the row and zooms it slightly while it has focus. filterlist swaps in a
 * new list, shows or hides the empty-state label held by Singleton, and redraws every row. An
 * exception during binding or filtering opens SplashActivity instead of leaving the list half
 * drawn.
 */
package com.sellatro.infinity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelDataEpg;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.Singleton;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AdapterDataEpg extends RecyclerView.Adapter<AdapterDataEpg.LatestHolder> {

    private final Context context;
    /**
     * Not final because filterlist replaces the reference. getItemCount and onBindViewHolder
     * always read whichever list was set last.
     */
    private List<ModelDataEpg> modelClassList;

    public AdapterDataEpg(Context context, List<ModelDataEpg> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;
    }

    @Override
    public AdapterDataEpg.LatestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_epg_data, parent, false);
        return new LatestHolder(view);
    }

    @Override
    public void onBindViewHolder(AdapterDataEpg.LatestHolder holder, int position) {
        try {
            ModelDataEpg modelClass = modelClassList.get(position);

            String decodedTitle = modelClass.getTitle();
            // The title and description arrive as Base64 text and are decoded as UTF-8, so "SGk="
            // shows as "Hi". Malformed Base64 throws IllegalArgumentException, and the catch below
            // turns that into a jump to SplashActivity.
            byte[] decodedBytes = Base64.decode(decodedTitle, Base64.DEFAULT);
            decodedTitle = new String(decodedBytes, StandardCharsets.UTF_8);
            String startTime = modelClass.getStart();
            // Start and end are split on spaces, and only the second token is shown, so a value
            // like "day 20:00:00" shows "20:00:00". A value with no space has no index 1, and the
            // resulting exception is caught below.
            String[] startParts = startTime.split(" ");
            String stopTime = modelClass.getEnd();

            String[] endParts = stopTime.split(" ");
            String decodeddesc = modelClass.getdescription();
            byte[] decodedBytesdesc = Base64.decode(decodeddesc, Base64.DEFAULT);
            decodeddesc = new String(decodedBytesdesc, StandardCharsets.UTF_8);
            modelClass.getStop_timestamp();
            modelClass.getStart_timestamp();

            holder.title.setText(TextUtils.isEmpty(decodedTitle) ? "" : decodedTitle);
            holder.desc.setText(TextUtils.isEmpty(decodeddesc) ? "" : decodeddesc);
            holder.start_end.setText(TextUtils.isEmpty(startParts[1] + " - " + endParts[1]) ? "" : startParts[1] + " - " + endParts[1]);
            // A listener is set on every bind, which replaces the one a recycled holder kept from
            // its previous item. Gaining focus scales the row to 101%, and losing it restores
            // 100%.
            holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        v.setScaleX(1.01f);
                        v.setScaleY(1.01f);
                        holder.constraintLayout.invalidate();
                    } else {
                        v.setScaleX(1f);
                        v.setScaleY(1f);
                    }
                }
            });

        } catch (final Exception e) {
            final Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }

    }

    @Override
    public int getItemCount() {
        return modelClassList.size();
    }

    public static class LatestHolder extends RecyclerView.ViewHolder {

        TextView desc,title, start_end;
        ConstraintLayout constraintLayout;

        public LatestHolder(View itemView) {
            super(itemView);
            desc=itemView.findViewById(R.id.desc);
            title = itemView.findViewById(R.id.title_tv);
            start_end = itemView.findViewById(R.id.strat_end);
            constraintLayout=itemView.findViewById(R.id.main_layout);
        }
    }
    public void filterlist(ArrayList<ModelDataEpg> filteredlist) {

        try {
            modelClassList = filteredlist;
            // An empty result puts the AucuneRattraper message in the shared label and shows it. A
            // non-empty result hides the label with INVISIBLE, so its space stays reserved. Both
            // paths redraw the whole list.
            if (modelClassList.size() == 0) {
                Singleton.getInstance().getAucune().setText(R.string.AucuneRattraper);
                Singleton.getInstance().getAucune().setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            } else {
                Singleton.getInstance().getAucune().setVisibility(View.INVISIBLE);
                notifyDataSetChanged();
            }

        } catch (final Exception e) {
            final Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }
}
