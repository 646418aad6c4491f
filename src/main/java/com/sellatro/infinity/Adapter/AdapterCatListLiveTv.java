/*
 * Binds live TV categories to RecyclerView rows: it shows each name, scales a row while it has
 * focus, and marks the selected row's title with an underline, red normally and white while
 * focused. The selected index is seeded from Singleton.getPositionLive and saved back there on
 * click. A click records the index and name, resets Singleton's other position to -1, and hands
 * the category's channels to the host's chaine. The host is LiveTvMobileActivity when the stored
 * mode is "MOBILE" and LiveTvDiviceActivity otherwise. Rows whose adult flag and getactcode are
 * both "1", or whose name is in the stored lock list, first require the parental code. Any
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

public class AdapterCatListLiveTv extends RecyclerView.Adapter<AdapterCatListLiveTv.LatestHolder> {

    final Context context;
    /**
     * Highlighted row index. It starts from Singleton so the previous choice survives a new
     * adapter, and each click changes it.
     */
    public int selectedPosition = Singleton.getInstance().getPositionLive();
    /**
     * Names from the "stream" field of each stored lock entry. Binding appends to it, and the
     * click handler reads it.
     */
    public ArrayList<String> lockedNames = new ArrayList<>();
    ArrayList<ModelLiveCat> modelClassList;
    /**
     * Single styled-title slot shared by all rows. Each builder assigns it and then sets it on a
     * TextView right away.
     */
    private SpannableString content;
    /**
     * One set of spans per adapter, reused for every styled title.
     */
    private final ForegroundColorSpan white = new ForegroundColorSpan(Color.WHITE);
    private final ForegroundColorSpan red = new ForegroundColorSpan(Color.RED);
    private final UnderlineSpan line = new UnderlineSpan();

    public AdapterCatListLiveTv(Context context, ArrayList<ModelLiveCat> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;
    }

    @NonNull
    @Override
    public LatestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The RecyclerView attaches the row itself, so the view is not added to the parent here.
        View view = LayoutInflater.from(context).inflate(R.layout.item_category_list, parent, false);
        return new LatestHolder(view);
    }

    @SuppressLint({"SetTextI18n", "ClickableViewAccessibility"})
    @Override
    public void onBindViewHolder(@NonNull LatestHolder holder, int position) {
        try {
            ModelLiveCat modelClass = modelClassList.get(position);
            // Collect the locked names
            try {
                // Expects a JSON array of objects that each carry a "stream" string. It is re-read
                // on every bind, and a parse error opens SplashActivity while binding continues.
                JSONArray obj = new JSONArray(SharedPreference.getlock(context));
                for (int i = 0; i < obj.length(); i++) {

                    String name = obj.getJSONObject(i).getString("stream");
                    lockedNames.add(name);
                }

            } catch (JSONException e) {
                context.startActivity(new Intent(context, SplashActivity.class));
                e.printStackTrace();
            }
            // Setting title
            holder.title.setText(modelClass.getCategory_name());
            // Scale the item on focus change
            holder.constraintLayout.setOnFocusChangeListener((v, hasFocus) -> {
                // Enlarges the focused row to 110% and restores 100% when focus leaves. The
                // selected row replaces this listener below.
                if (hasFocus) {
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

                // Keeps the scaling, and also rebuilds the title on each focus change: white when
                // focused, red when not, underlined either way.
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

                // Initial unfocused style for the selected row, applied before any focus event.
                content = new SpannableString(modelClass.getCategory_name());
                content.setSpan(line, 0, content.length(), 0);
                content.setSpan(red, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.title.setText(content);
                // Pulls focus onto the selected row on every bind. The listener above then whitens
                // and enlarges it.
                holder.itemView.requestFocus();

            } else {

                holder.title.setText(modelClass.getCategory_name());

            }

            holder.constraintLayout.setOnClickListener(v -> {

                // The index captured at bind time becomes the selection. notifyDataSetChanged
                // rebinds all rows so the styling moves from the old row to the new one.
                selectedPosition = position;
                notifyDataSetChanged();
                // Persisting the index and name lets a later adapter highlight the same category.
                Singleton.getInstance().setPositionLive(position);
                Singleton.getInstance().setCatname(modelClass.getCategory_name());

                // Code required when getactcode and the row's adult flag are both "1", or when the
                // category name was listed as locked.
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
                            // Only an exact match with the stored parental code opens the
                            // channels; anything else shows a toast and the dialog closes.
                            if (SharedPreference.getparentalcode(context).equals(str)) {
                                // Set to -1 before the channel list is handed over, the same as in
                                // the unlocked path below.
                                Singleton.getInstance().setPosition(-1);
                                // The stored mode picks the host cast: "MOBILE" means the context
                                // must be LiveTvMobileActivity, and any other value means
                                // LiveTvDiviceActivity. The list is read again at click time by
                                // the captured index.
                                if (SharedPreference.getmode(context).equals("MOBILE")) {
                                    ((LiveTvMobileActivity) context).chaine(modelClassList.get(position).getChannels(), context);

                                }
                                else{
                                    ((LiveTvDiviceActivity) context).chaine(modelClassList.get(position).getChannels(), context);

                                }
                            } else {
                                Toast.makeText(context, R.string.passwrong, Toast.LENGTH_SHORT).show();
                            }

                        }
                    });

                    // Only the dialog buttons can close it.
                    alert.setCancelable(false);
                    alert.show();


                } else {
                    // Unlocked path: the same reset and mode-based handoff as after a correct
                    // code.
                    Singleton.getInstance().setPosition(-1);
                    if (SharedPreference.getmode(context).equals("MOBILE")) {
                        ((LiveTvMobileActivity) context).chaine(modelClassList.get(position).getChannels(), context);

                    }
                    else{
                        ((LiveTvDiviceActivity) context).chaine(modelClassList.get(position).getChannels(), context);

                    }
                }


            });

        } catch (Exception e) {
            // Any failure in this bind, such as a bad index or a null field, sends the user to
            // SplashActivity.
            context.startActivity(new Intent(context, SplashActivity.class));
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {

        return modelClassList.size();

    }

    /**
     * Looks up the title text and container once per inflated row for reuse across binds.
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
