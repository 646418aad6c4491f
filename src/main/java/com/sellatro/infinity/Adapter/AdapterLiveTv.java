/*
 * Shows live TV channels as rows, marks the row at selectedPosition as the playing channel, and
 * turns row clicks, the shared next/back buttons and typed channel numbers into calls on the host
 * activity's player methods. The host is cast to LiveTvMobileActivity when the stored mode is
 * "MOBILE" and to LiveTvDiviceActivity otherwise. getplayerlive picks ExoPlayer ("EXOPLAYER") or
 * the VLC view. State is shared through Singleton: the playing stream URL, favourite ids, the
 * category JSON, the next/back buttons and the current channel name and image. Favourites are
 * stored as JSON in SharedPreference and mirrored into Singleton's category JSON. JSON and other
 * exceptions caught here open SplashActivity.
 */
package com.sellatro.infinity.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.Spannable;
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
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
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

/**
 * Every position used here indexes modelClassList, so replacing that list through setData,
 * filterlist or favremove changes which channel each position means.
 */
public class AdapterLiveTv extends RecyclerView.Adapter<AdapterLiveTv.LatestHolder> {
    private final Context context;
    /**
     * Held by reference. setData and filterlist swap it for a new list without copying.
     */
    private ArrayList<ModelLiveChannel> modelClassList;
    /**
     * Holds the rebuilt Favoris channel list in favremove before it is handed to setData.
     */
    private ArrayList<ModelLiveChannel> modelClassList2;
    private int selectedPos = -1;
    /**
     * Rebuilt on each favremove call with the stored favourite entries that remain, in their
     * stored order.
     */
    public List<JSONObject> list = new ArrayList<>();
    /**
     * Read once at construction; afterwards changed only by clicks, navigation and list changes
     * here. -1 means no row is selected.
     */
    public int selectedPosition = Singleton.getInstance().getPosition();
    /**
     * Captured at construction. The click handler stops this instance, while nextchaine,
     * backchaine and chainepos read the player from Singleton again.
     */
    public VideoView vid = Singleton.getInstance().getPlayervlc();
    /**
     * Scratch index shared by bind, nextchaine, backchaine and chainepos. Each method sets it
     * before reading it, so no value carries over between calls.
     */
    int cpos;
    /**
     * Each bind appends the "stream" value of every entry in the lock preference array to this
     * list.
     */
    public ArrayList<String> lockedNames = new ArrayList<>();

    /**
     * These span objects are shared by all rows and applied only to the selected row's title:
     * white while it has focus, red without focus, underlined in both cases.
     */
    private ForegroundColorSpan white = new ForegroundColorSpan(Color.WHITE);
    private ForegroundColorSpan red = new ForegroundColorSpan(Color.RED);
    private UnderlineSpan line = new UnderlineSpan();

    /**
     * Keeps the given list itself rather than a copy, so changes the caller makes to it show up
     * after the next notify.
     */
    public AdapterLiveTv(Context context, ArrayList<ModelLiveChannel> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;

    }

