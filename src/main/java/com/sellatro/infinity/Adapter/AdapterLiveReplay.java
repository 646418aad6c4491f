/*
 * Lists channels that offer replay, reusing the live channel row layout with its favourite star
 * hidden. Each bound row shows the replay category currently chosen in the Singleton, a number
 * taken from its list position, and the channel poster. A click opens ReplayActivity.FetshEpg with
 * the channel's stream id, archive duration and name. filterlist swaps the list and toggles the
 * Singleton's empty-list message. Exceptions in binding or filtering open SplashActivity.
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
import com.sellatro.infinity.Activity.ReplayActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelCatReplay;
import com.sellatro.infinity.Model.ModelLiveReplay;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.Singleton;

import java.util.ArrayList;
import java.util.List;

public class AdapterLiveReplay extends RecyclerView.Adapter<AdapterLiveReplay.LatestHolder> {

    private final Context context;
    /**
     * Not final because filterlist replaces it with each filtered list.
     */
    private List<ModelLiveReplay> modelClassList;

    public AdapterLiveReplay(Context context, List<ModelLiveReplay> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;

    }

    @NonNull
    @Override
    public LatestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_liste, parent, false);
        return new LatestHolder(view);

    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LatestHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            ModelLiveReplay modelclass = modelClassList.get(position);
            // Replay rows have no favourites, so the star from the shared live layout is hidden.
            // INVISIBLE keeps the space it takes up.
            holder.favbtn.setVisibility(View.INVISIBLE);
            // Every row shows the same text: the name of the category at the Singleton's replay
            // position. An index outside the category list, or an element that is not a
            // ModelCatReplay, throws and opens SplashActivity.
            holder.info.setText(((ModelCatReplay) Singleton.getInstance().getmodelReplay().get(Singleton.getInstance().getPositionReplay())).getCategoryName());
            // Numbers come from the adapter position, not from the model, so they restart after
            // filtering: three matching channels read 1, 2 and 3 whatever their place in the full
            // list.
            holder.title.setText(TextUtils.isEmpty(modelclass.getName()) ? "" : String.valueOf(position + 1) + ". " + modelclass.getName());
            Glide.with(context).load(modelclass.getPoster()).placeholder(R.drawable.logo).into(holder.imageView);

            // A focused row grows only to 101% and returns to normal when focus leaves.
            holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        view.setScaleX(1.01f);
                        view.setScaleY(1.01f);
                        holder.constraintLayout.invalidate();
                    } else {
                        view.setScaleX(1f);
                        view.setScaleY(1f);
                    }
                }
            });

            holder.constraintLayout.setOnClickListener(view -> {
                holder.constraintLayout.setVisibility(View.VISIBLE);

                // All three extras are strings, and duret carries the getTvArchiveDur value.
                Intent intent = new Intent(context, ReplayActivity.FetshEpg.class);
                Bundle bundle = new Bundle();
                bundle.putString("stream_id", modelclass.getStreamId());
                bundle.putString("duret", modelclass.getTvArchiveDur());
                bundle.putString("namechaine", modelclass.getName());
                intent.putExtras(bundle);
                context.startActivity(intent);

            });

        } catch (Exception e) {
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
     * Looks up the row's views once for each inflated layout, so binding only sets values.
     */
    public static class LatestHolder extends RecyclerView.ViewHolder {

        ImageView imageView, favbtn;
        TextView info, title, num;
        ConstraintLayout constraintLayout;

        public LatestHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            title = itemView.findViewById(R.id.title_tv);
            favbtn = itemView.findViewById(R.id.favbtn);
            info = itemView.findViewById(R.id.info);
            constraintLayout = itemView.findViewById(R.id.main_layout);

        }
    }

    /**
     * Works like the live channel filter, but shows the AucuneChaineRattraper message when the
     * filtered list is empty. Otherwise the TextView is set INVISIBLE, and the adapter is
     * refreshed in both cases.
     */
    public void filterlist(ArrayList<ModelLiveReplay> modelClassList) {
        try {
            this.modelClassList = modelClassList;
            if (modelClassList.size() == 0) {
                Singleton.getInstance().getAucune().setText(R.string.AucuneChaineRattraper);
                Singleton.getInstance().getAucune().setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            } else {
                Singleton.getInstance().getAucune().setVisibility(View.INVISIBLE);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }

    }
}
