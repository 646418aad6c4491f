/*
 * Shows a series' seasons as a list in which one row at a time is marked selected and drives
 * loading of that season's episodes. The public selectedPosition index picks the marked row, and
 * binding row 0 while that index is 0 loads the first season. A click moves the index, rebinds
 * every row and loads the clicked season. Loading means storing the season URL in Singleton and
 * calling fetchepisode on the hosting SeriesInfoActivity.
 */
package com.sellatro.infinity.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatro.infinity.Activity.SeriesInfoActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelSeriesInfo;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.Singleton;

import java.util.List;

public class AdapterSeriesInfo extends RecyclerView.Adapter<AdapterSeriesInfo.MovieHolder> {


    /**
     * Starts at 0, so the first season is marked and loaded before the user picks anything.
     */
    public int selectedPosition = 0;
    private final Context context;
    private List<ModelSeriesInfo> modelClassList;

    public AdapterSeriesInfo(Context context, List<ModelSeriesInfo> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;
    }

    @NonNull
    @Override
    public MovieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.item_season, parent, false);
        return new MovieHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final MovieHolder holder, @SuppressLint("RecyclerView") int position) {

try {






        final ModelSeriesInfo modelClass = modelClassList.get(position);

        holder.title.setText(modelClass.getTitle());

        // True while the first season is the selected one; combined with position 0, the episode
        // fetch reruns whenever row 0 is bound again, for example after notifyDataSetChanged.
        final boolean isSelected = selectedPosition == 0;
        if (isSelected & position== 0) {
            // The season URL is stored before the fetch; the cast that follows needs the context
            // to be SeriesInfoActivity, and any other context throws ClassCastException into the
            // catch.
            Singleton.getInstance().setnameseason(modelClass.getUrl());
            ((SeriesInfoActivity) context).fetchepisode(modelClass.getUrl(),context);
        }


        // The selected row gets the season border, white text and focus. Other rows get the
        // trailer border and red text.
        if (selectedPosition == position) {
            // While focused, the selected row switches to the trailer border, and it goes back to
            // the season border when focus leaves.
            holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        holder.title.setBackground(context.getResources().getDrawable(R.drawable.bordertrailer));

                    } else {
                        holder.title.setBackground(context.getResources().getDrawable(R.drawable.borderseason));
                    }
                }
            });

            holder.title.setBackground(context.getResources().getDrawable(R.drawable.borderseason));
            holder.title.setTextColor(Color.WHITE);
            // Pulls focus to the selected row after each rebind.
            holder.itemView.requestFocus();
        } else {
            // Holders are recycled, so the focus listener left by a formerly selected row is
            // cleared here.
            holder.constraintLayout.setOnFocusChangeListener(null);
            holder.title.setBackground(context.getResources().getDrawable(R.drawable.bordertrailer));
            holder.title.setTextColor(Color.RED);
        }







        holder.constraintLayout.setOnClickListener(v -> {
            // Uses the position captured when this row was bound; notifyDataSetChanged then
            // rebinds all rows so the colours follow the new selection.
            selectedPosition = position;
            notifyDataSetChanged();
            holder.constraintLayout.setVisibility(View.VISIBLE);
            // Unlike the bind path, the click checks the context type before casting.
            if (context instanceof SeriesInfoActivity) {
                Singleton.getInstance().setnameseason(modelClass.getUrl());
                ((SeriesInfoActivity) context).fetchepisode(modelClass.getUrl(),context);
            }
        });




    } catch (Exception e) {
        // Any failure while binding opens SplashActivity and prints the stack trace.
        Intent  intent = new Intent(context, SplashActivity.class);
        context.startActivity(intent);
        e.printStackTrace();
    }
}

    @Override
    public int getItemCount() {
        return modelClassList.size();
    }

    public static class MovieHolder extends RecyclerView.ViewHolder {
        TextView title, trailer;
        ConstraintLayout constraintLayout;

        public MovieHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
            trailer = itemView.findViewById(R.id.trailer);
            constraintLayout = itemView.findViewById(R.id.main_layout);

        }
    }
}