    @Override
    public LatestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_tv_live, parent, false);
        return new LatestHolder(view);
    }

    /**
     * Payloads are ignored. The super call falls through to the two-argument bind, so every
     * partial change rebinds the whole row.
     */
    @Override
    public void onBindViewHolder(final LatestHolder holder, @SuppressLint("RecyclerView") int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(final LatestHolder holder, @SuppressLint("RecyclerView") int position) {
        try {
            cpos = position;
            ModelLiveChannel modelLiveChannel = modelClassList.get(position);
            // Int addition runs before string concatenation. At position 0 with name "News", cpos
            // + 1 gives 1, so the title is "1. News".
            String name = cpos + 1 + ". " + modelLiveChannel.getName();
            //lock
            JSONArray listlock = new JSONArray(SharedPreference.getlock(context));
            for (int i = 0; i < listlock.length(); i++) {
                JSONObject jsonObject = listlock.getJSONObject(i);
                String str = jsonObject.getString("stream");
                lockedNames.add(str);
            }
            // Focused rows grow by 3 percent and go back to full size when focus leaves. The
            // selected row replaces this listener further down.
            holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View v, boolean hasFocus) {
                    if (hasFocus) {
                        v.setScaleY(1.03f);
                        v.setScaleX(1.03f);
                        v.invalidate();
                    } else {
                        v.setScaleX(1.0f);
                        v.setScaleY(1.0f);
                    }
                }
            });
            // An empty channel name gives a blank title rather than a bare number such as "1. ".
            holder.title.setText(TextUtils.isEmpty(modelLiveChannel.getName()) ? "" : name);
            Glide.with(context).load(modelLiveChannel.getPoster()).placeholder(R.drawable.placelive).into(holder.imageView);
            // fav
            if (Singleton.getInstance().getFavorisIds().contains(modelLiveChannel.getStreamId())) {
                Glide.with(context).load(R.drawable.favoriteon).into(holder.favBtn);
            } else {
                Glide.with(context).load((Bitmap) null).into(holder.favBtn);
            }
            SharedPreference.getmode(context).equals("TV");
            // Long-press toggles the favourite. Returning true consumes the event, so the row's
            // click handler does not also run and switch channels.
            holder.constraintLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // The channel is added only when the star image is empty and the id is not yet
                    // a favourite. If either says "favourite", the else branch removes it.
                    if (holder.favBtn.getDrawable() == null & !Singleton.getInstance().getFavorisIds().contains(modelLiveChannel.getStreamId())) {
                        Toast.makeText(context, "(" + modelLiveChannel.getName() + ")" + context.getString(R.string.Favorisajout), Toast.LENGTH_SHORT).show();
                        Glide.with(context).load(R.drawable.favoriteon).into(holder.favBtn);
                        // Passes the bind-time position. favajout reads the channel at that
                        // position from the list current at click time.
                        favajout(position);
                    } else {
                        Toast.makeText(context, "(" + modelLiveChannel.getName() + ")" + context.getString(R.string.Favorissup), Toast.LENGTH_SHORT).show();
                        Glide.with(context).load((Bitmap) null).into(holder.favBtn);
                        favremove(position);
                    }
                    return true;
                }
            });
            // Star tap: same toggle test and actions as the long-press, without consuming
            // anything.
            holder.favBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (holder.favBtn.getDrawable() == null & !Singleton.getInstance().getFavorisIds().contains(modelLiveChannel.getStreamId())) {
                        Toast.makeText(context, "(" + modelLiveChannel.getName() + ")" + context.getString(R.string.Favorisajout), Toast.LENGTH_SHORT).show();
                        Glide.with(context).load(R.drawable.favoriteon).into(holder.favBtn);
                        favajout(position);
                    } else {
                        Toast.makeText(context, "(" + modelLiveChannel.getName() + ")" + context.getString(R.string.Favorissup), Toast.LENGTH_SHORT).show();
                        Glide.with(context).load((Bitmap) null).into(holder.favBtn);
                        favremove(position);
                    }
                }
            });
            // The back and next buttons are shared views held in Singleton. Each bind sets their
            // listeners again, and every listener calls this adapter's backchaine or nextchaine.
            Singleton.getInstance().getBack().setOnClickListener(new View.OnClickListener() {
                @SuppressLint("ResourceType")
                @Override
                public void onClick(View view) {

                    backchaine();
                }
            });
            Singleton.getInstance().getNext().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    nextchaine();
                }
            });
            // The selected row gets a focus listener that also recolours the title: white when
            // focused, red when not. This keeps the playing channel visible while moving the D-pad
            // focus.
            if (selectedPosition == position) {
                holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {
                            SpannableString ss = new SpannableString(name);
                            ss.setSpan(line, 0, ss.length(), 0);
                            ss.setSpan(white, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.title.setText(ss);
                            v.setScaleY(1.03f);
                            v.setScaleX(1.03f);
                            v.invalidate();
                        } else {
                            SpannableString ss = new SpannableString(name);
                            ss.setSpan(line, 0, ss.length(), 0);
                            ss.setSpan(red, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.title.setText(ss);
                            v.setScaleY(1.0f);
                            v.setScaleX(1.0f);
                        }
                    }
                });
                // The first look, before any focus change, is a red underlined title with the
                // border drawable.
                SpannableString ss = new SpannableString(name);
                ss.setSpan(line, 0, ss.length(), 0);
                ss.setSpan(red, 0, ss.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.title.setText(ss);
                holder.constraintLayout.setBackground(context.getDrawable(R.drawable.bordertrailer));
                // The row takes focus only while the filter view is gone, so an open filter keeps
                // focus.
                if (Singleton.getInstance().getFilter().getVisibility() == View.GONE) {
                    holder.itemView.requestFocus();
                }
                // Publishes the selected channel's name and poster to Singleton for other screens
                // to read.
                Singleton.getInstance().setNamechaine(modelLiveChannel.getName());
                Singleton.getInstance().setImagechaine(modelLiveChannel.getPoster());
            } else {
                // Recycled views may carry the border or colour of an earlier selected row, so
                // unselected rows reset both.
                holder.itemView.setBackgroundColor(Color.TRANSPARENT);
                holder.constraintLayout.setBackground(null);

            }
            // selection unique

            holder.constraintLayout.setOnClickListener(view -> {
                // Selects this row, hides the filter and rebinds every row so the old selection
                // loses its highlight. Then it starts or reuses playback.
                selectedPosition = position;
                Singleton.getInstance().getFilter().setVisibility(View.GONE);
                notifyDataSetChanged();
                // When getplayerlive is "EXOPLAYER", ExoPlayer is used. Any other value uses the
                // VLC view path.
                if (SharedPreference.getplayerlive(context).equals("EXOPLAYER")) {
                    // Clicking the channel that is already playing opens fullscreen instead of
                    // reloading the stream.
                    if (Singleton.getInstance().getStream().equals(modelLiveChannel.getStream_url())) {
                        if (SharedPreference.getmode(context).equals("MOBILE")) {
                            ((LiveTvMobileActivity) context).fullecran(context);
                        } else {
                            ((LiveTvDiviceActivity) context).fullecran(context);
                        }
                    } else {
                        // ExoPlayer is paused and moved to position 0 of window 0 before the host
                        // loads the new URL and its EPG by stream id.
                        Singleton.getInstance().getSimplePlayer().setPlayWhenReady(false);
                        Singleton.getInstance().getSimplePlayer().seekTo(0, 0);
                        if (SharedPreference.getmode(context).equals("MOBILE")) {
                            ((LiveTvMobileActivity) context).lecteur(modelLiveChannel.getStream_url(), context);
                            ((LiveTvMobileActivity) context).epg(modelLiveChannel.getStreamId(), context);
                        } else {
                            ((LiveTvDiviceActivity) context).lecteur(modelLiveChannel.getStream_url(), context);
                            ((LiveTvDiviceActivity) context).epg(modelLiveChannel.getStreamId(), context);
                        }
                    }
                } else {
                    //VLCPLAYER
                    if (Singleton.getInstance().getStream().equals(modelLiveChannel.getStream_url())) {
                        // On the VLC path, clicking the playing channel calls playvlc with the
                        // same URL instead of stopping the view.
                        if (SharedPreference.getmode(context).equals("MOBILE")) {
                            ((LiveTvMobileActivity) context).playvlc(modelLiveChannel.getStream_url(), context);
                        } else {
                            ((LiveTvDiviceActivity) context).playvlc(modelLiveChannel.getStream_url(), context);
                        }
                    } else {
                        // A different channel stops the VLC view first. The host then loads the
                        // new URL and its EPG.
                        if (SharedPreference.getmode(context).equals("MOBILE")) {
                            vid.stopPlayback();
                            ((LiveTvMobileActivity) context).lecteurvlc(modelLiveChannel.getStream_url(), context);
                            ((LiveTvMobileActivity) context).epg(modelLiveChannel.getStreamId(), context);
                        } else {
                            vid.stopPlayback();
                            ((LiveTvDiviceActivity) context).lecteurvlc(modelLiveChannel.getStream_url(), context);
                            ((LiveTvDiviceActivity) context).epg(modelLiveChannel.getStreamId(), context);
                        }
                    }
                }
                holder.constraintLayout.setVisibility(View.VISIBLE);
            });
        } catch (JSONException e) {
            // JSON errors and any other exception in the bind open SplashActivity and print the
            // stack trace.
            Intent i = new Intent(context, SplashActivity.class);
            context.startActivity(i);
            e.printStackTrace();

        } catch (Exception e) {
            Intent i = new Intent(context, SplashActivity.class);
            context.startActivity(i);
            e.printStackTrace();
        }

    }

    /**
     * Adds the channel at the given position to favourites in three places: the stored favourites
     * JSON, Singleton's favourite id list and the "Favoris" package in Singleton's category JSON.
     * Nothing here checks whether the entry already exists; the click handlers test the id list
     * before calling.
     */
    public void favajout(int position) {
        ModelLiveChannel modelLivetv;
        modelLivetv = modelClassList.get(position);
        JSONObject stream = new JSONObject();
        try {
            stream.put("stream_id", modelLivetv.getStreamId());
            stream.put("stream_name", modelLivetv.getName());
            // The package id written into each favourite entry is the fixed number 125.
            stream.put("stream_pkg_id", 125);
            stream.put("stream_icon", modelLivetv.getPoster());
            stream.put("stream_url", modelLivetv.getStream_url());
            // The stored favourites must be a JSON object holding a "pkg_channels" array.
            // Otherwise a JSONException opens SplashActivity, and changes already saved above that
            // point stay saved.
            JSONObject favoris = new JSONObject(SharedPreference.getSharedFavoris(context));
            JSONArray pkgChannels = favoris.getJSONArray("pkg_channels");
            pkgChannels.put(stream);
            favoris.put("pkg_channels", pkgChannels);
            SharedPreference.setSharedFavoris(context, favoris.toString());
            // The list from Singleton is changed in place and then set back.
            ArrayList<String> favorisStreamIds = Singleton.getInstance().getFavorisIds();
            favorisStreamIds.add(modelLivetv.getStreamId());
            Singleton.getInstance().setFavorisIds(favorisStreamIds);
            // The category JSON is an array of packages. Every package named "Favoris" gets the
            // new entry. getJSONArray returns the nested array itself, so put changes listcat
            // before it is serialised.
            JSONArray listcat = new JSONArray(Singleton.getInstance().getJson());
            for (int i = 0; i < listcat.length(); i++) {
                final JSONObject pkg = listcat.getJSONObject(i);
                if (pkg.getString("pkg_name").equals("Favoris")) {
                    JSONArray list = pkg.getJSONArray("pkg_channels");
                    list.put(stream);
                }
            }
            Singleton.getInstance().setJson(listcat.toString());
        } catch (JSONException e) {
            Intent i = new Intent(context, SplashActivity.class);
            context.startActivity(i);
            e.printStackTrace();
        }
    }

    /**
     * Removes every stored favourite whose stream_id equals this channel's id, so duplicate
     * entries go too. The favourite id list is rebuilt from the entries that remain, not edited.
     */
    public void favremove(int position) {
        ModelLiveChannel modelLivetv;
        modelLivetv = modelClassList.get(position);
        String jsn = SharedPreference.getSharedFavoris(context);
        try {
            JSONObject favoris = new JSONObject(jsn);
            list = new ArrayList<>();
            ArrayList<String> favorisStreamIds = new ArrayList<>();
            JSONArray pkgChannels = favoris.getJSONArray("pkg_channels");
            for (int i = 0; i < pkgChannels.length(); i++) {
                JSONObject chnl = pkgChannels.getJSONObject(i);
                if (!chnl.getString("stream_id").equals(modelLivetv.getStreamId())) {
                    list.add(chnl);
                    String streamId = chnl.getString("stream_id");
                    favorisStreamIds.add(streamId);
                }
            }
            Singleton.getInstance().setFavorisIds(favorisStreamIds);
            // The stored favourites object is replaced as a whole by a new Favoris package with
            // fixed metadata. Keys the old object held besides "pkg_channels" are not carried
            // over.
            JSONArray remainingChannels = new JSONArray(list);
            JSONObject favorisJsonObject = new JSONObject();
            favorisJsonObject.put("pkg_id", 0);
            favorisJsonObject.put("pkg_name", "Favoris");
            favorisJsonObject.put("pkg_type", 0);
            favorisJsonObject.put("pkg_icon", "");
            favorisJsonObject.put("pkg_order", 0);
            favorisJsonObject.put("pkg_parent", 0);
            favorisJsonObject.put("is_adult", 0);
            // With no favourites left, the package gets an empty "pkg_channels" array.
            if (list.size() == 0) {
                favorisJsonObject.put("pkg_channels", new JSONArray());
            } else {
                favorisJsonObject.put("pkg_channels", remainingChannels);
            }
            SharedPreference.setSharedFavoris(context, favorisJsonObject.toString());
            // Every category named "Favoris" is replaced by the new package object. Other
            // categories are copied unchanged.
            JSONArray listcat = new JSONArray(Singleton.getInstance().getJson());
            JSONArray updatedCategories = new JSONArray();
            for (int i = 0; i < listcat.length(); i++) {
                JSONObject category = listcat.getJSONObject(i);
                if (category.getString("pkg_name").equals("Favoris")) {
                    updatedCategories.put(favorisJsonObject);
                } else {
                    updatedCategories.put(category);
                }
            }
            Singleton.getInstance().setJson(updatedCategories.toString());
            // While Favoris is the shown category, the list is reloaded so the removed row
            // disappears; later positions shift down by one, and the selection follows the
            // playing channel.
            if (Singleton.getInstance().getCatname().equals("Favoris")) {
                // Example: favourites A, B, C with B removed and C playing. The list becomes A, C
                // and the selection becomes 1. If the playing stream is not among them, the
                // selection stays -1.
                modelClassList2 = ModelLiveChannel.fromJson(remainingChannels);
                selectedPosition = -1;
                for (int i = 0; i < modelClassList2.size(); i++) {
                    if (modelClassList2.get(i).getStream_url().equals(Singleton.getInstance().getStream())) selectedPosition = i;
                }
                setData(modelClassList2);
            }

        } catch (JSONException e) {
            Intent i = new Intent(context, SplashActivity.class);
            context.startActivity(i);
            e.printStackTrace();
        }
    }

    /**
     * Moves to the next row. cpos is selection + 1, and nothing happens when the selection is the
     * last index. With 5 rows and selection 2, index 3 plays. With selection -1, index 0 plays.
     * With 0 rows, the last index is -1, which matches -1, so nothing happens.
     */
    public void nextchaine() {
        try {
            cpos = selectedPosition + 1;
            int pos = getItemCount() - 1;
            if (selectedPosition == pos) {
            } else {
                // Plays through the player that getplayerlive names: the VLC view or ExoPlayer.
                ModelLiveChannel item = modelClassList.get(cpos);
                // ExoPlayer is paused in both branches, including when VLC is about to play.
                Singleton.getInstance().getSimplePlayer().setPlayWhenReady(false);
                if (!SharedPreference.getplayerlive(context).equals("EXOPLAYER")) {
                    Singleton.getInstance().getPlayervlc().stopPlayback();
                    if (SharedPreference.getmode(context).equals("MOBILE")) {
                        ((LiveTvMobileActivity) context).lecteurvlc(item.getStream_url(), context);
                        ((LiveTvMobileActivity) context).epg(item.getStreamId(), context);
                    } else {
                        ((LiveTvDiviceActivity) context).lecteurvlc(item.getStream_url(), context);
                        ((LiveTvDiviceActivity) context).epg(item.getStreamId(), context);
                    }
                } else if (SharedPreference.getmode(context).equals("MOBILE")) {
                    ((LiveTvMobileActivity) context).lecteur(item.getStream_url(), context);
                    ((LiveTvMobileActivity) context).epg(item.getStreamId(), context);
                } else {
                    ((LiveTvDiviceActivity) context).lecteur(item.getStream_url(), context);
                    ((LiveTvDiviceActivity) context).epg(item.getStreamId(), context);
                }
                // The selection moves only after the host has been asked to play.
                // notifyDataSetChanged then moves the highlight.
                selectedPosition = cpos;
                // The name and image views held in Singleton show the new channel.
                Singleton.getInstance().getNextname().setText(item.getName());
                Glide.with(context).load(item.getPoster()).placeholder(R.drawable.logo).into(Singleton.getInstance().getNextimage());
                Singleton.getInstance().setNamechaine(item.getName());
                Singleton.getInstance().setImagechaine(item.getPoster());
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            // Any exception, such as an index outside the list, opens SplashActivity.
            Intent i = new Intent(context, SplashActivity.class);
            context.startActivity(i);
            e.printStackTrace();

        }
    }

    /**
     * Moves to the previous row. With selection 0, cpos is -1 and nothing happens. With selection
     * -1, cpos is -2 and the second branch does nothing. With selection 3, index 2 plays.
     */
    public void backchaine() {
        try {
            cpos = selectedPosition - 1;
            if (cpos == -1) {
            } else if (selectedPosition == -1) {

            } else {
                // The selection can equal the item count only after the list has shrunk under it.
                // In that case nothing plays.
                int pos = getItemCount();
                if (selectedPosition == pos) {

                } else {
                    ModelLiveChannel item = modelClassList.get(cpos);
                    // Same playback steps as nextchaine: pause ExoPlayer, stop the VLC view on the
                    // VLC path, then load the URL and EPG on the host for the current mode.
                    Singleton.getInstance().getSimplePlayer().setPlayWhenReady(false);
                    if (!SharedPreference.getplayerlive(context).equals("EXOPLAYER")) {
                        Singleton.getInstance().getPlayervlc().stopPlayback();
                        if (SharedPreference.getmode(context).equals("MOBILE")) {
                            ((LiveTvMobileActivity) context).lecteurvlc(item.getStream_url(), context);
                            ((LiveTvMobileActivity) context).epg(item.getStreamId(), context);
                        } else {
                            ((LiveTvDiviceActivity) context).lecteurvlc(item.getStream_url(), context);
                            ((LiveTvDiviceActivity) context).epg(item.getStreamId(), context);
                        }
                    } else if (SharedPreference.getmode(context).equals("MOBILE")) {
                        ((LiveTvMobileActivity) context).lecteur(item.getStream_url(), context);
                        ((LiveTvMobileActivity) context).epg(item.getStreamId(), context);
                    } else {
                        ((LiveTvDiviceActivity) context).lecteur(item.getStream_url(), context);
                        ((LiveTvDiviceActivity) context).epg(item.getStreamId(), context);
                    }
                    selectedPosition = cpos;
                    Singleton.getInstance().getNextname().setText(item.getName());
                    Glide.with(context).load(item.getPoster()).placeholder(R.drawable.logo).into(Singleton.getInstance().getNextimage());
                    Singleton.getInstance().setNamechaine(item.getName());
                    Singleton.getInstance().setImagechaine(item.getPoster());
                    notifyDataSetChanged();
                }
            }
        } catch (Exception e) {
            Intent i = new Intent(context, SplashActivity.class);
            context.startActivity(i);
            e.printStackTrace();
        }
    }

    /**
     * Plays a channel by its 1-based number. 0 or a number above the list size shows the
     * no-channel toast. For example, 3 plays index 2.
     */
    public void chainepos(int position) {
        try {
            // A negative number passes this check. get then throws, and the catch opens
            // SplashActivity.
            if (position == 0 || position > modelClassList.size()) {
                Toast.makeText(context, context.getString(R.string.NOCHANNELL), Toast.LENGTH_SHORT).show();
            } else {
                cpos = position - 1;
                ModelLiveChannel item = modelClassList.get(cpos);
                // Both branches cast the host to LiveTvDiviceActivity without reading the mode.
                if (SharedPreference.getplayerlive(context).equals("EXOPLAYER")) {
                    // Only the ExoPlayer path pauses ExoPlayer. The VLC path stops the VLC view
                    // instead.
                    Singleton.getInstance().getSimplePlayer().setPlayWhenReady(false);
                    ((LiveTvDiviceActivity) context).lecteur(item.getStream_url(), context);
                    ((LiveTvDiviceActivity) context).epg(item.getStreamId(), context);
                } else {
                    Singleton.getInstance().getPlayervlc().stopPlayback();
                    ((LiveTvDiviceActivity) context).lecteurvlc(item.getStream_url(), context);
                    ((LiveTvDiviceActivity) context).epg(item.getStreamId(), context);
                }

                // Selection, shared name and image, and the highlight update in the same way as in
                // nextchaine.
                selectedPosition = cpos;
                Singleton.getInstance().getNextname().setText(item.getName());
                Glide.with(context).load(item.getPoster()).placeholder(R.drawable.logo).into(Singleton.getInstance().getNextimage());
                Singleton.getInstance().setNamechaine(item.getName());
                Singleton.getInstance().setImagechaine(item.getPoster());
                notifyDataSetChanged();
            }

        } catch (Exception e) {
            Intent i = new Intent(context, SplashActivity.class);
            context.startActivity(i);
            e.printStackTrace();
        }
    }


    /**
     * Replaces the list and rebinds every row. selectedPosition is left as it is, so callers set
     * it to match the new list first, as favremove does.
     */
    @SuppressLint("NotifyDataSetChanged")
    public void setData(ArrayList<ModelLiveChannel> data) {
        modelClassList = data;
        notifyDataSetChanged();

    }

    @Override
    public int findRelativeAdapterPositionIn(@NonNull RecyclerView.Adapter<? extends RecyclerView.ViewHolder> adapter, @NonNull RecyclerView.ViewHolder viewHolder, int localPosition) {
        return super.findRelativeAdapterPositionIn(adapter, viewHolder, localPosition);
    }

    /**
     * An empty result shows the "no channel" label; both paths scroll the category list back to
     * the saved live position. The selection follows the playing channel into the new list, or is
     * cleared when it is not there.
     */
    public void filterlist(ArrayList<ModelLiveChannel> filterlist) {
        try {
            modelClassList = filterlist;
            selectedPosition = -1;
            // When several rows share the playing URL, the last one is selected.
            for (int i = 0; i < modelClassList.size(); i++) {
                if (modelClassList.get(i).getStream_url().equals(Singleton.getInstance().getStream())) selectedPosition = i;
            }
            // An empty list shows the no-channel label. Otherwise the label is hidden.
            if (modelClassList.size() == 0) {
                Singleton.getInstance().getAucune().setText(R.string.Aucunechaine);
                Singleton.getInstance().getAucune().setVisibility(View.VISIBLE);
                Singleton.getInstance().getrecyclercat().scrollToPosition(Singleton.getInstance().getPositionLive());
                notifyDataSetChanged();
            } else {
                Singleton.getInstance().getAucune().setVisibility(View.INVISIBLE);
                Singleton.getInstance().getrecyclercat().scrollToPosition(Singleton.getInstance().getPositionLive());
                notifyDataSetChanged();
            }

        } catch (Exception e) {
            Intent i = new Intent(context, SplashActivity.class);
            context.startActivity(i);
            e.printStackTrace();
        }

    }

    /**
     * Row count of the current list. It changes whenever setData or filterlist swaps the list.
     */
    @Override
    public int getItemCount() {
        return modelClassList.size();
    }

    /**
     * Finds the row's views once per inflated layout, so binds reuse them.
     */
    public static class LatestHolder extends RecyclerView.ViewHolder {
        ImageView imageView, favBtn;
        TextView title;
        ConstraintLayout constraintLayout;

        public LatestHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            title = itemView.findViewById(R.id.title_tv);
            favBtn = itemView.findViewById(R.id.favbtn);
            constraintLayout = itemView.findViewById(R.id.main_layout);
        }
    }
}
