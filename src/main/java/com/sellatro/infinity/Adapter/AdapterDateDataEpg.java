/*
 * Lists guide days for EpgActivity and loads the programmes of the chosen day. Binding relabels
 * only row 0 as Today. It styles the row at selectedPosition with underline and red spans and
 * requests focus for it. A tap records the row and redraws every row to move the highlight. It
 * then reads that day's array from the EPG JSON string in Singleton under the getStart() key and
 * passes it to EpgActivity.fetchdaysepg. Errors during binding or during the lookup open
 * SplashActivity.
 */
package com.sellatro.infinity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatro.infinity.Activity.EpgActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelReplayDate;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.Singleton;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Day picker for EpgActivity. Only row 0 is relabelled Today, and every other row shows
 * getStart(). The selected row is underlined and red.
 */
public class AdapterDateDataEpg extends RecyclerView.Adapter<AdapterDateDataEpg.LatestHolder> {

    private final Context context;
    private List<ModelReplayDate> modelClassList;
    /**
     * Starts at 0, so the Today row is highlighted and focused until the user taps another day.
     */
    public int selectedPosition = 0;
    /**
     * Rebuilt for each selected bind and read only right after being assigned in the same call.
     */
    public SpannableString content;
    public AdapterDateDataEpg(Context context, List<ModelReplayDate> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;
    }

    @Override
    public LatestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_list, parent, false);
        return new LatestHolder(view);
    }

    @Override
    public void onBindViewHolder(LatestHolder holder, final int position) {

        try {
            ModelReplayDate modelClass = modelClassList.get(position);
            if (selectedPosition == position) {
                // RecyclerView positions are never negative, so with position < 1 the inner
                // position == 0 test always holds. Row 0 alone takes the Today label, and rows
                // from 1 on show getStart().
                if (position < 1) {
                    if (position == 0) {
                         content = new SpannableString(context.getString(R.string.Today));
                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                        content.setSpan(new ForegroundColorSpan(Color.RED),0,content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                     holder.itemView.requestFocus();

                    }
                } else {
                 content = new SpannableString(modelClass.getStart());
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    content.setSpan(new ForegroundColorSpan(Color.RED),0,content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.itemView.requestFocus();
                }
                  holder.title.setText(content);
            } else {
                // Unselected rows get plain text, which clears any spans a recycled holder kept
                // from an earlier selected bind.
                if (position < 1) {
                    if (position == 0) {
                        holder.title.setText(context.getString(R.string.Today));

                    }
                } else {
                    holder.title.setText(modelClass.getStart());
                }

            }
            // The lambda captures the position from this bind, and notifyDataSetChanged rebinds
            // every row straight after, so captured positions stay current. The context is cast to
            // EpgActivity, so this adapter works only when that activity hosts it.
            holder.constraintLayout.setOnClickListener(view -> {
                selectedPosition = position;
                notifyDataSetChanged();
                holder.constraintLayout.setVisibility(View.VISIBLE);
                JSONArray jsonArray = null;
                try {
                    // The day string from getStart() must be a key in the Singleton EPG JSON.
                    // Otherwise JSONException sends the user to SplashActivity.
                    JSONObject object = new JSONObject(Singleton.getInstance().getjsonepg());
                    jsonArray = object.getJSONArray(modelClass.getStart());
                    (((EpgActivity)context)).fetchdaysepg(jsonArray,context);

                } catch (JSONException e) {
                    final Intent intent = new Intent(context, SplashActivity.class);
                    context.startActivity(intent);
                    e.printStackTrace();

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
        // The count follows the list given to the constructor. Only the constructor assigns it, so
        // showing different days takes a new adapter.
        return modelClassList.size();
    }

    public static class LatestHolder extends RecyclerView.ViewHolder {

        TextView title;
        ConstraintLayout constraintLayout;

        public LatestHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
            constraintLayout = itemView.findViewById(R.id.main_layout);
        }
    }

}
