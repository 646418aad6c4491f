/*
 * Shows series as cards with a name, a shortened rating, a poster, a relative label for when each
 * series was last modified and a favourite marker. A long press toggles the series in a favourites
 * list, which is kept as JSON text in SharedPreference and mirrored as an id list in Singleton. A
 * click opens SeriesInfoActivity with the series details as extras. Singleton also supplies the
 * RecyclerView scrolled on focus, the empty-result label and the current category name, and the
 * value "Favoris" makes a removal reload the shown list. setData and filterlist replace the
 * backing list and refresh every row.
 */
package com.sellatro.infinity.Adapter;

import android.annotation.SuppressLint;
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
import com.sellatro.infinity.Activity.SeriesInfoActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelSeriesList;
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

public class AdapterSeriesList extends RecyclerView.Adapter<AdapterSeriesList.LatestHolder> {

    private final Context context;

    private List<ModelSeriesList> modelClassList;
    /**
     * Rebuilt on each favourite removal to hold the entries that remain.
     */
    public List<JSONObject> listseries = new ArrayList<JSONObject>();
    /**
     * Holds the models rebuilt from the remaining favourites before they go to setData.
     */
    private ArrayList<ModelSeriesList> modelClassList2;
    /**
     * Receives the stream value of every stored lock entry on each bind and is never cleared, so
     * the names repeat once per bound row.
     */
    public ArrayList<String> lockedNames = new ArrayList<String >();


    public AdapterSeriesList(Context context, List<ModelSeriesList> seriesList) {
        this.context= context ;
        modelClassList = seriesList;

    }

