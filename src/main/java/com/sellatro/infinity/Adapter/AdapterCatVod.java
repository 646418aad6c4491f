/*
 * Shows movie (VOD) categories as tiles with icon, name, stream count and a lock marker, and opens
 * MoviesListActivity for the tapped one. When SharedPreference.getmode is "TV" a separate item
 * layout is used, image and tile sizes come from the Singleton, and focus enlarges and outlines
 * the tile. Each bind reads the stored lock JSON into lockedNames; a tap on an adult category
 * while getactcode is "1", or on a locked one, asks for the parental code first. The current list,
 * tapped position and category name are stored in the Singleton, and filterlist updates the
 * getAucune() and getViewboall() views from the filtered size.
 */
package com.sellatro.infinity.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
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
import com.sellatro.infinity.Activity.MoviesListActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelCatVod;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.SharedPreference;
import com.sellatro.infinity.Register.Singleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterCatVod extends  RecyclerView.Adapter<AdapterCatVod.LatestHolder>{

    /**
     * Not final because filterlist replaces it; binding and getItemCount read whichever list was
     * assigned last.
     */
    private ArrayList<ModelCatVod> modelClassList;
    final Context context;

    /**
     * Primitive size compared with the filtered list in filterlist; when they are equal,
     * getViewboall() gets setInfinite(true).
     */
    private final int count;
    /**
     * Names of locked categories, filled from SharedPreference.getlock during binding and read by
     * the click listener; this class only appends to it.
     */
    public  ArrayList<String> lockedNames = new ArrayList<>();


    public AdapterCatVod(Context context, ArrayList<ModelCatVod> modelClassList , int count){
        this.context = context;
        this.modelClassList = modelClassList;
        this.count=count;
    }


    @Override
    public LatestHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Mode is read for each new holder: "TV" inflates item_boall_tv, any other value
        // item_boall. Both layouts must contain the ids LatestHolder looks up, since a missing one
        // leaves a null field that fails during binding.
        if (SharedPreference.getmode(context).equals("TV")){
            View listItem= LayoutInflater.from(context).inflate(R.layout.item_boall_tv, parent, false);
            return new LatestHolder(listItem);
        }
        else {
            View listItem= LayoutInflater.from(context).inflate(R.layout.item_boall, parent, false);
            return new LatestHolder(listItem);
        }

    }

    @Override
    public void onBindViewHolder(LatestHolder holder, final int position) {
        try{
            final ModelCatVod currentItem = modelClassList.get(position);

            // In TV mode image and tile sizes are reset from Singleton values on every bind, so
            // recycled holders match.
            if ((SharedPreference.getmode(context).equals("TV"))){

                holder.imageView.getLayoutParams().width = Singleton.getInstance().getwidthfinal();
                holder.imageView.getLayoutParams().height  = Singleton.getInstance().getheightfinal();

                holder.constraintLayout.getLayoutParams().width=Singleton.getInstance().getwidthfinal();
            }

            // Locked categories are stored as a JSON array of objects with a "stream" name
            try {
                // getlock must hold JSON array text like [{"stream":"Action"}], which adds
                // "Action". A parse error or an entry without "stream" throws JSONException;
                // SplashActivity is started, yet binding continues with the names already
                // collected.
                JSONArray jsonArray = new JSONArray(SharedPreference.getlock(context));

                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject c = jsonArray.getJSONObject(i);
                    String stream = c.getString("stream");

                    lockedNames.add(stream);

                }
            } catch (JSONException e) {
                Intent i=new Intent(context, SplashActivity.class);
                context.startActivity(i);
                e.printStackTrace();
            }

            // Lock state is matched by exact category name rather than id, so equal names share
            // the marker and the prompt.
            if (lockedNames.contains(currentItem.getCategory_name())){
                holder.locked.setVisibility(View.VISIBLE);
            }
            else {
                holder.locked.setVisibility(View.INVISIBLE);
            }



            // Id "0" shows the bundled favicon drawable; other ids load getCategory_icon, with the
            // logo drawable until the image loads.
            if (currentItem.getCategory_id().equals("0")){

                Glide.with(context)
                        .load(R.drawable.favicon)
                        .into(holder.imageView);
            }
            else {
                Glide.with(context)
                        .load(currentItem.getCategory_icon())
                        .placeholder(R.drawable.logo)
                        .into((holder.imageView));
            }
            holder.textcount.setText(currentItem.getStream_count());


            holder.title.setText(TextUtils.isEmpty(currentItem.getCategory_name()) ? "" : currentItem.getCategory_name());


            if ((SharedPreference.getmode(context).equals("TV"))){

                // Only attached in TV mode: focus puts bordercatb behind the image and scales the
                // tile to 110%; losing it clears the background and restores scale 1.
                holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
//                RECYCLERVIEW FOCUS
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {

                        if (hasFocus) {
                            // Context.getDrawable(int) needs API 21 (LOLLIPOP), so older devices
                            // only see the scale change.
                            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                                holder.imageView.setBackground(context.getDrawable( R.drawable.bordercatb));
                            }

                            v.setScaleY(1.1f);
                            v.setScaleX(1.1f);
                            v.invalidate();

                        } else {
                            holder.imageView.setBackground(null);
                            v.setScaleX(1f);
                            v.setScaleY(1f);
                        }
                    }
                });

            }


            // Stores the full current list on every bind, so the list in the Singleton lines up
            // with the position saved on click.
            Singleton.getInstance().setmodelvod(modelClassList);

            holder.constraintLayout.setOnClickListener(view -> {

                // A prompt appears if getactcode is "1" and the adult flag is "1", or if the name
                // is in lockedNames. Example: actcode "1", adult "0", not locked opens directly;
                // actcode "1", adult "1" asks for the code.
                if ( (SharedPreference.getactcode(context).equals("1") && currentItem.getAdult().equals("1")) || lockedNames.contains(currentItem.getCategory_name())){

                    LayoutInflater factory = LayoutInflater.from(context);
                    // Null parent because the dialog provides the container; the lint check for
                    // that is suppressed.
                    @SuppressLint("InflateParams")
                    final View promptView = factory.inflate(R.layout.pass_enter, null);
                    final EditText pass = promptView.findViewById(R.id.EditText_Pwd1);


                    AlertDialog.Builder adb = new AlertDialog.Builder(context);
                    adb.setView(promptView);
                    adb.setTitle(R.string.enterpass);
                    // Cancel just dismisses; with setCancelable(false) below, back presses and
                    // outside taps cannot close the dialog.
                    adb.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface d, int which) {

                        }
                    });

                    adb.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface d, int which) {
                            String password = pass.getText().toString();

                            // Typed text must equal the stored parental code exactly. A match runs
                            // the same steps as the unlocked branch; a mismatch shows the
                            // passwrong toast and the dialog closes without opening anything.
                            if (SharedPreference.getparentalcode(context).equals(password)) {

                                Singleton.getInstance().setPositionVod(position);
                                holder.constraintLayout.setVisibility(View.VISIBLE);
                                Intent i = new Intent(AdapterCatVod.this.context, MoviesListActivity.class);
                                Bundle b = new Bundle();
                                b.putString("catid", currentItem.getCategory_id());
                                b.putString("imageview",currentItem.getCategory_icon());
                                b.putString("categoryname",currentItem.getCategory_name());
                                // Category name is kept in the Singleton as well as passed as the
                                // "categoryname" extra.
                                Singleton.getInstance().setCatname(currentItem.getCategory_name());
                                i.putExtras(b);
                                AdapterCatVod.this.context.startActivity(i);

                            }else {
                                Toast.makeText(AdapterCatVod.this.context, R.string.passwrong, Toast.LENGTH_SHORT).show();
                            }
                        }
                    });
                    adb.setCancelable(false);
                    adb.show();
                }
                else {


                    // Unlocked path, with the same Singleton updates and extras as the password
                    // branch.
                    Singleton.getInstance().setPositionVod(position);
                    holder.constraintLayout.setVisibility(View.VISIBLE);

                    Intent i = new Intent(context, MoviesListActivity.class);
                    Bundle b = new Bundle();
                    b.putString("catid", currentItem.getCategory_id());
                    b.putString("imageview",currentItem.getCategory_icon());
                    b.putString("categoryname",currentItem.getCategory_name());
                    Singleton.getInstance().setCatname(currentItem.getCategory_name());
                    i.putExtras(b);
                    context.startActivity(i);

                }

            });

        }
        catch(Exception e){
            // Any other failure during binding, such as a null model field, starts SplashActivity
            // and prints the stack trace.
            Intent i=new Intent(context, SplashActivity.class);
            context.startActivity(i);
            e.printStackTrace();
        }



    }

    @Override
    public int getItemCount() {
        return  modelClassList.size();
    }



    public static class LatestHolder extends RecyclerView.ViewHolder{
        ImageView imageView;
        TextView title;
        TextView textcount;
        ImageView locked;
        ConstraintLayout constraintLayout;


        public LatestHolder(View itemView){
            super(itemView);
            imageView =  itemView.findViewById(R.id.image);

            title =  itemView.findViewById(R.id.title_tv);
            textcount = itemView.findViewById(R.id.textcount);
            locked=   itemView.findViewById(R.id.loked);
            constraintLayout =  itemView.findViewById(R.id.main_layout);

        }
    }

    /**
     * Takes the list by reference and always ends with notifyDataSetChanged. Example with count
     * 25: no items shows the AucuneCategory text and hides getViewboall(); 25 items hide the
     * message and call setInfinite(true); 7 items call setInfinite(false).
     */
    public  void  filterlist(ArrayList<ModelCatVod> filterlist){
        try{
        modelClassList=filterlist;
        if (filterlist.size()==0){
            Singleton.getInstance().getAucune().setText(R.string.AucuneCategory);
            Singleton.getInstance().getAucune().setVisibility(View.VISIBLE);
            // Grid is hidden only when nothing matches, leaving the message on its own.
            Singleton.getInstance().getViewboall().setVisibility(View.INVISIBLE);
            notifyDataSetChanged();
        }
        else if (filterlist.size() == count){
            Singleton.getInstance().getAucune().setVisibility(View.INVISIBLE);
            Singleton.getInstance().getViewboall().setVisibility(View.VISIBLE);
            Singleton.getInstance().getViewboall().setInfinite(true);
            notifyDataSetChanged();
        }
        else {
            Singleton.getInstance().getAucune().setVisibility(View.INVISIBLE);
            Singleton.getInstance().getViewboall().setVisibility(View.VISIBLE);
            Singleton.getInstance().getViewboall().setInfinite(false);
            notifyDataSetChanged();
        }

        }
        catch(Exception e){
            // Failure while updating views, e.g. if getAucune() or getViewboall() returns null,
            // starts SplashActivity and prints the stack trace.
            Intent i=new Intent(context, SplashActivity.class);
            context.startActivity(i);
            e.printStackTrace();
        }
    }


}
