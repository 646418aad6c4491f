/*
 * Binds radio categories into a RecyclerView and, on click, looks up the category in the radio
 * JSON held by Singleton to find its first stream url. Binding chooses the TV or mobile layout,
 * the icon and the stream count, and stores the whole list in Singleton. The click stores the
 * category name, stream and position in Singleton before it starts the player. filterlist replaces
 * the list and toggles the empty message and the infinite mode of views held by Singleton, taking
 * the count given to the constructor as the full size.
 */
package com.sellatro.infinity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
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
import com.sellatro.infinity.Activity.RadioActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelCatRadios;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.SharedPreference;
import com.sellatro.infinity.Register.Singleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter for radio categories. A click opens RadioActivity.radiodirect with the category's first
 * stream url, if one was found; unreadable radio JSON opens SplashActivity instead.
 */
public class AdapterCatRadios extends RecyclerView.Adapter<AdapterCatRadios.LatestHolder> {

    /**
     * Set by the click handler to the stream url of the clicked category's first channel; it stays
     * null when the category reports no streams.
     */
    public String Stream_url;
    /**
     * Full number of categories; filterlist compares the new list's size with it to decide
     * infinite mode.
     */
    private final int count;
    private ArrayList<ModelCatRadios> modelClassList;
    private final Context context;
    public String stream_id;

    public AdapterCatRadios(Context context, ArrayList<ModelCatRadios> results,int count) {
        this.context = context;
        modelClassList = results;
        this.count = count;
    }

