/*
 * Shows the episodes of a series as rows with an image and a title, and starts playback when one
 * is tapped. onBindViewHolder picks the artwork through a fixed fallback order and loads it with
 * Glide, showing the app logo while it loads. The click handler reads the series-player preference
 * from SharedPreference. It either opens LecteurActivity with the stream details or hands the URL
 * to the external VLC app, and it opens VLC's store page if that app cannot be started. Exceptions
 * during binding open SplashActivity.
 */
package com.sellatro.infinity.Adapter;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sellatro.infinity.Activity.LecteurActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelSeriesInfo;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.SharedPreference;

import java.util.List;

public class AdapterEpisodeSeries extends RecyclerView.Adapter<AdapterEpisodeSeries.MovieHolder> {

    private final Context context;
    private final List<ModelSeriesInfo> modelClassList;

    public AdapterEpisodeSeries(Context context, List<ModelSeriesInfo> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;
    }

    @Override
    public MovieHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_episode, parent, false);
        return new MovieHolder(view);
    }

    @Override
    public void onBindViewHolder(MovieHolder holder, final int position) {
        try {
            ModelSeriesInfo modelClass = modelClassList.get(position);
            holder.title.setText(modelClass.getTitle());
            // The artwork order is: the icon when it is non-empty; otherwise the backdrop unless
            // it is the literal text "null"; otherwise the cover when it is not null; otherwise
            // geticonfinal(). For example, an empty icon with backdrop "null" and a non-null cover
            // loads the cover. A null icon or backdrop throws on equals, and the catch below
            // handles it.
            if (!modelClass.geticon().equals("")) {
                Glide.with(context).load(modelClass.geticon()).placeholder(R.drawable.logo).fitCenter().into(holder.imageview);
            } else {
                if (modelClass.geticon().equals("") && !modelClass.getbackdrop().equals("null")) {
                    Glide.with(context).load(modelClass.getbackdrop()).placeholder(R.drawable.logo).fitCenter().into(holder.imageview);

                } else if (modelClass.geticon().equals("") && modelClass.getbackdrop().equals("null") && modelClass.getcover() != null) {
                    Glide.with(context).load(modelClass.getcover()).placeholder(R.drawable.logo).fitCenter().into(holder.imageview);

                } else {
                    Glide.with(context).load(modelClass.geticonfinal()).placeholder(R.drawable.logo).fitCenter().into(holder.imageview);

                }
            }


            holder.constraintLayout.setOnClickListener(view -> {
                holder.constraintLayout.setVisibility(View.VISIBLE);
                // Only the exact values "EXOPLAYER" and "VLC PLAYER" are handled. Any other stored
                // value leaves the tap doing nothing beyond the visibility call.
                if (SharedPreference.getplayerseries(context).equals("EXOPLAYER")) {
                    // Under EXOPLAYER, a URL containing this marker text is still sent to VLC.
                    // Both sides are upper-cased before contains, so the match ignores letter
                    // case.
                    if (modelClass.getUrl().toUpperCase().contains(("jdjdjjdj").toUpperCase())) {
                        try {
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setPackage("org.videolan.vlc");
                            intent.setDataAndType(Uri.parse(modelClass.getUrl()), "video/h264");
                            // The explicit component targets VLC's video player activity directly.
                            // If VLC is not installed, startActivity throws
                            // ActivityNotFoundException, and the catch opens VLC's store listing
                            // instead.
                            intent.setComponent(new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"));
                            context.startActivity(intent);
                        } catch (final Exception e) {
                            final Intent intent = new Intent(Intent.ACTION_VIEW);
                            intent.setData(Uri.parse(("https://play.google.com/store/apps/details?id=org.videolan.vlc")));
                            context.startActivity(intent);
                        }
                    } else {
                        // The stream URL, the title and the type "series" travel as extras under
                        // the keys Stream_url, name and type. FLAG_ACTIVITY_CLEAR_TOP clears any
                        // activities above an existing LecteurActivity in the task before it is
                        // shown.
                        final Intent intent = new Intent(context, LecteurActivity.class);
                        final Bundle bundle = new Bundle();
                        bundle.putString("Stream_url", modelClass.getUrl());
                        bundle.putString("name", modelClass.getTitle());
                        bundle.putString("type", "series");
                        intent.putExtras(bundle);
                        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                        context.startActivity(intent);
                    }
                } else if (SharedPreference.getplayerseries(context).equals("VLC PLAYER")) {
                    // VLC PLAYER always sends the URL to the external app, with the same
                    // store-page fallback when the app cannot be started.
                    try {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setPackage("org.videolan.vlc");
                        intent.setDataAndType(Uri.parse(modelClass.getUrl()), "video/h264");
                        intent.setComponent(new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"));
                        context.startActivity(intent);
                    } catch (final Exception e) {
                        final Intent intent = new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse(("https://play.google.com/store/apps/details?id=org.videolan.vlc")));
                        context.startActivity(intent);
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

    public static class MovieHolder extends RecyclerView.ViewHolder {

        TextView title;
        ImageView imageview;
        ConstraintLayout constraintLayout;

        public MovieHolder(View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
            imageview = itemView.findViewById(R.id.imageview);
            constraintLayout = itemView.findViewById(R.id.main_layout);
        }
    }
}
