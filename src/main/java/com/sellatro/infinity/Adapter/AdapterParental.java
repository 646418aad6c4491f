/*
 * Shows a list of category rows, each with a name, an icon and a lock state, and lets the user
 * lock or unlock a category by tapping its row. Lock state lives in SharedPreference as a JSON
 * array of objects whose "stream" field holds a category name. Every bind re-reads that string and
 * every tap rewrites it, so the stored value is what all rows share. The three filter methods
 * rebuild the parallel name and icon lists from live, VOD or series category models and then
 * redraw. Any failure while binding, filtering or toggling starts SplashActivity.
 */
package com.sellatro.infinity.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelCatVod;
import com.sellatro.infinity.Model.ModelLiveCat;
import com.sellatro.infinity.Model.ModelSeriesCat;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.SharedPreference;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterParental extends RecyclerView.Adapter<AdapterParental.LatestHolder> {
    /**
     * These keep only the last list passed to each filter method; rows read the name and icon
     * string lists instead.
     */
    private ArrayList<ModelLiveCat> modelClassList1 ;
    private ArrayList<ModelCatVod> modelClassList2 ;
    private ArrayList<ModelSeriesCat> modelClassList3 ;
    private final Context context;
    /**
     * Names shown by the rows, indexed by adapter position. Its size is the item count, so
     * modelClassListicon must be at least as long or binding a row throws and starts
     * SplashActivity.
     */
    private List<String> modelClassList;
    private List<String> modelClassListicon;
    /**
     * Scratch list used when unlocking: each tap rebuilds it with the stored entries that survive,
     * then it is written back as a JSON array.
     */
    public List<JSONObject> list = new ArrayList<>();
    /**
     * Shared by all rows and refilled on every bind, so it reflects the stored lock list only as
     * of the most recent bind.
     */
    ArrayList<String> lockedNames = new ArrayList<>();

    public AdapterParental(Context context, List<String> modelClassList, List<String> modelClassListicon) {
        this.context = context;
        this.modelClassList = modelClassList;
        this.modelClassListicon = modelClassListicon;
    }
    @NonNull
    @Override
    public LatestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_parental, parent, false);
        return new LatestHolder(view);
    }
    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(@NonNull LatestHolder holder, int position) {
        try {
            String categoryName = modelClassList.get(position);
            // Icons are matched to names by position: each filter sets both lists together.
            String iconUrl = modelClassListicon.get(position);
            holder.title.setText(categoryName);
            try {
                // reload the locked streams from the stored list
                lockedNames.clear();
                // The stored value must parse as an array whose elements each have a string
                // "stream". Any parse failure starts SplashActivity and leaves lockedNames partly
                // filled or empty.
                JSONArray ja0 = new JSONArray(SharedPreference.getlock(context));
                for (int k = 0; k < ja0.length(); k++) {
                    JSONObject jo = ja0.getJSONObject(k);
                    String name = jo.getString("stream");
                    lockedNames.add(name);
                }
            } catch (JSONException e) {
                Intent intent = new Intent(context, SplashActivity.class);
                context.startActivity(intent);
                e.printStackTrace();
            }
            // Glide shows R.drawable.logo until the icon URL has loaded.
            Glide.with(context)
                    .load(iconUrl)
                    .placeholder(R.drawable.logo)
                    .into(holder.caticon);

            // Matching uses exact string equality, so one stored entry marks every row that has
            // the same name as locked.
            if(lockedNames.contains(categoryName)){
                holder.imageview.setVisibility(View.VISIBLE);
                holder.ouvert.setVisibility(View.GONE);
            }else {
                holder.imageview.setVisibility(View.GONE);
                holder.ouvert.setVisibility(View.VISIBLE);
            }
            // In "MOBILE" mode only the parentallock area reacts to taps; in any other mode the
            // whole main_layout does. The two listeners do the same thing, so a change to one must
            // be made to the other.
            if(SharedPreference.getmode(context).equals("MOBILE")){
                holder.parentallock.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            // The visible image decides the direction: if "ouvert" shows, the row
                            // counts as unlocked and the tap locks it; otherwise the tap unlocks
                            // it.
                            if(holder.ouvert.getVisibility()==View.VISIBLE){
                                holder.imageview.setVisibility(View.VISIBLE);
                                holder.ouvert.setVisibility(View.GONE);
                                JSONObject jo = new JSONObject();
                                jo.put("stream",categoryName);
                                // Locking appends without checking for an existing entry, so
                                // locking one name repeatedly stores duplicates; the unlock branch
                                // removes all of them at once.
                                JSONArray json = new JSONArray(SharedPreference.getlock(context));
                                json.put(jo);
                                SharedPreference.setlock(context, json.toString());
                            }else {
                                // Unlocking keeps every stored entry whose "stream" differs from
                                // this name. For example,
                                // [{"stream":"A"},{"stream":"B"},{"stream":"A"}] tapped on A is
                                // stored as [{"stream":"B"}].
                                list = new ArrayList<>();
                                holder.imageview.setVisibility(View.GONE);
                                holder.ouvert.setVisibility(View.VISIBLE);
                                JSONArray json = new JSONArray(SharedPreference.getlock(context));
                                for (int k = 0; k < json.length(); k++) {
                                    JSONObject jo = json.getJSONObject(k);
                                    if (!jo.getString("stream").equals(categoryName)){
                                        list.add(jo);
                                    }
                                }
                                JSONArray json1 = new JSONArray(list);
                                SharedPreference.setlock(context, json1.toString());
                            }

                        } catch (JSONException e) {
                            Intent intent = new Intent(context, SplashActivity.class);
                            context.startActivity(intent);
                            e.printStackTrace();
                        }
                    }
                });
            }else {
                // Same toggle as the mobile branch, attached to main_layout.
                holder.constraintLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        try {
                            if(holder.ouvert.getVisibility()==View.VISIBLE){
                                holder.imageview.setVisibility(View.VISIBLE);
                                holder.ouvert.setVisibility(View.GONE);
                                JSONObject jo = new JSONObject();
                                jo.put("stream",categoryName);
                                JSONArray json = new JSONArray(SharedPreference.getlock(context));
                                json.put(jo);
                                SharedPreference.setlock(context, json.toString());
                            }else {
                                list=new ArrayList<>();
                                holder.imageview.setVisibility(View.GONE);
                                holder.ouvert.setVisibility(View.VISIBLE);
                                JSONArray json = new JSONArray(SharedPreference.getlock(context));
                                for (int k = 0; k < json.length(); k++) {
                                    JSONObject jo = json.getJSONObject(k);
                                    if (!jo.getString("stream").equals(categoryName)){
                                        list.add(jo);
                                    }
                                }
                                JSONArray json1 = new JSONArray(list);
                                SharedPreference.setlock(context, json1.toString());
                            }

                        } catch (JSONException e) {
                            Intent intent = new Intent(context, SplashActivity.class);
                            context.startActivity(intent);
                            e.printStackTrace();
                        }
                    }
                });}
        } catch (Exception e) {
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }
    /**
     * Caches the row's views: title_tv for the name, imagecat for the icon, ferme (held in
     * imageview) and ouvert for the two lock images, and main_layout and parentallock as the two
     * possible tap targets.
     */
    public static class LatestHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView caticon,imageview,ouvert;
        ConstraintLayout constraintLayout,parentallock;

        public LatestHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
            imageview = itemView.findViewById(R.id.ferme);
            ouvert = itemView.findViewById(R.id.ouvert);
            caticon = itemView.findViewById(R.id.imagecat);
            constraintLayout = itemView.findViewById(R.id.main_layout);
            parentallock = itemView.findViewById(R.id.parentallock);
        }
    }
    /**
     * Replaces the names that rows display and their icons.
     */
    public void filterlist(ArrayList<ModelLiveCat> filteredList) {
        // Names and icons are taken from each live category in list order, so index i of both new
        // lists refers to the same category. They replace the old lists wholesale before a full
        // redraw.
        try {
            List<String> list = new ArrayList<>();
            this.modelClassList1 = filteredList;
            List<String> icons = new ArrayList<>();
            for (ModelLiveCat category : filteredList) {
                list.add(category.getCategory_name());
                icons.add(category.getPkg_icon());
            }
            // setting new items in list
            // of array list which is filtered.
            modelClassList = list;
            modelClassListicon = icons;
            notifyDataSetChanged();
        } catch (Exception e) {
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }

    }
    /**
     * Same rebuild as filterlist, but for VOD categories, taking the icon from getCategory_icon
     * instead of getPkg_icon.
     */
    public void filterlistvod (ArrayList<ModelCatVod> filteredList) {
        try {
            List<String> list = new ArrayList<>();
            this.modelClassList2 = filteredList;
            List<String> icons = new ArrayList<>();
            for (ModelCatVod model : filteredList) {
                list.add(model.getCategory_name());
                icons.add(model.getCategory_icon());
            }
            // setting new items in list
            // of array list which is filtered.
            modelClassList = list;
            modelClassListicon = icons;
            notifyDataSetChanged();
        } catch (Exception e) {
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }
    /**
     * Same rebuild for series categories, with the icon from getCategory_icon.
     */
    public void filterlistseries (ArrayList<ModelSeriesCat> filteredList) {
        try {
            List<String> list = new ArrayList<>();
            this.modelClassList3 = filteredList;
            List<String> icons = new ArrayList<>();
            for (ModelSeriesCat model : filteredList) {
                list.add(model.getCategory_name());
                icons.add(model.getCategory_icon());
            }
            modelClassList = list;
            modelClassListicon = icons;
            notifyDataSetChanged();
        } catch (Exception e) {
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts names only, so an empty filter result gives zero rows.
        return modelClassList.size();
    }
}
