/*
 * Shows live TV channels as RecyclerView rows and lets the user mark or unmark each one as a
 * favourite. Favourites are kept in three places that favajout and favremove update together: the
 * JSON stored through SharedPreference, the stream-id list in the Singleton, and the Favoris
 * package inside the Singleton's cached package JSON. onBindViewHolder reads the Singleton id list
 * to draw the star, and a long press or a tap on the star calls favajout or favremove. filterlist
 * and setData swap the displayed list. A row click records the channel number in the Singleton and
 * opens the mobile or device player, depending on the stored mode.
 */
package com.sellatro.infinity.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.sellatro.infinity.Activity.LiveTvDiviceActivity;
import com.sellatro.infinity.Activity.LiveTvMobileActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelLiveChannel;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.SharedPreference;
import com.sellatro.infinity.Register.Singleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterLiveChannel extends RecyclerView.Adapter<AdapterLiveChannel.LatestHolder> {

    private final Context context;
    /**
     * Public, and replaced as a whole by setData, filterlist and favremove. The positions passed
     * to favajout and favremove index into whichever list is current.
     */
    public ArrayList<ModelLiveChannel> modelClassList;

    /**
     * Rebuilt by each favremove call to hold the favourite JSON entries that remain after the
     * removal.
     */
    public List<JSONObject> list = new ArrayList<>();


    public AdapterLiveChannel(Context context, ArrayList<ModelLiveChannel> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;

    }

    @NonNull
    @Override
    public LatestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_liste, parent, false);
        return new LatestHolder(view);

    }

    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<ModelLiveChannel> modelClassList) {
        // The whole list is swapped, so every row is rebound rather than compared item by item.
        this.modelClassList = modelClassList;
        notifyDataSetChanged();
    }


    @Override
    public void onBindViewHolder(@NonNull LatestHolder holder, @SuppressLint("RecyclerView") int position) {

        try {
            ModelLiveChannel modelclass = modelClassList.get(position);
            // The shown number is one higher than getNum: num 4 and name Sport give "5. Sport". An
            // empty or null name leaves the title blank, number included.
            holder.title.setText(TextUtils.isEmpty(modelclass.getName()) ? "" : (modelclass.getNum() + 1) + ". " + modelclass.getName());

            ArrayList<String> favorisids = Singleton.getInstance().getFavorisIds();
            // The star is drawn from the Singleton id list, not from the row's current icon.
            // Loading a null bitmap clears a star left in a recycled holder by another channel.
            if (favorisids.contains(modelclass.getStreamId())) {
                Glide.with(context).load(R.drawable.favoriteon).into(holder.favBtn);
            } else {
                Glide.with(context).load((Bitmap) null).into(holder.favBtn);
            }
            //fav aujout
            holder.constraintLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    // Adds only when the star is blank and the id is not yet a favourite. In every
                    // other case the channel is removed, so any mismatch between the icon and the
                    // id list ends in removal.
                    if (holder.favBtn.getDrawable() == null & !Singleton.getInstance().getFavorisIds().contains(modelclass.getStreamId())) {
                        Toast.makeText(context, "(" + modelclass.getName() + ")" + context.getString(R.string.Favorisajout), Toast.LENGTH_SHORT).show();
                        Glide.with(context).load(R.drawable.favoriteon).into(holder.favBtn);
                        favajout(position);
                    } else {
                        Toast.makeText(context, "(" + modelclass.getName() + ")" + context.getString(R.string.Favorissup), Toast.LENGTH_SHORT).show();
                        Glide.with(context).load((Bitmap) null).into(holder.favBtn);
                        favremove(position);
                    }

                    // Returning true consumes the long press, so the row's click listener does not
                    // also open the player.
                    return true;
                }
            });

            // The star tap repeats the long-press toggle exactly, so the two blocks must be
            // changed together.
            holder.favBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (holder.favBtn.getDrawable() == null & !Singleton.getInstance().getFavorisIds().contains(modelclass.getStreamId())) {
                        Toast.makeText(context, "(" + modelclass.getName() + ")" + context.getString(R.string.Favorisajout), Toast.LENGTH_SHORT).show();
                        Glide.with(context).load(R.drawable.favoriteon).into(holder.favBtn);
                        favajout(position);
                    } else {
                        Toast.makeText(context, "(" + modelclass.getName() + ")" + context.getString(R.string.Favorissup), Toast.LENGTH_SHORT).show();
                        Glide.with(context).load((Bitmap) null).into(holder.favBtn);
                        favremove(position);
                    }


                }
            });

            // Posters are decoded at 100x100 pixels in TV mode and at 200x200 in any other mode.
            if (SharedPreference.getmode(context).equals("TV")) {
                Glide.with(context).load(modelclass.getPoster())
                        .placeholder(R.drawable.logo)
                        .apply(new RequestOptions().override(100, 100))
                        .into(holder.imageView);
            } else {
                Glide.with(context).load(modelclass.getPoster())
                        .placeholder(R.drawable.logo)
                        .apply(new RequestOptions().override(200, 200))
                        .into(holder.imageView);
            }


            holder.constraintLayout.setOnClickListener(view -> {
                holder.constraintLayout.setVisibility(View.VISIBLE);
                // The channel number is stored in the Singleton before the activity starts, so it
                // is already set when the player opens.
                Singleton.getInstance().setPosition(modelclass.getNum());

                // Only the exact mode MOBILE opens LiveTvMobileActivity; TV or any other value
                // opens LiveTvDiviceActivity. Both receive the same Stream_url and Stream_id keys.
                if (SharedPreference.getmode(context).equals("MOBILE")) {
                    Intent intent = new Intent(context, LiveTvMobileActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Stream_url", modelclass.getStream_url());
                    bundle.putString("Stream_id", modelclass.getStreamId());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, LiveTvDiviceActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putString("Stream_url", modelclass.getStream_url());
                    bundle.putString("Stream_id", modelclass.getStreamId());
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }

            });


        } catch (Exception e) {
            // Any exception while binding opens SplashActivity and prints the trace.
            Intent intent = new Intent(context, SplashActivity.class);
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
        TextView title;
        ImageView favBtn;
        ConstraintLayout constraintLayout;

        public LatestHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            title = itemView.findViewById(R.id.title_tv);
            favBtn = itemView.findViewById(R.id.favbtn);
            constraintLayout = itemView.findViewById(R.id.main_layout);

        }
    }


    /**
     * Swaps in a filtered list and toggles the empty-list TextView held by the Singleton. With
     * zero channels it shows the Aucunechaine text; otherwise it is set INVISIBLE, so it still
     * takes up its layout space. The adapter is refreshed in both cases.
     */
    public void filterlist(ArrayList<ModelLiveChannel> modelClassList) {
        try {
            this.modelClassList = modelClassList;
            if (modelClassList.size() == 0) {
                Singleton.getInstance().getAucune().setText(R.string.Aucunechaine);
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


    /**
     * Adds the channel at position to favourites in three steps: the stored favourites JSON, then
     * the Singleton id list, then the Favoris package in the Singleton's cached JSON. It does no
     * duplicate check; both callers check the id list first. A JSONException opens SplashActivity,
     * and steps already finished are not undone.
     */
    public void favajout(int position) {

        ModelLiveChannel chaine = modelClassList.get(position);
        JSONObject newChaineFavCreer = new JSONObject();

        try {
            newChaineFavCreer.put("stream_id", chaine.getStreamId());
            newChaineFavCreer.put("stream_name", chaine.getName());
            newChaineFavCreer.put("stream_pkg_id", 125);
            newChaineFavCreer.put("stream_icon", chaine.getPoster());
            newChaineFavCreer.put("stream_url", chaine.getStream_url());


            // add json object to favorisdata
            JSONObject sharedFavData = new JSONObject(SharedPreference.getSharedFavoris(context));
            // Throws if the stored object has no pkg_channels array, which ends in SplashActivity
            // before anything is saved.
            JSONArray favarray = sharedFavData.getJSONArray("pkg_channels");
            favarray.put(newChaineFavCreer);
            sharedFavData.put("pkg_channels", favarray);
            SharedPreference.setSharedFavoris(context, sharedFavData.toString());

            //set favorisId
            ArrayList<String> favorisids = Singleton.getInstance().getFavorisIds();
            favorisids.add(chaine.getStreamId());
            Singleton.getInstance().setFavorisIds(favorisids);

            //add json object to pkg _channels
            JSONArray jsonArray = new JSONArray(Singleton.getInstance().getJson());
            // Every package named exactly Favoris gets the new entry. If the cache has no such
            // package, the favourite is saved only in preferences and in the id list.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemData = jsonArray.getJSONObject(i);
                String name = itemData.getString("pkg_name");
                if (name.equals("Favoris")) {
                    itemData.getJSONArray("pkg_channels").put(newChaineFavCreer);
                }
            }
            // The cache is kept as a string, so the edited array must be serialized and written
            // back before the change takes effect.
            Singleton.getInstance().setJson(jsonArray.toString());


        } catch (JSONException e) {
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }


    /**
     * Removes the channel at position from favourites by rebuilding the stored data instead of
     * editing it. Every stored entry with a matching stream_id is dropped, so duplicates go
     * together. With ids a, b and c, removing b leaves both the stored array and the Singleton id
     * list as a, c.
     */
    public void favremove(int position) {


        ModelLiveChannel chaine = modelClassList.get(position);
        String sharedFavData = SharedPreference.getSharedFavoris(context);
        JSONObject favdata = null;
        try {
            favdata = new JSONObject(sharedFavData);
            list = new ArrayList<>();
            ArrayList<String> streamIdsList = new ArrayList<>();


            JSONArray array = favdata.getJSONArray("pkg_channels");
            // The id list is rebuilt from the stored entries, so afterwards it matches what
            // preferences hold, not what the list held before.
            for (int i = 0; i < array.length(); i++) {
                JSONObject obj = array.getJSONObject(i);
                if (!obj.getString("stream_id").equals(chaine.getStreamId())) {
                    String streamId = obj.getString("stream_id");
                    list.add(obj);
                    streamIdsList.add(streamId);
                }
            }

            // set favorisids after remove item fav
            Singleton.getInstance().setFavorisIds(streamIdsList);
            //convert list in json array
            JSONArray newArray = new JSONArray(list);

            // data save in favlistremove
            JSONObject favListRemove = new JSONObject();
            // The stored favourites object is rebuilt with fixed Favoris package fields, so any
            // other fields it had are replaced by these values.
            favListRemove.put("pkg_id", 0);
            favListRemove.put("pkg_name", "Favoris");
            favListRemove.put("pkg_type", 0);
            favListRemove.put("pkg_icon", "");
            favListRemove.put("pkg_order", 0);
            favListRemove.put("pkg_parent", 0);
            favListRemove.put("is_adult", 0);
            if (list.size() == 0) {
                favListRemove.put("pkg_channels", new JSONArray());
            } else {
                favListRemove.put("pkg_channels", newArray);
            }


            SharedPreference.setSharedFavoris(context, favListRemove.toString());

            //edit item fav pkg_channels
            JSONArray jsonArray = new JSONArray(Singleton.getInstance().getJson());
            JSONArray newJsonArray = new JSONArray();
            // In the cache, the Favoris package is replaced whole by the rebuilt object. Other
            // packages are copied unchanged and in the same order.
            for (int i = 0; i < jsonArray.length(); i++) {
                JSONObject itemData = jsonArray.getJSONObject(i);
                String name = itemData.getString("pkg_name");
                if (name.equals("Favoris")) {
                    newJsonArray.put(favListRemove);
                } else {
                    newJsonArray.put(itemData);
                }
            }
            Singleton.getInstance().setJson(newJsonArray.toString());


            // The adapter's list is rebuilt only while the Favoris category is showing, so the
            // removed channel disappears at once. In other categories the row stays and only its
            // star is cleared by the caller.
            if (Singleton.getInstance().getCatname().equals("Favoris")) {
                modelClassList = ModelLiveChannel.fromJson(newArray);
                setData(modelClassList);
            }


        } catch (JSONException e) {
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }


}