    @Override
    public LatestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Stored mode "TV" gets the TV item layout; any other mode gets the regular one.
            if (SharedPreference.getmode(context).equals("TV")) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_boall_tv, parent, false);
                return new LatestHolder(view);
            } else {
                View view = LayoutInflater.from(context).inflate(R.layout.item_boall, parent, false);
                return new LatestHolder(view);
            }
    }

    @Override
    public void onBindViewHolder(final LatestHolder holder, final int position) {
        try {
            final ModelCatRadios modelClass = modelClassList.get(position);

            // TV mode takes the icon and row sizes from Singleton so all rows match.
            if (SharedPreference.getmode(context).equals("TV")) {
                holder.imageView.getLayoutParams().width = Singleton.getInstance().getwidthfinal();
                holder.imageView.getLayoutParams().height = Singleton.getInstance().getheightfinal();
                holder.constraintLayout.getLayoutParams().width = Singleton.getInstance().getwidthfinal();
            }

            // Category id "0" shows the bundled favicon; other ids load the category icon, with
            // the logo as placeholder.
            if (modelClass.getCategory_id().equals("0")) {
                Glide.with(context).load(R.drawable.favicon)
                        .placeholder(R.drawable.logo)
                        .into(holder.imageView);
            } else {
                Glide.with(context)
                        .load(modelClass.getCategory_icon())
                        .placeholder(R.drawable.logo)
                        .into(holder.imageView);
            }

            // Shows the stream count exactly as the model holds it, not the length of a channel
            // list.
            holder.textcount.setText(modelClass.getStream_count());

            String title = modelClass.getCategory_name();
            holder.title.setText(TextUtils.isEmpty(title) ? "" : title);

            // TV focus effect: the row is scaled to 1.1 and the icon bordered while focused, and
            // restored when focus leaves; the border needs API 21 for Context.getDrawable.
            if (SharedPreference.getmode(context).equals("TV")) {
                holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {

                        if (hasFocus) {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                holder.imageView.setBackground(context.getDrawable(R.drawable.bordercatb));
                            }
                            v.setScaleY(1.1f);
                            v.setScaleX(1.1f);
                            v.invalidate();
                        } else {
                            holder.imageView.setBackground(null);
                            v.setScaleX(1.0f);
                            v.setScaleY(1.0f);
                        }
                    }
                });
            }
            // The full list is stored in Singleton on every bind.
            Singleton.getInstance().setmodelradio(modelClassList);

            holder.constraintLayout.setOnClickListener(v -> {
                holder.constraintLayout.setVisibility(View.VISIBLE);
                // Cleared first so a url found by an earlier click is never sent for this
                // category.
                Stream_url = null;
                // Categories are matched on the "id" field of the radio JSON, and only the first
                // match is used.
                String cat = Singleton.getInstance().getJsonRadios();
                try {
                    JSONArray json = new JSONArray(cat);
                    for (int i = 0; i < json.length(); i++) {
                        JSONObject c = json.getJSONObject(i);
                        String catid = c.getString("id");
                        if (catid.equals(modelClass.getCategory_id())) {
                            Singleton.getInstance().setPosition(0);
                            Singleton.getInstance().setCatname(modelClass.getCategory_name());

                            // The matched object's JSON text is wrapped in brackets to form a
                            // one-element array, so the loop below reads just that category.
                            String result = json.getString(i);
                            String result2 = "["+result+"]";
                            JSONArray json3 = new JSONArray(result2);
                            ModelCatRadios.fromJson(json3);
                            for (int i3 = 0; i3 < json3.length(); i3++) {
                                JSONObject c3 = json3.getJSONObject(i3);
                                JSONArray channels = c3.getJSONArray("channels");
                                String Streamcount = c3.getString("stream_count");
                                // A stream_count of "0" leaves Stream_url null; any other value
                                // reads channel 0, so a non-zero count with an empty "channels"
                                // array throws and ends in the catch below.
                                if (Streamcount.equals("0")) {
                                } else {
                                    // One pass only: the first channel's url is the one sent to
                                    // the player.
                                    for (int j = 0; j < 1; j++) {
                                        JSONObject ch = channels.getJSONObject(0);
                                        Stream_url = ch.getString("stream_url");
                                    }
                                }
                            }
                            break;
                        }
                    }
                } catch (JSONException ex) {
                    Intent intent = new Intent(context, SplashActivity.class);
                    context.startActivity(intent);
                    ex.printStackTrace();
                    // Returning here keeps the radio screen from opening as well as
                    // SplashActivity.
                    return;
                }
                // Stream_url is reset on each click, so it is null when the category has no
                // station.
                Singleton.getInstance().setPositionradio(position);
                // The player gets the url, which may be null, plus the category id, icon and name;
                // the url is also stored with Singleton.setStream.
                Intent intent = new Intent(context, RadioActivity.radiodirect.class);
                Bundle bundle = new Bundle();
                bundle.putString("Stream_url", Stream_url);
                bundle.putString("catid", modelClass.getCategory_id());
                bundle.putString("imageview", modelClass.getCategory_icon());
                bundle.putString("categoryname", modelClass.getCategory_name());
                Singleton.getInstance().setCatname(modelClass.getCategory_name());
                Singleton.getInstance().setStream(Stream_url);
                intent.putExtras(bundle);
                context.startActivity(intent);
            });
        }catch (Exception e){
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which filterlist may replace.
        return modelClassList.size();
    }

    /**
     * Looks up the row's icon, title, count and clickable layout once per view.
     */
    public static class LatestHolder extends RecyclerView.ViewHolder {

        ImageView imageView;

        TextView title,textcount;

        ConstraintLayout constraintLayout;

        public LatestHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            title = view.findViewById(R.id.title_tv);
            textcount = view.findViewById(R.id.textcount);
            constraintLayout = view.findViewById(R.id.main_layout);

        }
    }

    /**
     * Replaces the list and updates the views held by Singleton. With count 8, a new list of 8
     * turns infinite mode on, 3 turns it off, and 0 shows the no-category message and hides the
     * view.
     */
    public void filterlist(ArrayList<ModelCatRadios> modelLiveList) {
        try {
            modelClassList = modelLiveList;
            if (modelClassList.size() == 0) {
                Singleton.getInstance().getAucune().setText(R.string.AucuneCategory);
                Singleton.getInstance().getAucune().setVisibility(View.VISIBLE);
                Singleton.getInstance().getViewboall().setVisibility(View.INVISIBLE);
                notifyDataSetChanged();
            } else {
                if (modelClassList.size() == count) {
                    Singleton.getInstance().getAucune().setVisibility(View.INVISIBLE);
                    Singleton.getInstance().getViewboall().setVisibility(View.VISIBLE);
                    Singleton.getInstance().getViewboall().setInfinite(true);
                    notifyDataSetChanged();
                } else {
                    Singleton.getInstance().getAucune().setVisibility(View.INVISIBLE);
                    Singleton.getInstance().getViewboall().setVisibility(View.VISIBLE);
                    Singleton.getInstance().getViewboall().setInfinite(false);
                    notifyDataSetChanged();
                }
            }
        }catch (Exception e){
            // Any exception here, for example from the views fetched from Singleton, opens
            // SplashActivity.
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }
}
