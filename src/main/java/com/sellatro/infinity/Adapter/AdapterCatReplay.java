/*
 * Shows replay categories in a RecyclerView, each row giving a category name and its count, and
 * opens ReplayActivity.FetshLiveReplay for the tapped row. Binding stores the adapter's current
 * list in the Singleton, and a tap stores the tapped position there too, so list and position are
 * shared through that object. filterlist swaps in a new list and uses the Singleton's getAucune()
 * view to show a no-category message when the result is empty. An exception during binding or
 * filtering starts SplashActivity.
 */
package com.sellatro.infinity.Adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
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

public class AdapterCatReplay extends  RecyclerView.Adapter<AdapterCatReplay.LatestHolder>{

    private final Context context;
    /**
     * Not final because filterlist replaces it; getItemCount and onBindViewHolder always read
     * whichever list was assigned last.
     */
    private List<ModelCatReplay> modelClassList;


    public AdapterCatReplay(Context context, List<ModelCatReplay> modelClassList){
        this.context = context;
        this.modelClassList = modelClassList;

    }


    @Override
    public LatestHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View listItem= LayoutInflater.from(context).inflate(R.layout.item_cat_replay, parent, false);
            return new LatestHolder(listItem);

    }

    @Override
    public void onBindViewHolder(LatestHolder holder, final int position) {
        // Any exception thrown while binding is caught below, leaving the row partly bound and
        // starting SplashActivity.
        try{
            final ModelCatReplay currentItem = modelClassList.get(position);

            // TextUtils.isEmpty treats null and "" alike, so a missing name shows as an empty
            // title instead of passing null to setText.
            holder.title.setText(TextUtils.isEmpty(currentItem.getCategoryName()) ? "" : currentItem.getCategoryName());
            holder.count.setText(currentItem.getCount());


            // The whole current list is stored on every bind, so the Singleton holds the list
            // whose indices match the position saved on click.
            Singleton.getInstance().setmodelReplay(modelClassList);

            // The lambda captures position and currentItem at bind time; the listener is replaced
            // on each rebind, so after notifyDataSetChanged it follows the new list.
            holder.constraintLayout.setOnClickListener(view -> {

                Singleton.getInstance().setPositionReplay(position);
                holder.constraintLayout.setVisibility(View.VISIBLE);

                // Only the category id travels as an extra, under "catid"; the position is passed
                // through the Singleton instead.
                Intent i = new Intent(context, ReplayActivity.FetshLiveReplay.class);
                Bundle b = new Bundle();
                b.putString("catid", currentItem.getCategoryId());
                i.putExtras(b);
                context.startActivity(i);

            });

        }
        catch(Exception e){
            // Startup screen is opened on failure and the stack trace is printed.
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
        TextView title;
        TextView count;
        ConstraintLayout constraintLayout;


        public LatestHolder(View itemView){
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
            count = itemView.findViewById(R.id.count);
            constraintLayout = itemView.findViewById(R.id.main_layout);

        }
    }


    /**
     * Takes the given list by reference, not a copy, and redraws every row. With an empty list the
     * getAucune() view gets the AucuneCategory text and becomes VISIBLE; with one or more items it
     * becomes INVISIBLE, which keeps its space in the layout.
     */
    public  void  filterlist(ArrayList<ModelCatReplay> filterlist){
        try{
        modelClassList=filterlist;
        if (filterlist.size()==0){
            Singleton.getInstance().getAucune().setText(R.string.AucuneCategory);
            Singleton.getInstance().getAucune().setVisibility(View.VISIBLE);
            notifyDataSetChanged();
        }
        else {
            Singleton.getInstance().getAucune().setVisibility(View.INVISIBLE);
            notifyDataSetChanged();
        }

        }
        catch(Exception e){
            Intent i=new Intent(context, SplashActivity.class);
            context.startActivity(i);
            e.printStackTrace();
        }
    }

}
