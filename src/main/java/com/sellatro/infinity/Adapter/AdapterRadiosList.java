/*
 * Shows radio stations as numbered rows with a poster and a favourite marker. Clicking a row plays
 * that station; long-clicking the row or tapping the marker toggles it as a favourite. Favourites
 * are kept in three places that must agree: a JSON object in SharedPreference with "stream_count"
 * and "channels", a list of stream ids in Singleton, and the "Favoris" category inside Singleton's
 * radios JSON. favajout and favremove update all three. selectedPosition marks the row that was
 * last clicked, and every redraw highlights that row and gives it focus. Any failure while
 * binding, filtering or changing favourites starts SplashActivity.
 */
package com.sellatro.infinity.Adapter;

import static android.text.Spanned.SPAN_EXCLUSIVE_EXCLUSIVE;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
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
import com.sellatro.infinity.Activity.RadioActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelRadiosList;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.SharedPreference;
import com.sellatro.infinity.Register.Singleton;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterRadiosList extends RecyclerView.Adapter<AdapterRadiosList.LatestHolder> {
    private final Context context;
    private ArrayList<ModelRadiosList> modelClassList ;
    private ArrayList<ModelRadiosList> modelClassList2 ;
    public List<JSONObject> list = new ArrayList<>();
    /**
     * Set to the position being bound and used only to build the title number, so afterwards it
     * holds whichever row was bound last.
     */
    int cpos;
    /**
     * Row highlighted as the current station. It starts at 0, so the first row is highlighted
     * before any click; a click sets it and redraws every row.
     */
    public int selectedPosition=0;
    /**
     * One span object of each kind, reused for every highlighted title.
     */
    private ForegroundColorSpan white = new ForegroundColorSpan(Color.WHITE);
    private ForegroundColorSpan red = new ForegroundColorSpan(Color.RED);
    private UnderlineSpan line = new UnderlineSpan();


    public AdapterRadiosList(Context context, ArrayList<ModelRadiosList> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;

    }
    @NonNull
    @Override
    public LatestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_live, parent, false);
        return new LatestHolder(view);
    }
    @SuppressLint({"RecyclerView", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull LatestHolder holder, int position, @NonNull List<Object> payloads) {
        // The base implementation forwards to the two-argument onBindViewHolder, so payload
        // updates still rebind the whole row.
        super.onBindViewHolder(holder, position, payloads);
    }

    @SuppressLint({"RecyclerView", "UnsafeOptInUsageError", "SetTextI18n"})
    @Override
    public void onBindViewHolder(@NonNull LatestHolder holder, int position) {
        try {
            cpos = position;
            ModelRadiosList modelLiveChannel = modelClassList.get(position);
            // Titles are numbered from 1: position 0 with the name "Jazz" gives "1. Jazz". An
            // empty name gives an empty plain title, but cp still holds the numbered form, and
            // that is what the highlighted row shows.
            String cp = cpos + 1 + ". " + modelLiveChannel.getName();
            holder.title.setText(TextUtils.isEmpty(modelLiveChannel.getName()) ? "" : cpos + 1 + ". " + modelLiveChannel.getName());
            Glide.with(context)
                    .load(modelLiveChannel.getPoster())
                    .placeholder(R.drawable.logo)
                    .into(holder.imageView);

            // The marker follows the Singleton id list. Leaving it with no drawable is what the
            // toggles later read as "not a favourite".
            if (Singleton.getInstance().getFavorisIdsRadio().contains(modelLiveChannel.getStreamId())) {
                Glide.with(context)
                        .load(R.drawable.favoriteon)
                        .into(holder.favBtn);
            }
            else {
                Glide.with(context)
                        .load((Bitmap) null)
                        .into(holder.favBtn);
            }
            // Default focus effect: the row grows by 3% while focused. For the selected row this
            // listener is replaced below by one that also recolours the title.
            holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        view.setScaleY(1.03f);
                        view.setScaleX(1.03f);
                        view.invalidate();
                    } else {
                        view.setScaleX(1.0f);
                        view.setScaleY(1.0f);
                    }
                }
            });
            holder.constraintLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Both operands are evaluated because of the single &. A station is added only
                    // if the marker is empty and its id is absent from the Singleton list;
                    // otherwise it is removed, so any mismatch between marker and list leads to
                    // removal.
                    if (holder.favBtn.getDrawable() == null & !Singleton.getInstance().getFavorisIdsRadio().contains(modelLiveChannel.getStreamId())) {
                        Toast.makeText(context, "(" + modelLiveChannel.getName() + ")" + context.getString(R.string.Favorisajout), Toast.LENGTH_SHORT).show();
                        Glide.with(context)
                                .load(R.drawable.favoriteon)
                                .into(holder.favBtn);
                        favajout(position);
                    } else {
                        Toast.makeText(context, "(" + modelLiveChannel.getName() + ")" + context.getString(R.string.Favorissup), Toast.LENGTH_SHORT).show();
                        Glide.with(context)
                                .load((Bitmap) null)
                                .into(holder.favBtn);
                        favremove(position);
                    }
                    // Returning true consumes the long click, so it does not also fire the click
                    // that starts playback.
                    return true;
                }
            });
            holder.favBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same toggle as the long click, triggered from the marker itself.
                    if (holder.favBtn.getDrawable() == null & !Singleton.getInstance().getFavorisIdsRadio().contains(modelLiveChannel.getStreamId())) {
                        Toast.makeText(context, "(" + modelLiveChannel.getName() + ")" + context.getString(R.string.Favorisajout), Toast.LENGTH_SHORT).show();
                        Glide.with(context)
                                .load(R.drawable.favoriteon)
                                .into(holder.favBtn);
                        favajout(position);
                    } else {
                        Toast.makeText(context, "(" + modelLiveChannel.getName() + ")" + context.getString(R.string.Favorissup), Toast.LENGTH_SHORT).show();
                        Glide.with(context)
                                .load((Bitmap) null)
                                .into(holder.favBtn);
                        favremove(position);
                    }
                }
            });
            // For the selected row the title is underlined, red when unfocused and white when
            // focused; the row gets the bordertrailer background and requests focus. Other rows
            // clear both backgrounds, which matters because a recycled holder may come from the
            // selected row.
            if(selectedPosition == position){
                holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean hasFocus) {
                        if (hasFocus) {
                            SpannableString cpl = new SpannableString(cp);
                            cpl.setSpan(line, 0, cpl.length(), 0);
                            cpl.setSpan(white, 0, cpl.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.title.setText(cpl);
                            view.setScaleY(1.03f);
                            view.setScaleX(1.03f);
                            view.invalidate();
                        } else {
                            SpannableString cpl = new SpannableString(cp);
                            cpl.setSpan(line, 0, cpl.length(), 0);
                            cpl.setSpan(red, 0, cpl.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.title.setText(cpl);
                            view.setScaleY(1.0f);
                            view.setScaleX(1.0f);
                        }
                    }
                });

                SpannableString cpl = new SpannableString(cp);
                cpl.setSpan(line, 0, cpl.length(), 0);
                cpl.setSpan(red, 0, cpl.length(), SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.title.setText(cpl);
                holder.constraintLayout.setBackground(context.getDrawable(R.drawable.bordertrailer));
                holder.itemView.requestFocus();
            }
            else {
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                holder.constraintLayout.setBackground(null);
            }
            // Clicking makes this row the selected one, redraws all rows and pauses the Singleton
            // player. It then hands the stream URL to the context, which must be a
            // RadioActivity.radiodirect for the cast to succeed.
            holder.constraintLayout.setOnClickListener(view -> {
                selectedPosition= position;
                notifyDataSetChanged();
                holder.constraintLayout.setVisibility(View.VISIBLE);
                Singleton.getInstance().getlibplayer().pause();
                RadioActivity.radiodirect radio=(RadioActivity.radiodirect)context;
                radio.lecteur(modelLiveChannel.getStream(),context);
            });
        }catch (Exception e){
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }

    }

    public static class LatestHolder extends RecyclerView.ViewHolder {
        TextView title;
        ImageView imageView,favBtn;
        ConstraintLayout  constraintLayout;

        public LatestHolder(@NonNull View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            title = itemView.findViewById(R.id.title_tv);
            favBtn = itemView.findViewById(R.id.favbtn);
            constraintLayout = itemView.findViewById(R.id.main_layout);
        }
    }
    /**
     * Uses the caller's list itself and redraws. selectedPosition is not reset, so the highlight
     * stays on the same index in the new list.
     */
    public void filterlist(ArrayList<ModelRadiosList> filteredList) {
        try {
            this.modelClassList = filteredList;
            // below line is to notify our adapter
            // as change in recycler view data.
            notifyDataSetChanged();
        } catch (Exception e) {
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }

    }


    /**
     * Builds a channel entry with the station's id, name, poster, stream URL and a category_id of
     * 0. The stored favourites object must already hold an int "stream_count" and a "channels"
     * array: a count of 3 becomes 4 and the entry is appended. The id is then added to the
     * Singleton list, and the "Favoris" category in Singleton's radios JSON gets the same count
     * bump and entry. Duplicates are not checked.
     */
    public void favajout(int position){
        ModelRadiosList modelLiveChannel = modelClassList.get(position);
        JSONObject jo = new JSONObject();
        try {
            jo.put("id", modelLiveChannel.getStreamId());
            jo.put("stream_display_name", modelLiveChannel.getName());
            jo.put("category_id", 0);
            jo.put("stream_icon", modelLiveChannel.getPoster());
            jo.put("stream_url", modelLiveChannel.getStream());
            JSONObject json = new JSONObject(SharedPreference.getFavorisRadio(context));
            Integer num = json.getInt("stream_count");
            Integer fav = num + 1;
            json.put("stream_count", fav);
            JSONArray ja0 = json.getJSONArray("channels");
            ja0.put(jo);
            json.put("channels", ja0);
            SharedPreference.setFavorisRadio(context,json.toString());

            ArrayList<String> favorisIds =Singleton.getInstance().getFavorisIdsRadio();
            favorisIds.add(modelLiveChannel.getStreamId());
            Singleton.getInstance().setFavorisIdsRadio( favorisIds);

            // Every category named "Favoris" is updated; if none exists, the radios JSON is
            // written back with the same content.
            JSONArray jsonArray1=new JSONArray(Singleton.getInstance().getJsonRadios());
            for(int i=0;i<jsonArray1.length();i++){
                JSONObject jsonObject1=jsonArray1.getJSONObject(i);
                if (jsonObject1.getString("category_name").equals("Favoris")){
                    Integer favS = jsonObject1.getInt("stream_count")+1;
                    jsonObject1.put("stream_count",favS);
                    JSONArray channelsR= jsonObject1.getJSONArray("channels");
                    channelsR.put(jo);
                }
            }
            Singleton.getInstance().setJsonRadios(jsonArray1.toString());
        }catch (JSONException e){
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }
    /**
     * Removal rebuilds rather than edits. Every stored channel whose "id" differs from this
     * station's is kept, and the Singleton id list is replaced by the ids of those remaining
     * channels.
     */
    public void favremove(int position){
        ModelRadiosList modelLiveChannel=modelClassList.get(position);
        String favorisJson=SharedPreference.getFavorisRadio(context);
        try {
            JSONObject favoris= new JSONObject(favorisJson);
            Integer num = favoris.getInt("stream_count");
            // The count is decremented once whether or not a matching channel is found, and one
            // call removes every entry that has this id.
            Integer fav = num - 1;

            list =new ArrayList<>();
            ArrayList<String> favorisIds =new ArrayList<>();

            JSONArray jarray =favoris.getJSONArray("channels");
            for(int i=0;i<jarray.length();i++) {
                JSONObject channel = jarray.getJSONObject(i);
                if (!channel.getString("id").equals(modelLiveChannel.getStreamId())){
                    list.add(channel);
                    String sid= channel.getString("id");
                    favorisIds.add(sid);
                }
            }
            Singleton.getInstance().setFavorisIdsRadio( favorisIds);

            JSONArray json1 = new JSONArray(list);
            // The favourites object is recreated with fixed fields (id 0, name "Favoris", not
            // locked, parent 0) and the decremented count, so any other fields the stored object
            // had are dropped.
            JSONObject finalresult=new JSONObject();
            finalresult.put("id",0);
            finalresult.put("category_name","Favoris");
            finalresult.put("category_icon",0);
            finalresult.put("cat_order","");
            finalresult.put("isLocked",false);
            finalresult.put("stream_count",fav);
            finalresult.put("parent_id",0);
            if(list.size()==0){
                finalresult.put("channels",new JSONArray());
            }else {
                finalresult.put("channels",json1);
            }
            SharedPreference.setFavorisRadio(context,finalresult.toString());

            // The rebuilt object replaces each "Favoris" category in Singleton's radios JSON;
            // other categories are copied across unchanged.
            JSONArray jsonArray1=new JSONArray(Singleton.getInstance().getJsonRadios());
            JSONArray arrayresult= new JSONArray();
            for(int i=0;i<jsonArray1.length();i++) {
                JSONObject category = jsonArray1.getJSONObject(i);
                if (category.getString("category_name").equals("Favoris")) {
                    arrayresult.put(finalresult);
                } else {
                    arrayresult.put(category);
                }
            }
            Singleton.getInstance().setJsonRadios(arrayresult.toString());
            // When the category on screen is "Favoris", the adapter switches to the remaining
            // favourites at once, so the removed station disappears from view.
            if(Singleton.getInstance().getCatname().equals("Favoris")){
                modelClassList2 =ModelRadiosList.fromJson(json1);
                setData(modelClassList2);
            }
        } catch (JSONException e) {
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }

    /**
     * Swaps in the given list itself and redraws all rows.
     */
    public void setData(ArrayList<ModelRadiosList> itemList) {
        // Set the data for the adapter
        this.modelClassList = itemList;

        // Notify the adapter that the data has changed
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        // An empty list gives zero rows.
        return modelClassList.size();
    }

  @Override
    public int findRelativeAdapterPositionIn(@NonNull RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, @NonNull RecyclerView.ViewHolder viewHolder, int localPosition) {
        // Delegates unchanged to the base implementation.
        return super.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition);
    }
}
