/*
 * Shows recently added series as poster tiles with a title and a rating, and opens the series
 * detail screen on tap. onBindViewHolder fills the row, loads the poster through Glide with the
 * logo as placeholder, and enlarges the tile while it has focus. The click passes the series'
 * icons, id, rating, last-modified value and name to SeriesInfoActivity in a Bundle. Any exception
 * while binding opens SplashActivity.
 */
package com.sellatro.infinity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sellatro.infinity.Activity.SeriesInfoActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelLatestSeries;
import com.sellatro.infinity.R;

import java.util.List;

public class AdapterLatestSerie extends RecyclerView.Adapter<AdapterLatestSerie.LatestHolder> {

    private final Context context;
    private final List<ModelLatestSeries> modelClassList;

    public AdapterLatestSerie(Context context, List<ModelLatestSeries> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;
    }

    @Override
    public LatestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_latest, parent, false);
        return new LatestHolder(view);
    }

    @Override
    public void onBindViewHolder(LatestHolder holder, final int position) {
        try {
            ModelLatestSeries modelClass = modelClassList.get(position);
            // TextUtils.isEmpty is true for null as well as for "", so a null title shows as "".
            // The rating is converted with toString(), so a null rating throws, and the catch
            // below opens SplashActivity.
            holder.title.setText(TextUtils.isEmpty(modelClass.getTitle()) ? "" : modelClass.getTitle());
            holder.rating.setText(TextUtils.isEmpty(modelClass.getRating().toString()) ? "" : modelClass.getRating().toString());
            Glide.with(context).load(modelClass.getPoster()).placeholder(R.drawable.logo).into(holder.imageView);

            // Gaining focus scales the tile to 130% and invalidate requests a redraw. Losing focus
            // restores 100%.
            holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        v.setScaleX(1.3f);
                        v.setScaleY(1.3f);
                        holder.constraintLayout.invalidate();
                    } else {
                        v.setScaleX(1f);
                        v.setScaleY(1f);
                    }
                }
            });

            // All values reach SeriesInfoActivity as strings. The rating and last_modified are
            // converted with toString() at tap time, not at bind time. The keys icon, iconsmall,
            // Serie_id, rat, add and nameserie are the names the receiving screen has to use to
            // read them.
            holder.constraintLayout.setOnClickListener(view -> {
                holder.constraintLayout.setVisibility(View.VISIBLE);
                final Intent intent = new Intent(context, SeriesInfoActivity.class);
                final Bundle bundle = new Bundle();
                bundle.putString("icon", modelClass.getIcon());
                bundle.putString("iconsmall", modelClass.getPoster());
                bundle.putString("Serie_id", modelClass.getSerieId());
                bundle.putString("rat", modelClass.getRating().toString());
                bundle.putString("add", modelClass.getlast_modified().toString());
                bundle.putString("nameserie", modelClass.getTitle());
                intent.putExtras(bundle);
                context.startActivity(intent);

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

        ImageView imageView;
        TextView title, rating;
        ConstraintLayout constraintLayout;

        public LatestHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            title = itemView.findViewById(R.id.title_tv);
            rating = itemView.findViewById(R.id.rating);
            constraintLayout = itemView.findViewById(R.id.main_layout);
        }
    }
}
