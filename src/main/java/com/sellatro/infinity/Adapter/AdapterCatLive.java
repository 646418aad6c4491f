/*
 * Binds live TV categories into a RecyclerView and turns a click on a category into navigation.
 * Each bind reads the display mode, the stored lock list and the category model to choose the
 * layout, the lock icon, the icon image and the channel count, and it also stores the full list in
 * Singleton. A click on a locked category, or on one whose adult flag is "1" while the activation
 * code is "1", first asks for the parental code. After that, in view type "TYPE 1", the category's
 * raw JSON in Singleton is searched for its first channel, which opens a player if one is found
 * and the channel list if not. filterlist swaps in a new list and sets the empty message and the
 * infinite mode of views held by Singleton.
 */
package com.sellatro.infinity.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sellatro.infinity.Activity.LiveListActivity;
import com.sellatro.infinity.Activity.LiveTvDiviceActivity;
import com.sellatro.infinity.Activity.LiveTvMobileActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelLiveCat;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.SharedPreference;
import com.sellatro.infinity.Register.Singleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterCatLive extends RecyclerView.Adapter<AdapterCatLive.LatestHolder> {

    /**
     * Set only by the click handlers to the first channel's stream url of the clicked category,
     * then passed to the player; it is shared by all rows, so it holds whatever the latest click
     * found.
     */
    public String Stream_url;
    /**
     * Used only for its size, which filterlist compares with the new list's size to tell whether
     * the whole unfiltered list is shown.
     */
    private final ArrayList<Integer> count;
    ArrayList<ModelLiveCat> modelClassList;
    final Context context;
    /**
     * Paired with Stream_url: the stream_id of the same first channel, sent as the "Stream_id"
     * extra.
     */
    public String stream_id;
    /**
     * Category names that need the parental code; filled from the stored lock JSON during binding
     * and read both at bind time and on click.
     */
    public ArrayList<String> lockedNames = new ArrayList<>();


    /**
     * Keeps the caller's list object itself, so later changes to it show up here; filterlist can
     * replace it with another list.
     */
    public AdapterCatLive(Context context, ArrayList<ModelLiveCat> results, ArrayList<Integer> count) {
        this.context = context;
        modelClassList = results;
        this.count = count;
    }

    @Override
    public LatestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The layout is picked per view from the stored mode: "TV" gets the TV item layout,
            // any other value gets the regular one.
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
            final ModelLiveCat modelClass = modelClassList.get(position);

            if (SharedPreference.getmode(context).equals("TV")) {
                // In TV mode the icon and row sizes come from Singleton, so every row has the same
                // size whatever the image loaded.
                holder.imageView.getLayoutParams().width = Singleton.getInstance().getwidthfinal();
                holder.imageView.getLayoutParams().height = Singleton.getInstance().getheightfinal();
                holder.constraintLayout.getLayoutParams().width = Singleton.getInstance().getwidthfinal();
            }

            // The stored lock value must be a JSON array of objects with a "stream" key. A
            // malformed value starts SplashActivity, but binding still goes on with whatever
            // lockedNames already holds.
            try {
                //---------------------lock channel-------------------------------
                JSONArray json2 = new JSONArray(SharedPreference.getlock(context));
                // Each entry's "stream" value is treated as a category name; it is matched against
                // the row's category name just below.
                for (int i = 0; i < json2.length(); i++) {
                    JSONObject c = json2.getJSONObject(i);
                    String name = c.getString("stream");
                    lockedNames.add(name);
                }
            } catch (JSONException ex) {
                Intent intent = new Intent(context, SplashActivity.class);
                context.startActivity(intent);
                ex.printStackTrace();
            }
            // INVISIBLE rather than GONE keeps the lock icon's space, so locked and unlocked rows
            // line up.
            if (lockedNames.contains(modelClass.getCategory_name())) {
                holder.locked.setVisibility(View.VISIBLE);
            } else {
                holder.locked.setVisibility(View.INVISIBLE);
            }
            String title = modelClass.getCategory_name();

            // A null or empty name is shown as an empty string.
            holder.title.setText(TextUtils.isEmpty(title) ? "" : title);

            // Category id "0" shows the bundled favicon; any other id loads the model's icon
            // through Glide, with the logo shown until it arrives.
            if (modelClass.getCategory_id().equals("0")) {
                Glide.with(context).load(R.drawable.favicon)
                        .into(holder.imageView);
            } else {
                Glide.with(context)
                        .load(modelClass.getPkg_icon())
                        .placeholder(R.drawable.logo)
                        .into(holder.imageView);
            }

            // The badge shows how many channels the model holds, e.g. a category with 25 channels
            // shows "25".
            holder.textcount.setText(String.valueOf(modelClass.getChannels().size()));

            if (SharedPreference.getmode(context).equals("TV")) {
                // Only TV mode gets focus handling: the focused row grows to 1.2 times its size
                // and its icon gets a border, and losing focus restores scale 1.0 and removes the
                // border.
                holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {

                        if (hasFocus) {
                            // Context.getDrawable(int) exists from API 21, so older devices get
                            // the scaling without the border.
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                                holder.imageView.setBackground(context.getDrawable(R.drawable.bordercatb));
                            }
                            v.setScaleY(1.2f);
                            v.setScaleX(1.2f);
                            v.invalidate();
                        } else {
                            holder.imageView.setBackground(null);
                            v.setScaleX(1.0f);
                            v.setScaleY(1.0f);
                        }
                    }
                });
            }
            // The whole list is stored in Singleton on every bind, so Singleton holds the list
            // shown when the last row was bound.
            Singleton.getInstance().setmodel(modelClassList);

            holder.constraintLayout.setOnClickListener(v -> {
                // Stored before the lock check so that both the password path and the direct path
                // leave the tapped position in Singleton.
                Singleton.getInstance().setPositionLive(position);
                // && binds tighter than ||, so the prompt appears when the activation code and the
                // adult flag are both "1", or when the category name is locked, whatever those
                // flags are.
                if (SharedPreference.getactcode(context).equals("1")
                        && modelClass.getAdult().equals("1") || lockedNames.contains(modelClass.getCategory_name())) {
                    LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent because the view becomes the dialog's content, not a
                    // child of the list.
                    @SuppressLint("InflateParams") final View view = li.inflate(R.layout.pass_enter, null, false);
                    final EditText text = view.findViewById(R.id.EditText_Pwd1);

                    AlertDialog.Builder alertbox = new AlertDialog.Builder(context);
                    alertbox.setView(view);
                    alertbox.setTitle(R.string.enterpass);

                    // Cancel only closes the dialog; nothing is opened.
                    alertbox.setNegativeButton(android.R.string.cancel,
                            new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                }
                            });

                    alertbox.setPositiveButton(android.R.string.ok,
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    String pass = text.getText().toString();
                                    // The typed text must equal the stored parental code exactly;
                                    // anything else, including an empty entry, shows the
                                    // wrong-password toast.
                                    if (SharedPreference.getparentalcode(context).equals(pass)) {
                                        Singleton.getInstance().setPositionLive(position);
                                        holder.constraintLayout.setVisibility(View.VISIBLE);
                                        // "TYPE 1" tries to go straight to the first channel's
                                        // player; every other view type opens the channel list.
                                        if (SharedPreference.getviewtype(context).equals("TYPE 1")) {

                                            // Cleared before the search so a result from an
                                            // earlier click can't be reused; if it stays null, the
                                            // list opens instead.
                                            Stream_url = null;
                                            String cat = Singleton.getInstance().getJson();
                                            try {
                                                // The raw category JSON in Singleton is scanned for
                                                // the object whose "pkg_id" equals this category's
                                                // id; the loop stops at the first match.
                                                JSONArray json = new JSONArray(cat);
                                                for (int i = 0; i < json.length(); i++) {
                                                    JSONObject c = json.getJSONObject(i);
                                                    String catid = c.getString("pkg_id");
                                                    if (catid.equals(modelClass.getCategory_id())) {
                                                        // Position 0 goes with the first channel that is
                                                        // read below.
                                                        Singleton.getInstance().setPosition(0);
                                                        Singleton.getInstance().setCatname(modelClass.getCategory_name());

                                                        // getString on an object element returns that
                                                        // object's JSON text; wrapping it in brackets makes
                                                        // a one-element array that ModelLiveCat.fromJson can
                                                        // parse, so picked.get(0) is this category.
                                                        String result = json.getString(i);
                                                        String result2 = "[" + result + "]";
                                                        JSONArray json3 = new JSONArray(result2);
                                                        // The show-adult setting is passed to fromJson, and
                                                        // the channels it returns become Singleton's channel
                                                        // list for the player.
                                                        ArrayList<ModelLiveCat> picked = ModelLiveCat.fromJson(json3,SharedPreference.getshowadult(context));
                                                        Singleton.getInstance().setChannels(picked.get(0).getChannels());
                                                        for (int i3 = 0; i3 < json3.length(); i3++) {
                                                            JSONObject c3 = json3.getJSONObject(i3);
                                                            JSONArray channels = c3.getJSONArray("pkg_channels");
                                                            if (channels != null && channels.length() != 0) {
                                                                // Runs once, so only channel 0 gives the url and id;
                                                                // an empty "pkg_channels" array leaves Stream_url
                                                                // null.
                                                                for (int j = 0; j < 1; j++) {
                                                                    JSONObject ch = channels.getJSONObject(0);
                                                                    Stream_url = ch.getString("stream_url");
                                                                    stream_id = ch.getString("stream_id");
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
                                            }
                                            // Stream_url is reset on each click, so it is null
                                            // when the clicked category has no channel, and in
                                            // that case the channel list opens instead of a
                                            // player.
                                            if (Stream_url == null) {
                                                // The list screen gets the category id as the
                                                // "catid" extra, and the category name goes through
                                                // Singleton.
                                                Intent intent = new Intent(context, LiveListActivity.class);
                                                Bundle bundle = new Bundle();
                                                bundle.putString("catid", modelClass.getCategory_id());
                                                Singleton.getInstance().setCatname(modelClass.getCategory_name());
                                                intent.putExtras(bundle);
                                                context.startActivity(intent);
                                            }else {
                                                // Only mode "MOBILE" uses the mobile player; every
                                                // other mode, TV included, uses the device player.
                                                if (SharedPreference.getmode(context).equals("MOBILE")) {
                                                    Intent intent = new Intent(context, LiveTvMobileActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    // The url goes both into the extras and into
                                                    // Singleton.setStream, so the player can read it
                                                    // either way.
                                                    bundle.putString("Stream_url", Stream_url);
                                                    bundle.putString("Stream_id", stream_id);
                                                    Singleton.getInstance().setStream(Stream_url);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                } else {
                                                    Intent intent = new Intent(context, LiveTvDiviceActivity.class);
                                                    Bundle bundle = new Bundle();
                                                    bundle.putString("Stream_url", Stream_url);
                                                    bundle.putString("Stream_id", stream_id);
                                                    Singleton.getInstance().setStream(Stream_url);
                                                    intent.putExtras(bundle);
                                                    context.startActivity(intent);
                                                }
                                            }
                                        } else {
                                            // Non-"TYPE 1" view types skip the JSON search and
                                            // always open the channel list for this category.
                                            Intent intent = new Intent(context, LiveListActivity.class);
                                            Bundle bundle = new Bundle();
                                            bundle.putString("catid", modelClass.getCategory_id());
                                            Singleton.getInstance().setCatname(modelClass.getCategory_name());
                                            intent.putExtras(bundle);
                                            context.startActivity(intent);
                                        }
                                    } else {
                                        Toast.makeText(context, R.string.passwrong, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });


                    // Not cancelable, so only the OK or Cancel buttons close the dialog.
                    alertbox.setCancelable(false);
                    alertbox.show();

                } else {
                    // No prompt is needed; the steps from here on repeat the OK button's path
                    // without the password check.
                    Singleton.getInstance().setPositionLive(position);
                    holder.constraintLayout.setVisibility(View.VISIBLE);
                    if (SharedPreference.getviewtype(context).equals("TYPE 1")) {

                        // Same first-channel search as in the dialog path: reset, match "pkg_id",
                        // read channel 0, and stop at the first match.
                        Stream_url = null;
                        String cat = Singleton.getInstance().getJson();
                        try {
                            JSONArray json = new JSONArray(cat);
                            for (int i = 0; i < json.length(); i++) {
                                JSONObject c = json.getJSONObject(i);
                                String catid = c.getString("pkg_id");
                                if (catid.equals(modelClass.getCategory_id())) {
                                    Singleton.getInstance().setPosition(0);
                                    Singleton.getInstance().setCatname(modelClass.getCategory_name());
                                    String result = json.getString(i);
                                    String result2 = "[" + result + "]";
                                    JSONArray json3 = new JSONArray(result2);
                                    ArrayList<ModelLiveCat> picked = ModelLiveCat.fromJson(json3,SharedPreference.getshowadult(context));
                                    Singleton.getInstance().setChannels(picked.get(0).getChannels());
                                    for (int i3 = 0; i3 < json3.length(); i3++) {
                                        JSONObject c3 = json3.getJSONObject(i3);
                                        JSONArray channels = c3.getJSONArray("pkg_channels");
                                        if (channels != null && channels.length() != 0) {
                                            for (int j = 0; j < 1; j++) {
                                                JSONObject ch = channels.getJSONObject(0);
                                                Stream_url = ch.getString("stream_url");
                                                stream_id = ch.getString("stream_id");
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
                        }
                        // A null url means no match was found or the category had no channels, so
                        // the channel list opens instead of a player.
                        if (Stream_url == null) {
                            Intent intent = new Intent(context, LiveListActivity.class);
                            Bundle bundle = new Bundle();
                            bundle.putString("catid", modelClass.getCategory_id());
                            Singleton.getInstance().setCatname(modelClass.getCategory_name());
                            intent.putExtras(bundle);
                            context.startActivity(intent);
                        }else {
                            // As in the dialog path, "MOBILE" picks the mobile player and any
                            // other mode picks the device player.
                            if (SharedPreference.getmode(context).equals("MOBILE")) {
                                Intent intent = new Intent(context, LiveTvMobileActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("Stream_url", Stream_url);
                                bundle.putString("Stream_id", stream_id);
                                Singleton.getInstance().setStream(Stream_url);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            } else {
                                Intent intent = new Intent(context, LiveTvDiviceActivity.class);
                                Bundle bundle = new Bundle();
                                bundle.putString("Stream_url", Stream_url);
                                bundle.putString("Stream_id", stream_id);
                                Singleton.getInstance().setStream(Stream_url);
                                intent.putExtras(bundle);
                                context.startActivity(intent);
                            }
                        }
                    } else {
                        // Other view types always go to the channel list.
                        Intent intent = new Intent(context, LiveListActivity.class);
                        Bundle bundle = new Bundle();
                        bundle.putString("catid", modelClass.getCategory_id());
                        Singleton.getInstance().setCatname(modelClass.getCategory_name());
                        intent.putExtras(bundle);
                        context.startActivity(intent);
                    }
                }
            });

        }catch (Exception e){
            // Any exception while binding, such as a missing id or channel list, opens
            // SplashActivity.
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // Counts the current list, which filterlist may have replaced.
        return modelClassList.size();
    }

    /**
     * Looks up the row's views once; "locked" is the lock icon with id loked, shown only for
     * locked categories.
     */
    public static class LatestHolder extends RecyclerView.ViewHolder {
        ImageView imageView , locked;
        TextView title, textcount;
        ConstraintLayout constraintLayout;

        public LatestHolder(View view) {
            super(view);
            imageView = view.findViewById(R.id.image);
            locked = view.findViewById(R.id.loked);
            title = view.findViewById(R.id.title_tv);
            textcount = view.findViewById(R.id.textcount);
            constraintLayout = view.findViewById(R.id.main_layout);
        }
    }

    /**
     * Replaces the shown list and updates the empty message and the carousel view held by
     * Singleton. With 12 entries in count, a new list of 12 turns infinite mode on, 5 turns it
     * off, and 0 shows the no-category message and hides the view.
     */
    public void filterlist(ArrayList<ModelLiveCat> modelLiveList) {
        try {
            modelClassList = modelLiveList;
            if (modelClassList.size() == 0) {
                Singleton.getInstance().getAucune().setText(R.string.AucuneCategory);
                Singleton.getInstance().getAucune().setVisibility(View.VISIBLE);
                Singleton.getInstance().getViewboall().setVisibility(View.INVISIBLE);
                notifyDataSetChanged();
            } else {
                // Infinite mode is kept only when the new list is as long as count, that is, when
                // nothing is filtered out.
                if (modelClassList.size() == count.size()) {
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
