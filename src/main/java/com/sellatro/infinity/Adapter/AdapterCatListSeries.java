/*
 * Shows series categories as focusable rows, using the same selection highlight as the replay
 * list: an underlined red title that turns white while focused. A click stores the position and
 * category name in Singleton and rebinds all rows. If the category is marked adult while the
 * activation code is "1", or its name is in the stored lock list, a parental password dialog must
 * pass first. Opening a category calls favoris for id "0". Any other id first searches the cached
 * series-category JSON for a non-empty series array, and only then requests "series_list" with the
 * category id. The hosting context must be a SeriesListActivity.
 */
package com.sellatro.infinity.Adapter;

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

import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.sellatro.infinity.Activity.SeriesListActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Model.ModelSeriesCat;
import com.sellatro.infinity.R;
import com.sellatro.infinity.Register.SharedPreference;
import com.sellatro.infinity.Register.Singleton;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AdapterCatListSeries extends RecyclerView.Adapter<AdapterCatListSeries.LatestHolder>  {

    final Context context;
    private SpannableString content;
    ArrayList<ModelSeriesCat> modelClassList;
    /**
     * Restored from Singleton when the adapter is created. Each click overwrites both the field
     * and the stored value.
     */
    public int selectedPosition = Singleton.getInstance().getPositionSeries();
    /**
     * Filled from the lock list stored in SharedPreference during binds and checked by name on
     * click.
     */
    public ArrayList<String> lockedNames = new ArrayList<>();
    private ForegroundColorSpan white = new ForegroundColorSpan(Color.WHITE);
    private ForegroundColorSpan red = new ForegroundColorSpan(Color.RED);
    private UnderlineSpan line = new UnderlineSpan();
    public AdapterCatListSeries(Context context, ArrayList<ModelSeriesCat> modelClassList) {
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

        final ModelSeriesCat model = modelClassList.get(position);
        // Collect the names of the categories locked by the user
        try {
            // Each entry of the stored lock array needs a "stream" string, which is compared with
            // getCategory_name() on click. Malformed JSON or a missing key sends the user to
            // SplashActivity. This runs on every bind and appends to lockedNames each time.
            JSONArray ja = new JSONArray(SharedPreference.getlock(context));
            String loc = "";
            for (int i = 0; i < ja.length(); i++) {
                JSONObject jsonObject = ja.getJSONObject(i);
                loc = jsonObject.getString("stream");
                lockedNames.add(loc);
            }
        }catch (JSONException e) {
            Intent intent= new Intent(context, SplashActivity.class);
            context.startActivity(intent);
            e.printStackTrace();
        }
        // Set first for every row. For the selected row it is replaced below, because
        // setOnFocusChangeListener keeps only the last listener.
        holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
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

        // A plain title for now. The selected row overwrites it below with styled text.
        holder.title.setText(model.getCategory_name());
            if (selectedPosition == position) {

                // On focus the title becomes white and underlined and the view scales by 1.1. On
                // losing focus it goes back to red underlined text at normal scale.
                holder.constraintLayout.setOnFocusChangeListener(new View.OnFocusChangeListener() {
                    @Override
                    public void onFocusChange(View v, boolean hasFocus) {
                        if (hasFocus) {


                            content = new SpannableString(model.getCategory_name());
                            content.setSpan(line, 0, content.length(), 0);
                            content.setSpan(white, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.title.setText(content);
                            v.setScaleY(1.1f);
                            v.setScaleX(1.1f);
                            v.invalidate();
                        } else {

                            content = new SpannableString(model.getCategory_name());
                            content.setSpan(line, 0, content.length(), 0);
                            content.setSpan(red, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                            holder.title.setText(content);

                            v.setScaleY(1f);
                            v.setScaleX(1f);

                        }
                    }
                });






                content = new SpannableString(model.getCategory_name());
                content.setSpan(line, 0, content.length(), 0);
                content.setSpan(red, 0, content.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                holder.title.setText(content);
                // Pulls focus onto the selected row each time it is bound, including right after a
                // click rebinds the list.
                holder.itemView.requestFocus();
            }else{
                holder.title.setText(model.getCategory_name());
            }







        // The order matters: the selection and category name are saved before the lock check, so
        // they are stored even if the password is later wrong or the dialog is cancelled.
        holder.constraintLayout.setOnClickListener(view -> {

            selectedPosition = position;
            notifyDataSetChanged();
            Singleton.getInstance().setPositionSeries(position);
            Singleton.getInstance().setCatname(model.getCategory_name());
            // For example, actcode "1" with adult "1" asks for the password, and so does any
            // actcode when the name is in lockedNames. Actcode "1" with adult "0" and an unlisted
            // name opens directly.
            if ((SharedPreference.getactcode(context).equals("1") && model.getAdult().equals("1")) || lockedNames.contains(model.getCategory_name())){
                LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                // The view is inflated with a null parent because the AlertDialog supplies the
                // container through setView.
                View promptView = inflater.inflate(R.layout.pass_enter, null);
                final EditText editText = promptView.findViewById(R.id.EditText_Pwd1);
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                alertDialog.setView(promptView);
                alertDialog.setTitle(R.string.enterpass);

                // The listener is empty, so Cancel only closes the dialog and nothing is opened.
                alertDialog.setNegativeButton(android.R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                });
                alertDialog.setPositiveButton(android.R.string.ok,
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int id) {
                                final String pass = editText.getText().toString();
                                // The typed text must equal the stored parental code exactly. Any
                                // other input, including empty, shows the passwrong toast and
                                // opens nothing.
                                if (SharedPreference.getparentalcode(context).equals(pass)) {
                                    // If adding catid fails, SplashActivity is started but the
                                    // code below still runs with params lacking catid.
                                    final JSONObject params = Singleton.getInstance().generatJson("series_list",context);
                                    try {
                                        params.put("catid",modelClassList.get(position).getCategory_id());
                                    } catch (JSONException e) {
                                        Intent intent = new Intent(context, SplashActivity.class);
                                        context.startActivity(intent);
                                        e.printStackTrace();
                                    }
                                    // Id "0" bypasses both the cache and the request and calls
                                    // favoris instead.
                                    if (modelClassList.get(position).getCategory_id().equals("0")){
                                       ((SeriesListActivity)context).favoris(context);
                                    }
                                    else {

                                        // The first cached category with the same name and a
                                        // non-empty "series" array is shown directly. The return
                                        // ends onClick, so series(params) is skipped. No match or
                                        // an empty array falls through to the request.
                                        String jsonSeriescat = Singleton.getInstance().getJsonSeriescat();
                                        try {
                                            // A parse error or any entry missing "category_name"
                                            // or "series" before a match goes to SplashActivity,
                                            // and no request is sent.
                                            JSONArray jsonArray = new JSONArray(jsonSeriescat);
                                            for (int i = 0; i < jsonArray.length(); i++) {
                                                JSONObject jsonobject = jsonArray.getJSONObject(i);
                                                String catname = jsonobject.getString("category_name");
                                                JSONArray seriesArray = jsonobject.getJSONArray("series");

                                                if (catname.equals(model.getCategory_name()) && seriesArray.length()!=0){

                                                    ((SeriesListActivity)context).seriessingleton(seriesArray,context);
                                                    return;
                                                }

                                            }
                                            ((SeriesListActivity)context).series(params,context);

                                        } catch (JSONException e) {
                                            Intent intent= new Intent(context, SplashActivity.class);
                                            context.startActivity(intent);
                                            e.printStackTrace();
                                        }


                                    }
                                } else {
                                    Toast.makeText(context, R.string.passwrong, Toast.LENGTH_SHORT).show();

                                }


                            }
                        });

                // Back presses and outside touches do not close the dialog, so only OK or Cancel
                // end it.
                alertDialog.setCancelable(false);

                alertDialog.show();


            }else {
                // This is the unlocked path. It runs the same steps as the dialog's OK branch,
                // without the password check.
                final JSONObject params = Singleton.getInstance().generatJson("series_list",context);
                try {
                    params.put("catid",modelClassList.get(position).getCategory_id());
                } catch (JSONException e) {
                    Intent intent= new Intent(context, SplashActivity.class);
                    context.startActivity(intent);
                    e.printStackTrace();
                }

                // Id "0" goes to favoris, as in the password branch.
                if (modelClassList.get(position).getCategory_id().equals("0")){
                    ((SeriesListActivity)context).favoris(context);



                }else {

                    // The cache is searched by category name, not id. For example, a cached entry
                    // named like this row with 5 series calls seriessingleton with those 5 and
                    // skips the request.
                    String jsonSeriescat = Singleton.getInstance().getJsonSeriescat();
                    try {
                        JSONArray jsonArray = new JSONArray(jsonSeriescat);
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonobject = jsonArray.getJSONObject(i);
                            String catname = jsonobject.getString("category_name");
                            JSONArray seriesArray = jsonobject.getJSONArray("series");

                            // An entry with a matching name but an empty array is skipped. The
                            // loop goes on, and if nothing else matches it falls through to
                            // series(params).
                            if (catname.equals(model.getCategory_name()) && seriesArray.length()!=0){

                                ((SeriesListActivity)context).seriessingleton(seriesArray,context);

                                // The return ends the click lambda, so series(params) below is not
                                // reached once a cached array has been shown.
                                return;
                            }

                        }
                        ((SeriesListActivity)context).series(params,context);

                    } catch (JSONException e) {
                        // As in the password branch, malformed cache JSON sends the user to
                        // SplashActivity instead of requesting the list.
                        Intent intent= new Intent(context, SplashActivity.class);
                        context.startActivity(intent);
                        e.printStackTrace();
                    }



                }
            }

    });

    } catch (Exception e) {

        // Catches failures raised while binding, such as an out-of-range position or a lock parse
        // problem other than JSONException. Listeners that run later are not covered by this
        // catch.
        Intent intent= new Intent(context, SplashActivity.class);
        context.startActivity(intent);
        e.printStackTrace();
    }

 }

    @Override
    public int getItemCount() {
        // The count follows the ArrayList passed to the constructor, which is held by reference.
        return modelClassList.size();


    }



    /**
     * Holds the title view and the ConstraintLayout that receives the focus and click listeners.
     * Both are looked up once per inflated view.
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
