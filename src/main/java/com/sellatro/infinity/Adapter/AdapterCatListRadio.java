/*
 * Binds radio categories to RecyclerView rows, showing each name, scaling a row while it has
 * focus, and marking the selected row's title with an underline, red normally and white while
 * focused. The selected index comes from Singleton.getPositionradio, and a click writes the new
 * index and the category name back to Singleton. The click then passes the category id to the
 * host's fetchCategoriesSingleton, so the context must be a RadioActivity.radiodirect. No code
 * check is done. Any exception thrown while binding opens SplashActivity.
 */
package com.sellatro.infinity.Adapter;

import android.annotation.SuppressLint;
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

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatro.infinity.Activity.RadioActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelCatRadios;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.Singleton;

import java.util.List;

public class AdapterCatListRadio extends RecyclerView.Adapter<AdapterCatListRadio.LatestHolder> {
    private final Context context;
    private final List<ModelCatRadios> modelClassList;
    /**
     * Highlighted row index. It is seeded from Singleton so the last chosen radio category stays
     * selected, and each click changes it.
     */
    public int selectedPosition = Singleton.getInstance().getPositionradio();
    /**
     * Styled-title slot shared by all rows. Each builder fills it and sets it on a TextView
     * straight away.
     */
    private SpannableString content;
    /**
     * Span objects created once and reused for every styled title.
     */
    private final ForegroundColorSpan white = new ForegroundColorSpan(Color.WHITE);
    private final ForegroundColorSpan red = new ForegroundColorSpan(Color.RED);
    private final UnderlineSpan line = new UnderlineSpan();

    public AdapterCatListRadio(Context context, List<ModelCatRadios> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;
    }

    @NonNull
    @Override
    public LatestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The RecyclerView attaches the row itself, so attachToRoot is false.
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_list, parent, false);
        return new LatestHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull LatestHolder holder, int position) {
        try {
            ModelCatRadios modelClass = modelClassList.get(position);
            // Setting title
            holder.title.setText(modelClass.getCategory_name());
            // Scale the item on focus change
            holder.constraintLayout.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    // Grows the focused row to 110% and returns it to 100% on blur. The selected
                    // row swaps in a listener below.
                    v.setScaleY((float) 1.1);
                    v.setScaleX((float) 1.1);
                    v.invalidate();
                } else {
                    v.setScaleX((float) 1.0);
                    v.setScaleY((float) 1.0);
                }
            });
            // Highlight the selected category
            if (selectedPosition == position) {

                // Adds title recolouring to the scaling: white with focus, red without, underlined
                // in both.
                holder.constraintLayout.setOnFocusChangeListener((v, hasFocus) -> {
                    if (hasFocus) {
                        content = new SpannableString(modelClass.getCategory_name());
                        content.setSpan(line, 0, content.length(), 0);
                        content.setSpan(white, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.title.setText(content);
                        v.setScaleY((float) 1.1);
                        v.setScaleX((float) 1.1);
                        v.invalidate();


                    } else {
                        content = new SpannableString(modelClass.getCategory_name());
                        content.setSpan(line, 0, content.length(), 0);
                        content.setSpan(red, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                        holder.title.setText(content);
                        v.setScaleY((float) 1.0);
                        v.setScaleX((float) 1.0);


                    }
                });
                // Shows the selected row in red before it receives any focus event.
                content = new SpannableString(modelClass.getCategory_name());
                content.setSpan(line, 0, content.length(), 0);
                content.setSpan(red, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.title.setText(content);
                // Gives the selected row focus on each bind, which triggers the white focused
                // style.
                holder.itemView.requestFocus();

            } else {

                holder.title.setText(modelClass.getCategory_name());

            }

            holder.constraintLayout.setOnClickListener(v -> {

                // The index captured at bind becomes the selection. notifyDataSetChanged rebinds
                // every row so only the new one stays highlighted.
                selectedPosition = position;
                notifyDataSetChanged();
                // Stored in Singleton so a later adapter starts with this row selected.
                Singleton.getInstance().setPositionradio(position);
                Singleton.getInstance().setCatname(modelClass.getCategory_name());

                ((RadioActivity.radiodirect) context).fetchCategoriesSingleton(context, modelClass.getCategory_id());
            });

        } catch (Exception e) {
            // A failure anywhere in this bind falls back to SplashActivity.
            context.startActivity(new Intent(context, SplashActivity.class));
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        return modelClassList.size();

    }

    /**
     * Holds the title and container views found once per inflated row.
     */
    public static class LatestHolder extends RecyclerView.ViewHolder {

        TextView title;
        ConstraintLayout constraintLayout;

        public LatestHolder(@NonNull View itemView) {
            super(itemView);
            title = itemView.findViewById(R.id.title_tv);
            constraintLayout = itemView.findViewById(R.id.main_layout);


        }
    }
}
