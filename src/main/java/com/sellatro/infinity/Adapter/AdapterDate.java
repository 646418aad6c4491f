/*
 * Lists replay days as tappable labels and tells the hosting screen which day's programme list to
 * load. onBindViewHolder picks each label by position. For the row equal to selectedPosition, it
 * wraps the label in underline and red spans and asks for focus. A tap stores the row as
 * selectedPosition and redraws all rows so the old highlight clears. It then looks up that day's
 * array in the EPG JSON string from Singleton and hands it to the host through fetchdaysepg.
 * Failures during binding or during the lookup open SplashActivity.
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

import com.sellatro.infinity.Activity.ReplayActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelReplayDate;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.Singleton;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Horizontal picker of replay days. Row 0 is always labelled Today and row 1 Yesterday, whatever
 * the model holds. Later rows show getStart(). The selected row is drawn underlined and red.
 */
public class AdapterDate extends RecyclerView.Adapter<AdapterDate.LatestHolder> {

    private final Context context;
    private List<ModelReplayDate> modelClassList;
    /**
     * Public and starting at 0, so the Today row is highlighted and focused on the first layout
     * until a row is tapped.
     */
    public int selectedPosition = 0;
    /**
     * Shared by all rows and rebuilt on each bind of the selected row. It is read only right after
     * being assigned in the same call.
     */
    public SpannableString content;
    public AdapterDate(Context context, List<ModelReplayDate> modelClassList) {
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
            // Only the selected row calls requestFocus, so after a redraw the focus moves to the
            // highlighted day.
            if (selectedPosition == position) {
                if (position < 2) {
                    if (position == 0) {
                         content = new SpannableString(context.getString(R.string.Today));
                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                        content.setSpan(new ForegroundColorSpan(Color.RED),0,content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                     holder.itemView.requestFocus();

                    } else if (position == 1) {
                         content = new SpannableString(context.getString(R.string.Yesterday));
                        content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                        content.setSpan(new ForegroundColorSpan(Color.RED),0,content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                       holder.itemView.requestFocus();

                    }
                } else {
                 // Rows from index 2 on show the raw getStart() string. The same string serves as
                 // the JSON key when the row is tapped.
                 content = new SpannableString(modelClass.getStart());
                    content.setSpan(new UnderlineSpan(), 0, content.length(), 0);
                    content.setSpan(new ForegroundColorSpan(Color.RED),0,content.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    holder.itemView.requestFocus();
                }
                  holder.title.setText(content);
            } else {
                // Unselected rows get plain text, which drops any spans a recycled holder carried
                // from an earlier selected bind.
                if (position < 2) {
                    if (position == 0) {
                        holder.title.setText(context.getString(R.string.Today));

                    } else if (position == 1) {
                        holder.title.setText(context.getString(R.string.Yesterday));


                    }
                } else {
                    holder.title.setText(modelClass.getStart());
                }

            }
            // The lambda captures the position from this bind, and notifyDataSetChanged rebinds
            // every row right after a tap, so captured positions stay in step. The hosting context
            // must implement ReplayActivity.FetshEpg, because it is cast to that type to receive
            // the array.
            holder.constraintLayout.setOnClickListener(view -> {
                selectedPosition = position;
                notifyDataSetChanged();
                holder.constraintLayout.setVisibility(View.VISIBLE);
                JSONArray jsonArray = null;
                try {
                    // The EPG JSON held in Singleton is keyed by the day string from getStart(). A
                    // missing key throws JSONException and leads to SplashActivity.
                    JSONObject object = new JSONObject(Singleton.getInstance().getjsonepg());
                    jsonArray = object.getJSONArray(modelClass.getStart());
                    (((ReplayActivity.FetshEpg)context)).fetchdaysepg(jsonArray,context);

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
