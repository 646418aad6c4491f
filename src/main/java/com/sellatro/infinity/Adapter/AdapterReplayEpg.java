/*
 * Lists replay guide entries for one stream and starts playback of the entry the user picks. Each
 * bound row decodes its Base64 title and shows the time-of-day parts of its start and end strings.
 * It also installs a click handler that builds a timeshift URL from the stored host, user name and
 * password, the stream held by the shared ModelReplayEpg instance, the reformatted start and the
 * length in minutes. The stored replay-player preference decides whether that URL goes to
 * LecteurActivity or to VLC. filterlist swaps in a new list and toggles the shared empty-result
 * label, and failures while binding or filtering open SplashActivity.
 */
package com.sellatro.infinity.Adapter;

import android.annotation.SuppressLint;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatro.infinity.Activity.LecteurActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelReplayEpg;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.SharedPreference;
import com.sellatro.infinity.Register.Singleton;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class AdapterReplayEpg extends RecyclerView.Adapter<AdapterReplayEpg.LatestHolder> {

    private final Context context;
    private List<ModelReplayEpg> modelClassList;
    private Intent intent;



    /**
     * Keeps the caller's list reference as given, so changes to that list appear only after a
     * notify call.
     */
    public AdapterReplayEpg(Context context, List<ModelReplayEpg> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;

    }

    @Override
    public LatestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflates with attachToRoot false so that the RecyclerView, not the inflater, adds the
        // row to the parent.
        View listItem = LayoutInflater.from(context).inflate(R.layout.item_epg, parent, false);
        return new LatestHolder(listItem);
    }

    @Override
    public void onBindViewHolder(final LatestHolder holder, @SuppressLint("RecyclerView") int position) {

        try {




            final ModelReplayEpg modelClass = modelClassList.get(position);
            // Titles arrive Base64-encoded; input that is not valid Base64 makes decode throw
            // IllegalArgumentException, which the outer catch turns into a jump to SplashActivity.
            byte[] data = Base64.decode(modelClass.getTitle(), Base64.DEFAULT);
            String stringOfBytes = new String(data, StandardCharsets.UTF_8);
            String start=modelClass.getStart();
            // Index 1 is the part after the first space, so a start such as "day 20:30:00" shows
            // 20:30:00; a value with no space throws ArrayIndexOutOfBoundsException and lands in
            // the outer catch.
            String[] startParts = start.split(" ");
            String startTime=startParts[1];
            String end=modelClass.getEnd();
            String[] endParts = end.split(" ");
            String endTime=endParts[1];
            // The timestamps stay strings here and are parsed as integers only when the row is
            // clicked.
            String stop_timestamp=modelClass.getStop_timestamp();
            String start_timestamp=modelClass.getStart_timestamp();






            // Rows are numbered from 1, so position 0 reads "1. " followed by the title; an empty
            // decoded title leaves the line blank.
            holder.title.setText(TextUtils.isEmpty(stringOfBytes) ? "" :position+1+". "+stringOfBytes);
            // Shows the two time parts joined by " - ", for example 20:30:00 - 21:30:00.
            holder.start_end.setText(TextUtils.isEmpty(startTime+" - "+ endTime) ? "" : startTime+" - "+ endTime);




            // The focused row is drawn 1% larger and returns to normal size when focus leaves.
            holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean hasFocus) {
                    if (hasFocus) {
                        view.setScaleX(1.01f);
                        view.setScaleY(1.01f);
                        holder.constraintLayout.invalidate();
                    } else {
                        view.setScaleX(1);
                        view.setScaleY(1);
                    }
                }
            });

            holder.constraintLayout.setOnClickListener(v -> {

                holder.constraintLayout.setVisibility(View.VISIBLE);

                // A stored replay-player value of EXOPLAYER plays inside the app; any other value
                // sends the stream to VLC.
                if (SharedPreference.getplayerreplay(context).equals("EXOPLAYER")) {
                    Intent intent = new Intent(context, LecteurActivity.class);
                    // Length in whole minutes: timestamps 3600 apart give 60, and any leftover
                    // under 60 seconds is dropped by integer division.
                    Integer dur= (Integer.parseInt(stop_timestamp)-Integer.parseInt(start_timestamp))/60;
                    String u= start;
                    // Colons become dashes before the space becomes a colon, so "day 20:30:00"
                    // turns into "day:20-30-00"; doing the space first would let the next replace
                    // turn that new colon into a dash too.
                    String j =u.replace(":", "-");
                    String l =j.replace(" ", ":");
                    // The stream id comes from the shared ModelReplayEpg instance rather than from
                    // this row, so it has to be set before a click; the user name and password
                    // travel in the query string.
                    String Stream_url = SharedPreference.getHostPort(context)+"/streaming/timeshift.php?username="+SharedPreference.getUser(context)+"&password="+SharedPreference.getPassword(context)+"&stream="+ModelReplayEpg.getInstance().getstream()+"&start="+l+"&duration="+dur;

                    Bundle bundle = new Bundle();
                    // LecteurActivity receives the URL, the decoded title and the type "replay" as
                    // extras.
                    bundle.putString("Stream_url", Stream_url);
                    bundle.putString("name", stringOfBytes);
                    bundle.putString("type", "replay");
                    intent.putExtras(bundle);
                    context.startActivity(intent);
                }else {

                    Integer dur= (Integer.parseInt(stop_timestamp)-Integer.parseInt(start_timestamp))/60;
                    String u= start;
                    String j =u.replace(":", "-");
                    String l =j.replace(" ", ":");
                    String Stream_url = SharedPreference.getHostPort(context)+"/streaming/timeshift.php?username="+SharedPreference.getUser(context)+"&password="+SharedPreference.getPassword(context)+"&stream="+ModelReplayEpg.getInstance().getstream()+"&start="+l+"&duration="+dur;

                    try {
                        Intent intent=new Intent(Intent.ACTION_VIEW);
                        intent.setPackage("org.videolan.vlc");
                        intent.setDataAndType(Uri.parse(Stream_url),"video/h264");
                        // The intent targets VLC's video player component directly; if VLC cannot
                        // take it, startActivity throws and the catch opens VLC's store page
                        // instead.
                        intent.setComponent(new ComponentName("org.videolan.vlc", "org.videolan.vlc.gui.video.VideoPlayerActivity"));
                        context.startActivity(intent);
                    }catch (Exception e){
                        Intent intent=new Intent(Intent.ACTION_VIEW);
                        intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=org.videolan.vlc"));
                        context.startActivity(intent);

                    }
                }

            });




        } catch (Exception e) {
            // Any failure while binding, such as a malformed start string or title, opens
            // SplashActivity and prints the stack trace.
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
     * Looks up the row's views once so that each later bind reuses them.
     */
    public static class LatestHolder extends RecyclerView.ViewHolder {

        ImageView imageView;
        TextView title;
        TextView start_end;
        ConstraintLayout constraintLayout;
        public LatestHolder(View itemView) {
            super(itemView);
            imageView = itemView.findViewById(R.id.imageview);
            title = itemView.findViewById(R.id.title_tv);
            start_end = itemView.findViewById(R.id.strat_end);
            constraintLayout = itemView.findViewById(R.id.main_layout);

        }
    }




    //search function
    public void filterlist(ArrayList<ModelReplayEpg>filteredlist) {

        // Replaces the list reference; an empty result shows the shared Singleton label with the
        // no-replay message, otherwise the label is made INVISIBLE and keeps its layout space, and
        // both cases end with a full refresh.
        try {
            modelClassList=filteredlist;
            if (modelClassList.size()==0){
                Singleton.getInstance().getAucune().setText(R.string.AucuneRattraper);
                Singleton.getInstance().getAucune().setVisibility(View.VISIBLE);
                notifyDataSetChanged();
            }else{
                Singleton.getInstance().getAucune().setVisibility(View.INVISIBLE);
                notifyDataSetChanged();
            }
        } catch (Exception e) {
            Intent  intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }

    }


}
