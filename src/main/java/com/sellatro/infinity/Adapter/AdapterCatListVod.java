/*
 * Shows VOD category names in a RecyclerView, draws the selected row's name underlined in red, and
 * on click opens that category's movies in the hosting MoviesListActivity. The selected index is
 * read from the Singleton and written back to it, so a newly created adapter starts on the same
 * row. A category needs the parental code first when it is adult and the stored act code is "1",
 * or when its name is in the lock list read from SharedPreference. Movies come from the
 * Singleton's cached JSON when it holds a non-empty list for that name; otherwise vod is called
 * with a request built by generatJson, and category id "0" goes to favoris.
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

public class AdapterCatListVod extends RecyclerView.Adapter<AdapterCatListVod.LatestHolder> {
    /**
     * Read once at construction. Each click updates both this field and the Singleton, and
     * onBindViewHolder compares it with each row's position to decide which row gets the red
     * underline.
     */
    public int selectedPosition = Singleton.getInstance().getPositionVod();
    /**
     * Scratch value shared by all rows; a fresh SpannableString is built here before each use.
     */
    private SpannableString content;
    /**
     * Filled during binding from the stored lock JSON. Each bind appends every "stream" value
     * again, so names can repeat; the click handler only calls contains(), so repeats do not
     * change the check.
     */
    public ArrayList<String> lockedNames = new ArrayList<>();
    ArrayList<ModelCatVod> modelClassList;
    final Context context;
    /**
     * One instance of each span kind is reused for every row's title text.
     */
    private ForegroundColorSpan white = new ForegroundColorSpan(Color.WHITE);
    private ForegroundColorSpan red = new ForegroundColorSpan(Color.RED);
    private UnderlineSpan line = new UnderlineSpan();
    public AdapterCatListVod(Context context, ArrayList<ModelCatVod> modelClassList) {
        this.context = context;
        this.modelClassList = modelClassList;
    }

    @NonNull
    @Override
    public LatestHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // attachToRoot is false because RecyclerView attaches the row itself; passing parent still
        // applies its layout params.
        final View view = LayoutInflater.from(context).inflate(R.layout.item_category_list, parent, false);
        return new LatestHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindViewHolder(@NonNull LatestHolder holder, int position) {
        try {
            final ModelCatVod model = modelClassList.get(position);

            try {
                // The stored lock value must be a JSON array of objects with a "stream" key. For
                // example, [{"stream":"Kids"}] adds "Kids". Non-array text or a missing key throws
                // JSONException.
                JSONArray paramsArray = new JSONArray(SharedPreference.getlock(context));
                for (int i = 0;i<paramsArray.length();i++){
                    JSONObject param = paramsArray.getJSONObject(i);
                    String stream = param.getString("stream");
                    lockedNames.add(stream);
                }
            } catch (JSONException e) {
                // Unreadable lock data sends the user to SplashActivity. Binding still continues,
                // using whatever was added to lockedNames before the failure.
                Intent intent = new Intent(context, SplashActivity.class);
                context.startActivity(intent);
                e.printStackTrace();
            }

            // Default focus effect for every row: scale up to 110% on focus and back to normal
            // size when focus leaves.
            holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                @Override
                public void onFocusChange(View view, boolean isNowFocused) {
                    if (isNowFocused) {
                        view.setScaleY(1.1f);
                        view.setScaleX(1.1f);
                        view.invalidate();
                    } else {
                        view.setScaleX(1.0f);
                        view.setScaleY(1.0f);
                    }
                }
            });

            holder.title.setText(model.getCategory_name());
            // The selected row replaces the plain listener set above with one that also restyles
            // the title: underlined white while focused, underlined red when not.
            if (selectedPosition == position) {
                holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View view, boolean isNowFocused) {
                        if (isNowFocused) {
                            content = new SpannableString(model.getCategory_name());
                            content.setSpan(line, 0, content.length(), 0);
                            content.setSpan(white, 0, content.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.title.setText(content);
                            view.setScaleY(1.1f);
                            view.setScaleX(1.1f);
                            view.invalidate();

                        } else {
                            content = new SpannableString(model.getCategory_name());
                            content.setSpan(line, 0, content.length(), 0);
                            content.setSpan(red, 0, content.length(),
                                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.title.setText(content);
                            view.setScaleY(1.0f);
                            view.setScaleX(1.0f);
                        }
                    }
                });
                // Starting look of the selected row, matching its unfocused state; requestFocus
                // then asks for focus on the row's root view.
                content = new SpannableString(model.getCategory_name());
                content.setSpan(line, 0, content.length(), 0);
                content.setSpan(red, 0, content.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.title.setText(content);
                holder.itemView.requestFocus();
            } else
                holder.title.setText(model.getCategory_name());

            // position and model are the values captured at bind time; each rebind installs a new
            // listener with current values.
            holder.constraintLayout.setOnClickListener(view -> {
                selectedPosition = position;
                // Rebinding every row moves the red underline from the previously selected row to
                // this one.
                notifyDataSetChanged();
                // Stored in the Singleton so the next adapter created starts with this row
                // selected.
                Singleton.getInstance().setPositionVod(position);
                Singleton.getInstance().setCatname(model.getCategory_name());

                // Adult or locked categories ask for the parental code first
                if ((SharedPreference.getactcode(context).equals("1") && model.getAdult().equals("1")) || lockedNames.contains(model.getCategory_name())) {

                    LayoutInflater layoutInflaterAndroid = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                    @SuppressLint("InflateParams") View mView = layoutInflaterAndroid.inflate(R.layout.pass_enter, null);
                    final EditText text = mView.findViewById(R.id.EditText_Pwd1);
                    // The row's context owns the dialog, and later steps cast the same context to
                    // MoviesListActivity, so the adapter must be created with that activity.
                    AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(context);
                    alertDialogBuilderUserInput.setView(mView);
                    alertDialogBuilderUserInput.setTitle(R.string.enterpass);
                    alertDialogBuilderUserInput
                            .setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {

                                }
                            });
                    alertDialogBuilderUserInput
                            .setPositiveButton(android.R.string.ok, new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int whichButton) {
                                    String pass = text.getText().toString();
                                    // Exact, case-sensitive match against the stored parental
                                    // code. On a mismatch a toast is shown and the dialog closes
                                    // without loading anything.
                                    if (SharedPreference.getparentalcode(context).equals(pass)) {
                                        JSONObject params = Singleton.getInstance().generatJson("movies_list", context);
                                        try {
                                            // catid is read from the list by position, which is
                                            // the same row as model at bind time.
                                            params.put("catid", modelClassList.get(position).getCategory_id());
                                        } catch (JSONException e) {
                                            Intent intent = new Intent(context, SplashActivity.class);
                                            context.startActivity(intent);
                                            e.printStackTrace();
                                        }

                                        // Id "0" goes to favoris on the activity instead of a
                                        // category request, so the params built above are not
                                        // used.
                                        if (modelClassList.get(position).getCategory_id().equals("0")) {
                                            ((MoviesListActivity) context).favoris(context);
                                        } else {
                                            // Cache lookup: the first entry whose category_name
                                            // equals this row's name and has a non-empty movies
                                            // array is passed to vodsingleton. The return then
                                            // leaves the click handler, so vod is not called.
                                            // Example: with cache
                                            // [{"category_name":"Action","movies":[]}], a click on
                                            // Action finds an empty array, keeps looping and ends
                                            // in vod(params).
                                            String json = Singleton.getInstance().getJsonMovies();
                                            try {
                                                JSONArray jsonarray = new JSONArray(json);
                                                for (int k = 0; k < jsonarray.length(); k++) {
                                                    JSONObject jsonobject = jsonarray.getJSONObject(k);
                                                    String name = jsonobject.getString("category_name");
                                                    JSONArray catarray = jsonobject.getJSONArray("movies");
                                                    if (name.equals(model.getCategory_name())) {
                                                        if (catarray.length() != 0) {
                                                            ((MoviesListActivity) context).vodsingleton(catarray, context);
                                                            return;
                                                        }
                                                    }
                                                }
                                                ((MoviesListActivity) context).vod(params, context);
                                            } catch (JSONException e) {
                                                Intent intent = new Intent(context, SplashActivity.class);
                                                context.startActivity(intent);
                                                e.printStackTrace();
                                            }
                                        }
                                    } else {
                                        Toast.makeText(context, R.string.passwrong, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            });
                    // Back presses and outside taps cannot close the dialog, so it ends only
                    // through one of its two buttons.
                    alertDialogBuilderUserInput.setCancelable(false);
                    alertDialogBuilderUserInput.show();
                } else {
                    // Same load path as the OK button above, run directly for categories that need
                    // no code.
                    JSONObject params = Singleton.getInstance().generatJson("movies_list", context);
                    try {
                        params.put("catid", modelClassList.get(position).getCategory_id());
                    } catch (JSONException e) {
                        Intent intent = new Intent(context, SplashActivity.class);
                        context.startActivity(intent);
                        e.printStackTrace();
                    }

                    if (modelClassList.get(position).getCategory_id().equals("0")) {
                        ((MoviesListActivity) context).favoris(context);
                    } else {
                        // Unreadable cached JSON, or an entry missing category_name or movies,
                        // throws JSONException and sends the user to SplashActivity instead of
                        // calling vod.
                        String json = Singleton.getInstance().getJsonMovies();
                        try {
                            JSONArray jsonarray = new JSONArray(json);
                            for (int k = 0; k < jsonarray.length(); k++) {
                                JSONObject jsonobject = jsonarray.getJSONObject(k);
                                String name = jsonobject.getString("category_name");
                                JSONArray catarray = jsonobject.getJSONArray("movies");
                                if (name.equals(model.getCategory_name())) {
                                    if (catarray.length() != 0) {
                                        ((MoviesListActivity) context).vodsingleton(catarray, context);
                                        return;
                                    }
                                }
                            }
                            ((MoviesListActivity) context).vod(params, context);
                        } catch (JSONException e) {
                            Intent intent = new Intent(context, SplashActivity.class);
                            context.startActivity(intent);
                            e.printStackTrace();
                        }
                    }
                }
            });
        } catch (Exception e) {
            // Covers only failures during binding. The focus and click listeners run later, so
            // exceptions thrown inside them are outside this try.
            Intent intent = new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        // One row per category model. The list is used as given, so changes to it show only after
        // a notify call.
        return modelClassList.size();
    }

    /**
     * Looks up the title text and the container that carries the focus and click listeners once
     * per inflated row.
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
