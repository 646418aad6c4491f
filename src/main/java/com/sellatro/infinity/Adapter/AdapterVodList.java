/*
 * Binds a list of ModelVodList movie entries into RecyclerView cards that show a title, a
 * shortened rating, a Glide-loaded poster, a relative "added" label and a favorite marker.
 * Favorites are kept in two places that the long-click handler updates together: a JSON array
 * string in SharedPreference and the id list held by Singleton. Singleton also supplies the shared
 * RecyclerView used for focus scrolling and the empty-result label used by filterlist. A plain
 * click opens MovieInfoActivity with the item's fields in a Bundle, and JSON or binding failures
 * start SplashActivity instead of crashing.
 */
package com.sellatro.infinity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.sellatro.infinity.Activity.MovieInfoActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelVodList;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.SharedPreference;
import com.sellatro.infinity.Register.Singleton;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterVodList extends RecyclerView.Adapter<AdapterVodList.LatestHolder> {

    private final Context context;
    /**
     * Rows currently shown; setData and filterlist replace it wholesale, so getItemCount and
     * binding always read the list installed last.
     */
    private List<ModelVodList> modelClassList;
    /**
     * Rebuilt on each favorite removal with the surviving favorite entries; its toString() is the
     * JSON array text written back to preferences.
     */
    public List<JSONObject> listseries = new ArrayList<>();
    public List<JSONObject> list = new ArrayList<>();
    /**
     * Models parsed from the surviving favorites, passed to setData only while the Favoris
     * category is open.
     */
    private ArrayList<ModelVodList> modelClassList2;
    /**
     * Filled during binding with the "stream" value of every entry in the stored lock list; each
     * bind appends the whole stored list again.
     */
    public ArrayList<String> lockedNames = new ArrayList<>();

    public AdapterVodList(Context context, List<ModelVodList> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;
    }

    @Override
    public LatestHolder onCreateViewHolder(final ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the item view itself; the parent is
        // still passed so layout params resolve.
        View view = LayoutInflater.from(context).inflate(R.layout.item_series_vod, parent, false);
        return new AdapterVodList.LatestHolder(view);
    }

    @Override
    public void onBindViewHolder(final LatestHolder holder, final int position) {
        // Any exception thrown while binding, including from the model getters or unboxing a null
        // added value, falls to the outer catch, which starts SplashActivity.
        try {
            final ModelVodList modelVodList = modelClassList.get(position);
            try {
                // The lock list is stored as a JSON array of objects that each carry "stream"; if
                // it fails to parse, SplashActivity is started but binding still continues below.
                JSONArray json_array = new JSONArray(SharedPreference.getlock(context));
                for (int i = 0; i < json_array.length(); i++) {
                    JSONObject lock = json_array.getJSONObject(i);
                    String lockStr = lock.getString("stream");
                    lockedNames.add(lockStr);
                }
            } catch (JSONException err) {
                Intent intent = new Intent(context, SplashActivity.class);
                context.startActivity(intent);
                err.printStackTrace();

            }

            holder.title.setText(TextUtils.isEmpty(modelVodList.getName()) ? "" : modelVodList.getName());
            // Ratings longer than two characters keep their first three, so "8.456" shows "8.4"
            // and "10.0" shows "10."; a shorter value such as "7" is shown as is, and a null
            // rating leaves the view untouched.
            if (modelVodList.getrating() != null) {
                if (modelVodList.getrating().length() > 2) {
                    String rating = modelVodList.getrating().substring(0, 3);
                    holder.rating.setText(TextUtils.isEmpty(rating) ? "" : rating);
                } else {
                    holder.rating.setText(TextUtils.isEmpty(modelVodList.getrating()) ? "" : modelVodList.getrating());
                }
            }

            // The logo drawable stands in while the poster URL loads.
            Glide.with(context)
                    .load(modelVodList.getPoster())
                    .placeholder(R.drawable.logo)
                    .into(holder.imageView);
            // The marker always shows the same favoriteon image; favorite state is expressed only
            // through its visibility.
            Glide.with(context).load(R.drawable.favoriteon).into(holder.favBtn);

            // added is Unix time in seconds; getDate turns it into a yyyy-MM-dd string so it can
            // be compared with today's string in the same pattern.
            Long added = modelVodList.getadded();
            String timeAfterConvert = getDate(added);

            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
            // todaysDate holds the current device date, so the chain below measures how many
            // days ago the item was added.
            Date todayDate = Calendar.getInstance().getTime();
            String todaysDate = dateFormat.format(todayDate);

            String addedDate = timeAfterConvert.toString();
            // Strings are compared in one pattern: 0 days back gives Today, 1 gives Yesterday, 2
            // gives Twodaysago, and 3 through 7 all give LastWeek; older or future dates show the
            // raw date. For example, an item added four days before today matches
            // addDay(todaysDate, -4) and gets LastWeek.
            if (todaysDate.toString().equals(addedDate.toString())) {
                holder.date.setText(R.string.Today);
            } else if (addedDate.equals(addDay(todaysDate, -1).toString())) {
                holder.date.setText(R.string.Yesterday);
            } else if (addedDate.equals(addDay(todaysDate, -2).toString())) {
                holder.date.setText(R.string.Twodaysago);
            } else if (addedDate.equals(addDay(todaysDate, -3).toString())) {
                holder.date.setText(R.string.LastWeek);
            } else if (addedDate.equals(addDay(todaysDate, -4).toString())) {
                holder.date.setText(R.string.LastWeek);
            } else if (addedDate.equals(addDay(todaysDate, -5).toString())) {
                holder.date.setText(R.string.LastWeek);
            } else if (addedDate.equals(addDay(todaysDate, -6).toString())) {
                holder.date.setText(R.string.LastWeek);
            } else if (addedDate.equals(addDay(todaysDate, -7).toString())) {
                holder.date.setText(R.string.LastWeek);
            } else {

                holder.date.setText(addedDate.toString());

            }


            // Gaining focus enlarges the card by 10% and scrolls the shared list to this row;
            // losing focus restores normal scale. position is the one captured at bind time.
            holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        view.setScaleX(1.1f);
                        view.setScaleY(1.1f);
                        Singleton.getInstance().getrecycler().scrollToPosition(position);

                        holder.constraintLayout.invalidate();


                    } else {
                        view.setScaleX(1.0f);
                        view.setScaleY(1.0f);

                    }
                }
            });
            // Visibility is reset on every bind from Singleton's id list, so a recycled holder
            // never keeps another row's marker state.
            if (Singleton.getInstance().getFavorisIdsVod().contains(modelVodList.getStreamId())) {
                holder.favBtn.setVisibility(View.VISIBLE);
            } else {
                holder.favBtn.setVisibility(View.INVISIBLE);
            }

            // A long press adds the item when the marker is hidden and its id is not yet a
            // favorite, and removes it otherwise; returning true consumes the press so the click
            // listener does not also run.
            holder.constraintLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {

                    if (holder.favBtn.getVisibility() == View.INVISIBLE & (!Singleton.getInstance().getFavorisIdsVod().contains(modelVodList.getStreamId()))) {
                        holder.favBtn.setVisibility(View.VISIBLE);


                        Toast.makeText(context, "(" + modelVodList.getName() + ")" + context.getString(R.string.Favorisajout), Toast.LENGTH_SHORT).show();


                        // The stored entry repeats the item's fields under these keys; removal
                        // later matches entries on "id".
                        JSONObject entry = new JSONObject();


                        String jsonArray = SharedPreference.getSharedFavorislistVod(context);


                        try {
                            JSONArray jsonObjectarray = new JSONArray(jsonArray);

                            entry.put("id", modelVodList.getStreamId());
                            entry.put("stream_display_name", modelVodList.getName());
                            entry.put("stream_icon", modelVodList.getPoster());
                            entry.put("rating", modelVodList.getrating());
                            entry.put("added", modelVodList.getadded());
                            entry.put("backdrop", modelVodList.getbackdrop());


                            jsonObjectarray.put(entry);


                            SharedPreference.setSharedFavorislistVod(context, jsonObjectarray.toString());
                            // The id joins the in-memory list only after the preference write, so
                            // a parse failure leaves both stores unchanged.
                            Singleton.getInstance().getFavorisIdsVod().add(modelVodList.getStreamId());

                        } catch (JSONException err) {
                            Intent intent = new Intent(context, SplashActivity.class);
                            context.startActivity(intent);
                            err.printStackTrace();

                        }


                    } else {
                        holder.favBtn.setVisibility(View.INVISIBLE);

                        String jsonArray = SharedPreference.getSharedFavorislistVod(context);
                        try {
                            JSONArray jsonObjectarray = new JSONArray(jsonArray);

                            // Removal keeps every entry whose id differs from this stream id, so
                            // repeated copies of the same id are all dropped, and the surviving
                            // ids replace Singleton's list.
                            listseries = new ArrayList<JSONObject>();
                            ArrayList<String> favorisIds = new ArrayList<>();
                            for (int i = 0; i < jsonObjectarray.length(); i++) {

                                JSONObject entry = jsonObjectarray.getJSONObject(i);


                                if (!entry.getString("id").equals(modelVodList.getStreamId())) {
                                    listseries.add(entry);
                                    favorisIds.add(entry.getString("id"));

                                }
                            }

                            Singleton.getInstance().setFavorisIdsVod(favorisIds);

                            // A List of JSONObject prints as "[{...}, {...}]", which is valid JSON
                            // array text for the next parse.
                            SharedPreference.setSharedFavorislistVod(context, listseries.toString());

                            Toast.makeText(context, "(" + modelVodList.getName() + ")" + context.getString(R.string.Favorissup), Toast.LENGTH_SHORT).show();

                            // When the favorites category itself is on screen, the adapter reloads
                            // from the remaining entries so the removed card disappears at once.
                            if (Singleton.getInstance().getCatname().equals("Favoris")) {
                                JSONArray jsonarray = new JSONArray(listseries);
                                modelClassList2 = ModelVodList.fromJson(jsonarray);

                                setData(modelClassList2);

                            }
                        } catch (JSONException err) {
                            Intent intent = new Intent(context, SplashActivity.class);
                            context.startActivity(intent);
                            err.printStackTrace();

                        }
                    }
                    return true;
                }
            });


            // Each field travels as a string, and added is sent as its decimal text.
            holder.constraintLayout.setOnClickListener(v -> {
                holder.constraintLayout.setVisibility(View.VISIBLE);
                Intent intent;
                intent = new Intent(context, MovieInfoActivity.class);

                Bundle b = new Bundle();
                b.putString("vod_id", modelVodList.getStreamId());
                b.putString("name", modelVodList.getName());
                b.putString("poster", modelVodList.getPoster());
                b.putString("rating", modelVodList.getrating());
                b.putString("added", modelVodList.getadded().toString());
                b.putString("backdrop", modelVodList.getbackdrop());

                intent.putExtras(b);
                context.startActivity(intent);


            });


        } catch (Exception err) {
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            err.printStackTrace();

        }
    }


    @Override
    public int getItemCount() {
        // The count follows whichever list setData or filterlist installed last.
        return modelClassList.size();
    }

    /**
     * notifyDataSetChanged rebinds every visible row without diffing the old and new lists.
     */
    public void setData(List<ModelVodList> modelClassList) {
        this.modelClassList = modelClassList;
        notifyDataSetChanged();
    }

    /**
     * Views are looked up once per inflated item view, so later binds reuse these references.
     */
    public static class LatestHolder extends RecyclerView.ViewHolder {
        ConstraintLayout constraintLayout;
        ImageView imageView;
        ImageView favBtn;
        TextView title, rating, date;

        public LatestHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            title = itemView.findViewById(R.id.title_tv);
            date = itemView.findViewById(R.id.date);
            rating = itemView.findViewById(R.id.rating);
            constraintLayout = itemView.findViewById(R.id.main_layout);
            favBtn = itemView.findViewById(R.id.favbtn2);


        }

    }

    /**
     * The timestamp is in seconds, so it is multiplied by 1000 for Calendar's milliseconds; 86400
     * lands one day after the epoch, formatted in the device's time zone.
     */
    private String getDate(long timeStamp) {

        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(timeStamp * 1000L);
        String date = DateFormat.format("yyyy-MM-dd", cal).toString();
        return date;
    }

    /**
     * Installs the filtered list; when it is empty, Singleton's shared label shows the
     * Moviesaucune text, otherwise the label is hidden, and both cases refresh the rows.
     */
    public void filterlist(ArrayList<ModelVodList> filtermovielist) {
        try {
            modelClassList = filtermovielist;
            if (modelClassList.size() == 0) {
                Singleton.getInstance().getAucune().setText(R.string.Moviesaucune);
                Singleton.getInstance().getAucune().setVisibility(View.VISIBLE);

                notifyDataSetChanged();
            } else {
                Singleton.getInstance().getAucune().setVisibility(View.INVISIBLE);
                notifyDataSetChanged();
            }
        } catch (Exception err) {
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            err.printStackTrace();

        }

    }

    /**
     * Shifts a yyyy-MM-dd string by num days (negative goes back) and returns the same pattern;
     * Calendar.add carries across month and year ends, so the first of a month minus 1 gives the
     * previous month's last day. If parsing fails, the calendar keeps the current time and the
     * result is counted from now.
     */
    public static String addDay(String dt, int num) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar c = Calendar.getInstance();

        try {
            //Setting the date to the given date
            c.setTime(sdf.parse(dt));
        } catch (ParseException e) {

            e.printStackTrace();
        }

        //Number of Days to add
        c.add(Calendar.DAY_OF_YEAR, num);

        //Date after adding the days to the given date
        String newDate = sdf.format(new Date(c.getTimeInMillis()));

        return newDate;
    }
}
