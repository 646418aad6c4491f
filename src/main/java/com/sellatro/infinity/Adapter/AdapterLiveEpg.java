/*
 * Lists a live channel's programme guide entries, one row per ModelEpg, each showing the decoded
 * title and a start-end time range. onBindViewHolder takes the range from the time part of each
 * start and end string. A tap on any row opens EpgActivity for the stream held in the Singleton,
 * not for anything from the row. Any exception during binding opens SplashActivity.
 */
package com.sellatro.infinity.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatro.infinity.Activity.EpgActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelEpg;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.Singleton;

import java.nio.charset.StandardCharsets;
import java.util.List;

public class AdapterLiveEpg extends RecyclerView.Adapter<AdapterLiveEpg.LatestHolder> {

    private final Context context;
    /**
     * Kept as the caller's list and never replaced here.
     */
    private final List<ModelEpg> modelClassList;

    public AdapterLiveEpg(Context context, List<ModelEpg> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;
    }

    @NonNull
    @Override
    public LatestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_epg_live, parent, false);
        return new LatestHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull LatestHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            ModelEpg model = modelClassList.get(position);
            // Titles arrive Base64 encoded, and the bytes are read as UTF-8.
            byte[] decodedBytes = Base64.decode(model.getTitle(), Base64.DEFAULT);
            String decodedString = new String(decodedBytes, StandardCharsets.UTF_8);
            //start
            String start = model.getStart();
            // Only the second space-separated part, the time of day, is used. A start whose second
            // part is 20:30:00 and an end whose second part is 21:15:00 are shown as 20:30 -
            // 21:15.
            String[] startParts = start.split(" ");
            //end
            String end = model.getEnd();
            String[] endParts = end.split(" ");
            holder.title.setText(TextUtils.isEmpty(decodedString) ? "" : decodedString);
            // A marquee TextView scrolls only while it is selected, so long titles can scroll when
            // the layout enables marquee ellipsizing.
            holder.title.setSelected(true);
            // startEnd always contains " - ", so it is never empty. A missing space or a time
            // shorter than five characters throws, and the user is sent to SplashActivity.
            String startEnd = startParts[1] + " - " + endParts[1];
            holder.start_end.setText(TextUtils.isEmpty(startEnd) ? "" : startParts[1].substring(0, 5) + " - " + endParts[1].substring(0, 5));


            // The click does not depend on position: every row sends the same Singleton value.
            holder.constraintLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(context, EpgActivity.class);
                    Bundle bundle = new Bundle();
                    // The value is the Singleton's getStreamurl result, sent under the key
                    // Stream_id.
                    bundle.putString("Stream_id",Singleton.getInstance().getStreamurl());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }
            });

        } catch (Exception e) {
            // Failures such as invalid Base64 or a malformed time string end here and open
            // SplashActivity.
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return modelClassList.size();
    }


    /**
     * Finds the title, time range and clickable layout once for each inflated view.
     */
    public static class LatestHolder extends RecyclerView.ViewHolder {

        TextView title, start_end;
        ConstraintLayout constraintLayout, constraintLayout1;

        public LatestHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
            start_end = itemView.findViewById(R.id.strat_end);
            constraintLayout = itemView.findViewById(R.id.main_layout);

        }
    }


}
