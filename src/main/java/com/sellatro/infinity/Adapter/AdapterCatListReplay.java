/*
 * Shows replay categories as focusable rows and remembers the chosen row in the shared Singleton
 * replay position. The selected row gets an underlined red title, which turns white while focused,
 * and it asks for focus on each bind. Every other row only scales up while focused. A click stores
 * the new position, rebinds all rows and asks the hosting context, which must implement
 * ReplayActivity.FetshLiveReplay, to fetch that category's replays. Any exception during a bind
 * opens SplashActivity.
 */
package com.sellatro.infinity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatro.infinity.Activity.ReplayActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelCatReplay;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.Singleton;

import java.util.ArrayList;
import java.util.List;

public class AdapterCatListReplay extends RecyclerView.Adapter<AdapterCatListReplay.LatestHolder>  {

    private final Context context;
    private List<ModelCatReplay> modelClassList;
    /**
     * Read once at construction, so a new adapter starts on the last clicked row. A click writes
     * it back to Singleton.
     */
    public int selectedPosition = Singleton.getInstance().getPositionReplay();
    public ArrayList<String> lockedNames = new ArrayList<>();
    /**
     * Shared by every row and listener. Each use first builds a fresh SpannableString from the
     * category name, so nothing carries over between rows.
     */
    private SpannableString content;
    /**
     * These span objects are created once and reused in every SpannableString this adapter builds.
     */
    private ForegroundColorSpan white = new ForegroundColorSpan(Color.WHITE);
    private ForegroundColorSpan red = new ForegroundColorSpan(Color.RED);
    private UnderlineSpan line = new UnderlineSpan();
    public AdapterCatListReplay(Context context, List<ModelCatReplay> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;
    }

    @Override
    public LatestHolder onCreateViewHolder(ViewGroup parent, int i) {
        View v = LayoutInflater.from(context).inflate(R.layout.item_category_list, parent, false);
        return new LatestHolder(v);

    }


    @Override
    public void onBindViewHolder(LatestHolder holder, final int position) {
        try {
        final ModelCatReplay model = modelClassList.get(position);




        holder.title.setText(model.getCategoryName());
            // A view keeps one focus listener, so the selected row gets this styling listener and
            // other rows get the scale-only one below. A recycled view always has its listener
            // replaced.
            if (selectedPosition == position) {

                holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {


                            content = new SpannableString(model.getCategoryName());
                            content.setSpan(line, 0, content.length(), 0);
                            content.setSpan(white, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.title.setText(content);
                            v.setScaleY(1.1f);
                            v.setScaleX(1.1f);
                            v.invalidate();
                        } else {

                            content = new SpannableString(model.getCategoryName());
                            content.setSpan(line, 0, content.length(), 0);
                            content.setSpan(red, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.title.setText(content);

                            v.setScaleY(1f);
                            v.setScaleX(1f);

                        }
                    }
                });






                // Red underlined text is the unfocused look of the selected row. It matches the
                // else branch of the listener above.
                content = new SpannableString(model.getCategoryName());
                content.setSpan(line, 0, content.length(), 0);
                content.setSpan(red, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.title.setText(content);
                // Called on every bind of the selected row, so after a click's
                // notifyDataSetChanged focus moves back onto the newly selected row.
                holder.itemView.requestFocus();
            }else{
                holder.title.setText(model.getCategoryName());
            }


        // Other rows get this scale-only listener; the selected row keeps the styling listener
        // set above.
        if (selectedPosition != position) holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                if (hasFocus) {
                    v.setScaleY(1.1f);
                    v.setScaleX(1.1f);
                    v.invalidate();
                } else {
                    v.setScaleX(1f);
                    v.setScaleY(1f);

                }
            }
        });













        // The position captured here is the one bound at this time.
        holder.constraintLayout.setOnClickListener(view -> {


            selectedPosition = position;
            // Rebinds every visible row, so the previously selected row falls back to the plain
            // title and the scale-only listener.
            notifyDataSetChanged();
            Singleton.getInstance().setPositionReplay(position);
                ((ReplayActivity.FetshLiveReplay) context).fetchliverep(model.getCategoryId(),context);


    });
    } catch (Exception e) {

        // A failed bind, for example a position beyond modelClassList, stops styling that row and
        // sends the user to SplashActivity.
        Intent intent= new Intent(context, SplashActivity.class);
        context.startActivity(intent);
        e.printStackTrace();
    }

 }

    @Override
    public int getItemCount() {
        // The list is kept by reference from the constructor, so the count follows later changes
        // to it once the adapter is notified.
        return modelClassList.size();


    }



    /**
     * Caches the title view and the ConstraintLayout that carries the focus and click listeners,
     * so binds avoid repeated lookups.
     */
    public static class LatestHolder extends RecyclerView.ViewHolder {
        TextView title;

        public LatestHolder(View v) {
            super(v);
            title = v.findViewById(R.id.title_tv);

            constraintLayout = v.findViewById(R.id.main_layout);

        }

        ConstraintLayout constraintLayout;
    }




    }
