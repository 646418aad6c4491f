/*
 * Shows the latest video-on-demand titles as RecyclerView rows, each with a poster, title and
 * rating. onCreateViewHolder inflates item_latest and LatestHolder finds its views;
 * onBindViewHolder fills them from the ModelLatestVod at that position and sets focus and click
 * handlers. A click copies the model's fields as strings into a Bundle and opens
 * MoviesInfoActivity. Any exception while binding opens SplashActivity instead.
 */
package com.sellatro.infinity.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sellatro.infinity.Activity.MoviesInfoActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelLatestVod;
import com.sellatro.infinity.R;

import java.util.List;

public class AdapterLatestVod extends RecyclerView.Adapter<AdapterLatestVod.LatestHolder> {

    private final Context context;
    /**
     * Kept as the caller's own list object, which getItemCount and onBindViewHolder read directly,
     * so the caller must notify the adapter after changing it.
     */
    private final List<ModelLatestVod> modelClassList;

    public AdapterLatestVod(Context context, List<ModelLatestVod> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;
    }

    @NonNull
    @Override
    public LatestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_latest, parent, false);
        return new LatestHolder(view);

    }

    @Override
    public void onBindViewHolder(@NonNull LatestHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            ModelLatestVod modelclass = modelClassList.get(position);
            // An empty or null title shows as blank text.
            holder.title.setText(TextUtils.isEmpty(modelclass.getTitle()) ? "" : modelclass.getTitle());
            // The rating is turned to text with toString, so a null rating throws here and the
            // catch below opens SplashActivity.
            holder.rating.setText(modelclass.getRating().toString());
            Glide.with(context).load(modelclass.getPoster()).placeholder(R.drawable.logo).into(holder.imageView);

            // A focused row grows to 130% of its size and returns to normal when focus leaves. The
            // listener is set again on each bind, replacing the one a recycled holder had.
            holder.constraintLayout.setOnFocusChangeListener((view, hasFocus) -> {
                if (hasFocus) {
                    view.setScaleX(1.3f);
                    view.setScaleY(1.3f);
                    holder.constraintLayout.invalidate();
                } else {
                    view.setScaleX(1f);
                    view.setScaleY(1f);
                }
            });

            holder.constraintLayout.setOnClickListener(view -> {
                holder.constraintLayout.setVisibility(View.VISIBLE);

                Intent intent =new Intent(context,MoviesInfoActivity.class);
                Bundle bundle =new Bundle();
                // The keys are case-sensitive, so the receiving activity has to use these exact
                // names, including the capitalised Poster.
                bundle.putString("title",modelclass.getTitle());
                bundle.putString("Poster",modelclass.getPoster());
                bundle.putString("trailer",modelclass.getTrailer());
                bundle.putString("icon",modelclass.getIcon());
                bundle.putString("plot",modelclass.getPlot());
                bundle.putString("rating",modelclass.getRating().toString());
                bundle.putString("cast",modelclass.getCast());
                bundle.putString("genre",modelclass.getgenre());
                bundle.putString("year",modelclass.getYear());
                bundle.putString("stream_url",modelclass.getStream_url());
                bundle.putString("id",modelclass.getid());
                intent.putExtras(bundle);
                context.startActivity(intent);
            });

        } catch (Exception e) {
            // The stack trace is printed, and views set before the failure keep their values.
            Intent intent =new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return modelClassList.size();
    }


    /**
     * Finds the row's views once when the layout is inflated, so each bind only sets values.
     */
    public static class LatestHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView title,rating;
        ConstraintLayout constraintLayout;

        public LatestHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            title = itemView.findViewById(R.id.title_tv);
            rating = itemView.findViewById(R.id.rating);
            constraintLayout = itemView.findViewById(R.id.main_layout);

        }
    }

}
