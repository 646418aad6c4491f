/*
 * Binds live categories to RecyclerView rows, showing each name, enlarging a row while it has
 * focus, and marking the selected row's title with an underline, red normally and white while
 * focused. The selected index is seeded from Singleton and written back there on click, so a
 * rebuilt adapter keeps the choice. A click stores the index and name, then passes the category id
 * to the host LiveListActivity's fetchCategories. It first asks for a code in a dialog when
 * getactcode and the row's getAdult are both "1", or when the name is in the stored lock list. Any
 * exception thrown while binding opens SplashActivity.
 */
package com.sellatro.infinity.Adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatro.infinity.Activity.LiveListActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelLiveCat;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.SharedPreference;
import com.sellatro.infinity.Register.Singleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class AdapterCatListLive extends RecyclerView.Adapter<AdapterCatListLive.LatestHolder> {
    /**
     * Index of the highlighted row. It starts from the value Singleton kept, so reopening the
     * screen keeps the previous choice, and each click changes it.
     */
    public int selectedPosition = Singleton.getInstance().getPositionLive();
    /**
     * Filled during binding from the "stream" field of each stored lock entry, and read on click
     * to decide whether the code dialog is needed.
     */
    public ArrayList<String> lockedNames = new ArrayList<>();
    final Context context;
    private final ArrayList<ModelLiveCat> modelClassList;
    /**
     * Last styled title built. All rows share it: each builder assigns it and then sets it on a
     * TextView right away.
     */
    private SpannableString content;
    /**
     * These span objects are created once per adapter and reused for every styled title, not built
     * again per row.
     */
    private final ForegroundColorSpan white = new ForegroundColorSpan(Color.WHITE);
    private final ForegroundColorSpan red = new ForegroundColorSpan(Color.RED);
    private final UnderlineSpan line = new UnderlineSpan();

    public AdapterCatListLive(Context context, ArrayList<ModelLiveCat> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;
    }

    @NonNull
    @Override
    public LatestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Passing false lets the RecyclerView attach the row itself, while the parent still
        // supplies layout parameters.
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_list, parent, false);
        return new LatestHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull LatestHolder holder, int position) {
        try {
            ModelLiveCat modelClass = modelClassList.get(position);
            try {
                // Re-parses the stored lock JSON on every bind. It expects an array of objects
                // that each have a "stream" string. A parse error opens SplashActivity, but
                // binding of the row still goes on.
                JSONArray obj = new JSONArray(SharedPreference.getlock(context));
                for (int i = 0; i < obj.length(); i++) {

                    String name = obj.getJSONObject(i).getString("stream");
                    lockedNames.add(name);
                }

            } catch (JSONException e) {
                context.startActivity(new Intent(context, SplashActivity.class));
                e.printStackTrace();
            }
            // Plain title by default; the selected branch below overwrites it with styled text.
            holder.title.setText(modelClass.getCategory_name());

            // Default focus effect: the row scales to 110% on focus and back to 100% on blur. For
            // the selected row this listener is replaced below.
            holder.constraintLayout.setOnFocusChangeListener((v, hasFocus) -> {
                if (hasFocus) {
                    v.setScaleY((float) 1.1);
                    v.setScaleX((float) 1.1);
                    v.invalidate();
                } else {
                    v.setScaleX((float) 1.0);
                    v.setScaleY((float) 1.0);
                }
            });
            // Example: if Singleton held 3, only row 3 gets the red underlined title and the focus
            // request, and every other row shows plain text.
            if (selectedPosition == position) {

                // Same scaling as the default listener, but it also rebuilds the title: white
                // while focused, red otherwise, underlined in both cases.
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



                // Gives the selected row its unfocused red style at once, before any focus change
                // occurs.
                content = new SpannableString(modelClass.getCategory_name());
                content.setSpan(line, 0, content.length(), 0);
                content.setSpan(red, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.title.setText(content);

                // Moves focus to the selected row on each bind. This fires the listener above,
                // which turns the title white and enlarges the row.
                holder.itemView.requestFocus();


            } else {

                holder.title.setText(modelClass.getCategory_name());


            }

            holder.constraintLayout.setOnClickListener(v -> {

                // The index is captured when the row was bound. notifyDataSetChanged rebinds every
                // row, so the old selection loses its styling and the new one gains it.
                selectedPosition = position;
                notifyDataSetChanged();
                Singleton.getInstance().setPositionLive(position);
                Singleton.getInstance().setCatname(modelClass.getCategory_name());
                // Either case requires the code first. The host context must be a LiveListActivity
                // for the casts below to succeed.
                if ((SharedPreference.getactcode(context).equals("1") && modelClass.getAdult().equals("1")) || lockedNames.contains(modelClass.getCategory_name())) {
                    LayoutInflater li = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    // Inflated with no parent because the dialog hosts the view.
                    View promptsView = li.inflate(R.layout.pass_enter, null);
                    EditText text = promptsView.findViewById(R.id.EditText_Pwd1);
                    AlertDialog.Builder alert = new AlertDialog.Builder(context);

                    alert.setView(promptsView);
                    alert.setTitle(R.string.enterpass);

                    alert.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {


                        }
                    });
                    alert.setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int whichButton) {

                            String str = text.getText().toString();
                            // The entered text must equal the stored parental code exactly. On a
                            // match the category is fetched; on a mismatch a toast appears, the
                            // dialog closes and nothing loads.
                            if (SharedPreference.getparentalcode(context).equals(str)) {

                                ((LiveListActivity) context).fetchCategories(modelClass.getCategory_id(), context);


                            } else {
                                Toast.makeText(context, R.string.passwrong, Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                    // The dialog can only be closed with its buttons, not by back or an outside
                    // tap.
                    alert.setCancelable(false);
                    alert.show();


                } else {
                    ((LiveListActivity) context).fetchCategories(modelClass.getCategory_id(), context);
                }


            });

        } catch (Exception e) {
            // Catches failures from this bind, such as a bad position or a null model field, and
            // falls back to SplashActivity.
            context.startActivity(new Intent(context, SplashActivity.class));
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        return modelClassList.size();

    }

    /**
     * Caches the title and container views once per inflated row, so binding skips the lookups.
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