    @Override
    public LatestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View listItem = LayoutInflater.from(context).inflate(R.layout.item_series_vod, parent, false);
        return new LatestHolder(listItem);
    }



    @Override
    public void onBindViewHolder(final LatestHolder holder, @SuppressLint("RecyclerView") int position) {





        try {

            final ModelSeriesList modelClass = modelClassList.get(position);
            try {
                // Lock entries are read as a JSON array of objects with a stream key; if parsing
                // fails, SplashActivity is started but the rest of this row is still bound below.
                JSONArray listlock = new JSONArray(SharedPreference.getlock(context));
                for (int i = 0; i < listlock.length(); i++) {
                    JSONObject row3 = listlock.getJSONObject(i);
                    String name = row3.getString("stream");
                    lockedNames.add(name);

                }

            } catch (JSONException e) {
                Intent  intent = new Intent(context, SplashActivity.class);
                context.startActivity(intent);
                e.printStackTrace();
            }



            holder.title.setText(TextUtils.isEmpty(modelClass.getName()) ? "" : modelClass.getName());


            // A null rating leaves the view as it was, and ratings longer than two characters are
            // cut to three, not rounded: "7.89" shows "7.8", "10.0" shows "10.", while "10" is
            // kept.
            if (modelClass.getRating()!=null) {
                if (modelClass.getRating().length() > 2) {
                    String rating = modelClass.getRating();
                    String shortRating = rating.substring(0, 3);
                    holder.rating.setText(TextUtils.isEmpty(shortRating) ? "" : shortRating);
                } else {
                    holder.rating.setText(TextUtils.isEmpty(modelClass.getRating()) ? "" : modelClass.getRating());

                }
            }

            // Glide shows the logo drawable while the poster loads.
            Glide.with(context)
                    .load(modelClass.getPoster())
                    .placeholder(R.drawable.logo)
                    .into(holder.imageView);


            // last_modified is taken as seconds since the epoch and reduced to a yyyy-MM-dd day
            // string in the default time zone, the same form used for today, so plain string
            // equality compares days.
            String modifiedDate = getDate(modelClass.getlast_modified());

            Date todayDate = Calendar.getInstance().getTime();
            @SuppressLint("SimpleDateFormat") String todaysDate = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault()).format(todayDate);

            // Days back from today pick the label: 0 gives Today, 1 Yesterday, 2 Twodaysago, and 3
            // to 7 LastWeek; anything else, including future days, shows the raw day string. For
            // example, a series modified five days ago matches the -5 branch and shows LastWeek.
            if (todaysDate.toString().equals(modifiedDate.toString())) {
                holder.date.setText(R.string.Today);


            }else if(modifiedDate.equals(addDay(todaysDate,-1).toString())) {
                holder.date.setText(R.string.Yesterday);


            }
            else if(modifiedDate.equals(addDay(todaysDate,-2).toString())) {
                holder.date.setText(R.string.Twodaysago);



            }
            else if(modifiedDate.equals(addDay(todaysDate,-3).toString())) {
                holder.date.setText(R.string.LastWeek);



            }else if(modifiedDate.equals(addDay(todaysDate,-4).toString())) {
                holder.date.setText(R.string.LastWeek);


            }
            else if(modifiedDate.equals(addDay(todaysDate,-5).toString())) {
                holder.date.setText(R.string.LastWeek);



            }
            else if(modifiedDate.equals(addDay(todaysDate,-6).toString())) {
                holder.date.setText(R.string.LastWeek);




            }
            else if(modifiedDate.equals(addDay(todaysDate,-7).toString())) {
                holder.date.setText(R.string.LastWeek);
            }
            else {
                holder.date.setText(modifiedDate.toString());



            }


            // A focused card grows by 10%, and the shared RecyclerView scrolls to the card's
            // bind-time position so the card stays in view.
            holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        view.setScaleX(1.1f);
                        view.setScaleY(1.1f);
                        Singleton.getInstance().getrecycler().scrollToPosition(position);
                        holder.constraintLayout.invalidate();



                    } else {
                        view.setScaleX(1);
                        view.setScaleY(1);

                    }
                }
            });

            // The marker is shown only when the series id is in Singleton's favourite id list.
            if (Singleton.getInstance().getFavorisIdsseries().contains(modelClass.getStreamId())) {
                holder.favBtn.setVisibility(View.VISIBLE);
            }else {
                holder.favBtn.setVisibility(View.INVISIBLE);

            }

            // The marker image is loaded on every bind; visibility alone decides whether it
            // appears.
            Glide.with(context)
                    .load(R.drawable.favoriteon)
                    .into(holder.favBtn);




            holder.constraintLayout.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    // Adds when the marker is hidden and the id is not yet a favourite; every
                    // other state, including a visible marker, takes the removal path.
                    if(holder.favBtn.getVisibility()==View.INVISIBLE & !Singleton.getInstance().getFavorisIdsseries().contains(modelClass.getStreamId())) {
                        holder.favBtn.setVisibility(View.VISIBLE);

                        Toast toast=Toast.makeText(context,"("+modelClass.getName()+")" + context.getString(R.string.Favorisajout), Toast.LENGTH_SHORT);
                        toast.show();

                        // The stored list must already be valid JSON array text, otherwise the
                        // catch opens SplashActivity after the marker and toast have already been
                        // shown.
                        JSONObject obj = new JSONObject();
                        String listdata = SharedPreference.getSharedFavorislist(context);
                        try {
                            JSONArray jArray = new JSONArray(listdata);
                            obj.put("id", modelClass.getStreamId());
                            obj.put("title", modelClass.getName());
                            obj.put("icon", modelClass.getPoster());
                            obj.put("rating", modelClass.getRating());
                            obj.put("last_modified", modelClass.getlast_modified());
                            obj.put("backdrop", modelClass.getbackdrop());
                            jArray.put(obj);

                            String finalData=  jArray.toString();

                            SharedPreference.setSharedFavorislist(context, finalData);
                            // The Singleton id list is updated as well, so the check above and
                            // later binds see the new favourite without rereading storage.
                            Singleton.getInstance().getFavorisIdsseries().add(modelClass.getStreamId());


                        } catch (JSONException e) {
                            Intent  intent = new Intent(context, SplashActivity.class);
                            context.startActivity(intent);
                            e.printStackTrace();
                        }




                    } else {

                        holder.favBtn.setVisibility(View.INVISIBLE);

                        // Removal rereads the stored list, so entries saved from other cards are
                        // kept.
                        String listdata = SharedPreference.getSharedFavorislist(context);
                        try {
                            JSONArray jArray = new JSONArray(listdata);
                            listseries = new ArrayList<JSONObject>();
                            ArrayList<String> listIds = new ArrayList<>();

                            for (int i = 0; i < jArray.length(); i++) {
                                JSONObject row3 = jArray.getJSONObject(i);
                                String id = row3.getString("id");
                                // Every entry with this id is dropped, so duplicates go in one
                                // pass, and the surviving ids replace Singleton's list.
                                if (!id.equals(modelClass.getStreamId())) {
                                    listseries.add(row3);
                                    listIds.add(row3.getString("id"));
                                }
                            }

                            Singleton.getInstance().setFavorisIdsseries(listIds);
                            // ArrayList.toString joins each JSONObject's JSON text with ", "
                            // inside brackets, which is valid JSON array text that the next parse
                            // can read.
                            SharedPreference.setSharedFavorislist(context, listseries.toString());


                            Toast toast=Toast.makeText(context,"("+modelClass.getName()+")" + context.getString(R.string.Favorissup), Toast.LENGTH_SHORT);
                            toast.show();

                            // When the favourites category is showing, the remaining entries are
                            // turned back into models and shown, so the removed card leaves the
                            // list.
                            if (Singleton.getInstance().getCatname().equals("Favoris")) {
                                JSONArray itemlive = new JSONArray(listseries);

                                modelClassList2 = ModelSeriesList.fromJson(itemlive);
                                setData(modelClassList2);
                            }




                        } catch (JSONException e) {
                            Intent  intent = new Intent(context, SplashActivity.class);
                            context.startActivity(intent);
                            e.printStackTrace();
                        }




                    }




                    // Returning true consumes the long press so the click listener does not also
                    // fire.
                    return true;
                }
            });



            holder.constraintLayout.setOnClickListener(v -> {


                holder.constraintLayout.setVisibility(View.VISIBLE);

                // Extras: Serie_id is the stream id, iconsmall the poster, icon the backdrop, rat
                // the rating, add the last_modified value as text and nameserie the name.
                Intent intent = new Intent(context, SeriesInfoActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("Serie_id", modelClass.getStreamId());
                bundle.putString("iconsmall", modelClass.getPoster());
                bundle.putString("icon", modelClass.getbackdrop());
                bundle.putString("rat", modelClass.getRating());
                bundle.putString("add", modelClass.getlast_modified().toString());
                bundle.putString("nameserie", modelClass.getName());
                intent.putExtras(bundle);
                context.startActivity(intent);

            });


        } catch (Exception e) {
            // Any other failure while binding opens SplashActivity and prints the stack trace.
            Intent  intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }



    @Override
    public int getItemCount() {
        return modelClassList.size();
    }



    public static class LatestHolder extends RecyclerView.ViewHolder {

        ImageView imageView,favBtn;
        TextView title,date,rating;
        ConstraintLayout constraintLayout;
        public LatestHolder(View itemView) {
            super(itemView);

            imageView = itemView.findViewById(R.id.imageview);
            title = itemView.findViewById(R.id.title_tv);
            date = itemView.findViewById(R.id.date);
            rating = itemView.findViewById(R.id.rating);
            constraintLayout = itemView.findViewById(R.id.main_layout);
            favBtn =itemView.findViewById(R.id.favbtn2);

        }
    }






    /**
     * Multiplies by 1000L to turn seconds into milliseconds, so 60 becomes 60000, then formats the
     * day as yyyy-MM-dd in the default time zone.
     */
    private String getDate(long time) {
        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
        cal.setTimeInMillis(time * 1000L);
        String date = DateFormat.format("yyyy-MM-dd", cal).toString();
        return date;
    }


    /**
     * Swaps in the new list reference and rebinds every row; the favourites removal uses this to
     * refresh the shown list.
     */
    public void setData(List<ModelSeriesList> modelClassList) {
        this.modelClassList = modelClassList  ;
        notifyDataSetChanged();
    }


    //search function
    public void filterlist(ArrayList<ModelSeriesList> filteredlist) {

        // Replaces the list reference; an empty result shows the shared label with the no-series
        // message, otherwise the label is made INVISIBLE, and both cases refresh every row.
        try {
            modelClassList= filteredlist;
            if (modelClassList.size() == 0) {
                Singleton.getInstance().getAucune().setText(R.string.AucuneSeries);
                Singleton.getInstance().getAucune().setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            } else {
                Singleton.getInstance().getAucune().setVisibility(View.INVISIBLE);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            Intent  intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }



    /**
     * Parses a yyyy-MM-dd string, moves it by i days and formats it back. Calendar.add on
     * DAY_OF_YEAR carries across month and year ends, so -1 from the first day of a year gives the
     * last day of the year before. If parsing fails, the stack trace is printed and the shift is
     * applied to the current time instead.
     */
    public static String addDay(String date,int i){
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        Calendar cal = Calendar.getInstance();
        try {
            cal.setTime(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        cal.add(Calendar.DAY_OF_YEAR, i);

        return new SimpleDateFormat("yyyy-MM-dd").format(new Date(cal.getTimeInMillis()));
    }




}
