/*
 * Loads the channel, radio, movie, series and replay catalogues in the background and caches each
 * one in the shared Singleton so the screens can open without waiting. onCreate starts all five
 * loads at once, and Volley calls back in whatever order the responses arrive. Live, radio, movie
 * and series requests POST the JSON from Singleton.generatJson, passed through
 * OutilsActivity.encryptDecrypt, to one endpoint, and each response goes back through the same
 * call before parsing. The replay load makes two chained requests to the player API. When a load
 * finishes and its key matches Singleton.getPendingSection, it opens that section's activity and
 * dismisses the shared spinner.
 */
package com.sellatro.infinity.Register;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonArrayRequest;
import com.android.volley.toolbox.StringRequest;
import com.android.volley.toolbox.Volley;
import com.sellatro.infinity.Activity.LiveCatAvtivity;
import com.sellatro.infinity.Activity.OutilsActivity;
import com.sellatro.infinity.Activity.RadioActivity;
import com.sellatro.infinity.Activity.ReplayActivity;
import com.sellatro.infinity.Activity.SeriesCatActivity;
import com.sellatro.infinity.Activity.SplashActivity;
import com.sellatro.infinity.Activity.VodCatActivity;
import com.sellatro.infinity.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * A started, non-bound service. Its state lives in instance fields, so a restarted instance begins
 * with empty lists and refills them from new responses.
 */
public class BackgroundService extends Service {
    /**
     * Created in onCreate and shut down in onDestroy; no task is submitted to it in this class.
     */
    private ExecutorService executorService;
/**
 * Holds the text of the last live-channel request error; it is empty until that request fails.
 */
public  String er="";
/**
 * Shared by the live and radio handlers: each appends one entry per category holding that
 * category's item count. Entries are not tagged by source, so their order depends on which
 * response arrives first.
 */
public ArrayList<Integer> count=new ArrayList<>();
/**
 * Favorite ids per section, filled from SharedPreference and then handed to the Singleton. Each
 * list is only appended to and never cleared here.
 */
public ArrayList<String> favorisIds =new ArrayList<>(), favorisIdsRadio =new ArrayList<>(), favorisIdsVod =new ArrayList<>(), favorisIdsSeries =new ArrayList<>();

    public BackgroundService() {
    }

    /**
     * Every load is started here and not in onStartCommand, so it runs once per service instance,
     * when the instance is created. Later startService calls to a running instance load nothing
     * new.
     */
    @Override
    public void onCreate() {

            // The five calls only queue requests and return at once. Each call catches its own
            // exceptions, so a failure while building one request does not stop the ones after it.
            FetchCatLive(Singleton.getInstance().generatJson("packages_channels", this));
            fetchCategoriesradio(Singleton.getInstance().generatJson("radios", this));
            fetchCategoriesvod(Singleton.getInstance().generatJson("movies_cat",this));
            fetchCategoriesseries(Singleton.getInstance().generatJson("series_cat",this));
            catlistreplay();

            // Created after the requests are queued; onDestroy expects it to be non-null.
            executorService = Executors.newFixedThreadPool(5);


    }

    /**
     * Returning null means clients cannot bind; the service is only started.
     */
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    /**
     * With START_REDELIVER_INTENT, a service the system kills is recreated, so onCreate runs again
     * and every catalogue is fetched anew.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_REDELIVER_INTENT; // Service will restart if terminated
    }

    /**
     * Requests already in the Volley queues are not cancelled here, so their callbacks may still
     * run after shutdown.
     */
    @Override
    public void onDestroy() {
        executorService.shutdown(); // Release resources
    }

  //  List_channels
    private void FetchCatLive(JSONObject json){
        // Loads live-channel categories. The retry policy uses a 30 s timeout and one retry.
        // Volley grows the timeout by the multiplier times its current value, so the retry waits
        // 60 s. Any exception while building the request opens SplashActivity instead.
        try {


            // Computed once, outside getParams, so the request body is fixed when the request is
            // built.
            String SpecialCode=OutilsActivity.encryptDecrypt(json.toString());
            // Each load builds its own RequestQueue from the service context.
            RequestQueue queue = Volley.newRequestQueue(this);
            StringRequest postRequest = new StringRequest(Request.Method.POST, Singleton.getApiUrl("/V6APK/DiptvV6.php"),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String rep) {
                            try {
                                // The raw response is passed through the same call used on the
                                // request body before it can be parsed as JSON.
                                rep=OutilsActivity.encryptDecrypt(rep);
                                // JSONTokener reads only the first value, so the response type can
                                // be checked without a full parse. Any response that is not an
                                // array, such as an object, is ignored silently: nothing is stored
                                // and no screen opens.
                                Object jsonObject = new JSONTokener(rep).nextValue();
                                if (jsonObject instanceof JSONArray) {
                                    // Handle a JSON array response
                                    JSONArray sublistjsons = new JSONArray(rep);
                                    // The stored favorites are a single category object with its
                                    // own pkg_channels array, in the same shape as a server
                                    // category.
                                    String jsonFavoris = SharedPreference.getSharedFavoris(BackgroundService.this);
                                    JSONObject objectf = new JSONObject(jsonFavoris);
                                    // Appending the favorites object makes it the last category.
                                    // The stored JSON and the counting loop below both include it.
                                    sublistjsons.put(objectf);
                                    // Stored before counting, so the cached catalogue is in place
                                    // even if a later getJSONArray throws.
                                    Singleton.getInstance().setJson(sublistjsons.toString());
                                    // Throws JSONException if the stored favorites lack
                                    // pkg_channels, which sends the user to SplashActivity.
                                    JSONArray jarray = objectf.getJSONArray("pkg_channels");
                                    // Each category must have a pkg_channels array. The inner loop
                                    // counts its entries, giving the same value as
                                    // subarray.length(): a category with 3 channels adds 3, and an
                                    // empty one adds 0.
                                    for (int i = 0; i < sublistjsons.length(); i++) {
                                        JSONArray subarray = sublistjsons.getJSONObject(i).getJSONArray("pkg_channels");
                                        int favorisvalue = 0;
                                        for (int i2 = 0; i2 < subarray.length(); i2++) {
                                            favorisvalue = favorisvalue + 1;
                                        }

                                        count.add(favorisvalue); // CREATE ARRAY TO COUNT NUMBERS STREAMS IN CATEGIRE

                                    }

                                    // Collects the stream_id of each favorite channel, so the live
                                    // screen can mark favorites by id.
                                    for (int i = 0; i < jarray.length(); i++) {
                                        String ids = jarray.getJSONObject(i).getString("stream_id");
                                        favorisIds.add(ids);
                                    }

                                    Singleton.getInstance().setFavorisIds(favorisIds);// I create array Liste Id streams in categorie Favoris For Live

                                    // "1" is the pending-section key for live TV. The screen opens
                                    // only if the user asked for it while this data was still
                                    // loading.
                                    if (Singleton.getInstance().getPendingSection().equals("1")) {


                                        Intent launchIntent = new Intent(BackgroundService.this, LiveCatAvtivity.class);
                                        // An activity started from a Service context needs
                                        // FLAG_ACTIVITY_NEW_TASK, because the service has no task
                                        // of its own.
                                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(launchIntent);
                                        // Dismissed after startActivity, so the spinner stays up
                                        // until the new screen has been requested.
                                        Singleton.getInstance().getSpinnerservice().dismiss();
                                    }

                                }

                            }
                            catch(JSONException e){
                                // A malformed response, or favorites missing the expected keys,
                                // restarts the flow at the splash screen.
                                Intent launchIntent = new Intent(BackgroundService.this, SplashActivity.class);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(launchIntent);


                                e.printStackTrace();
                            }

                        }},

                    new Response.ErrorListener()
                    {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                            // The error is recorded whether or not a screen is waiting. Feedback
                            // is shown only if the user is waiting on the live section.
                            er =error.toString();
                            // If no live screen is pending, the failure has no visible effect and
                            // nothing retries it after Volley's one retry.
                            if (Singleton.getInstance().getPendingSection().equals("1")) {
                                Singleton.getInstance().getSpinnerservice().dismiss();
                                Toast.makeText(BackgroundService.this, R.string.serveurdown, Toast.LENGTH_SHORT).show();
                            }



                        }
                    }
            )
            {
                @Override
                protected Map<String, String> getParams()  throws AuthFailureError {
                    // Map is used to setting params which gone be send to the web server
                    Map<String, String> params = new HashMap<String, String>();
                    // Both form fields carry the same processed payload.
                    params.put("json",SpecialCode);
                    params.put("json2",SpecialCode);


                    return params;
                }
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String>  params = new HashMap<String, String>();
                    // Declares the body as form data, matching the map that getParams returns.
                    params.put("content-type", "application/x-www-form-urlencoded");

                    return params;
                }
            }; postRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    1, // max retries
                    1.0f));

            // Add the request to the RequestQueue.
            queue.add(postRequest);
        }catch (Exception e){
            // Reached if building or queuing the request throws, for example if json is null.
            Intent launchIntent = new Intent(this, SplashActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
            e.printStackTrace();}
    }

  // list_Radio
    private void fetchCategoriesradio(JSONObject json){
        // Loads radio categories. It follows the same request pattern as the live load, but
        // without a type check on the response: a non-array reply throws JSONException and leads
        // to SplashActivity.
        try {

            String SpecialCode=OutilsActivity.encryptDecrypt(json.toString());
            RequestQueue queue = Volley.newRequestQueue(BackgroundService.this);
            StringRequest postRequest = new StringRequest(Request.Method.POST, Singleton.getApiUrl("/V6APK/DiptvV6.php"),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            // Converted before logging, so the log shows the parsed-ready text.
                            s=OutilsActivity.encryptDecrypt(s);
                            // Logs the full response at error level under the tag "Rest response".
                            Log.e("Rest response", s);
                            try {
                                    Singleton.getInstance().setJsonRadios(s);
                                    JSONArray jsonArray=new JSONArray(s);
                                    String jsonFavoris = SharedPreference.getFavorisRadio(BackgroundService.this);
                                    JSONObject jsonObject= new JSONObject(jsonFavoris);
                                    // The favorites object from SharedPreference.getFavorisRadio
                                    // becomes the last radio category, in the same way as for live
                                    // channels.
                                    jsonArray.put(jsonObject);
                                    Singleton.getInstance().setJsonRadios(jsonArray.toString());
                                    // Radio favorites use the key "channels" and their items use
                                    // "id", where live favorites use "pkg_channels" and
                                    // "stream_id".
                                    JSONArray jsonArrays=jsonObject.getJSONArray("channels");
                                    // Counts each category's channels, the favorites included,
                                    // into the count list that is also used by the live load. A
                                    // category with 2 channels adds 2.
                                    for(int i=0;i<jsonArray.length();i++){
                                        JSONArray jsonArraych=jsonArray.getJSONObject(i).getJSONArray("channels");
                                        int summe=0;
                                        for(int i2=0;i2<jsonArraych.length();i2++){

                                            summe=  summe+1;
                                        }
                                        count.add(summe);


                                    }
                                    for(int i=0;i<jsonArrays.length();i++){
                                        String ids=jsonArrays.getJSONObject(i).getString("id");
                                        favorisIdsRadio.add(ids);
                                    }

                                    Singleton.getInstance().setFavorisIdsRadio(favorisIdsRadio);
                                   // "radio" is the pending-section key that makes this response
                                   // open RadioActivity.
                                   if (Singleton.getInstance().getPendingSection().equals("radio")) {

                                       Intent launchIntent = new Intent(BackgroundService.this, RadioActivity.class);
                                       launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                       startActivity(launchIntent);
                                       Singleton.getInstance().getSpinnerservice().dismiss();
                                   }






                            } catch (JSONException e) {
                                // Any parse failure, including missing "channels" or "id" keys,
                                // returns the user to the splash screen.
                                Intent launchIntent = new Intent(BackgroundService.this, SplashActivity.class);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(launchIntent);
                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // This toast is shown on every radio error, even when no radio screen
                            // is pending. The spinner is dismissed only when one is.
                            Toast.makeText(BackgroundService.this, "ddddddddd", Toast.LENGTH_SHORT).show();
                            if (Singleton.getInstance().getPendingSection().equals("radio")) {
                                Singleton.getInstance().getSpinnerservice().dismiss();
                            }
                        }
                    }
            )
            {
                @Override
                protected Map<String, String> getParams()  throws AuthFailureError {
                    // Map is used to setting params which gone be send to the web server
                    Map<String, String> params = new HashMap<String, String>();
                    // The two fields carry the same value, as in the other catalogue loads.
                    params.put("json",SpecialCode);
                    params.put("json2",SpecialCode);


                    return params;
                }
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String>  params = new HashMap<String, String>();
                    params.put("content-type", "application/x-www-form-urlencoded");

                    return params;
                }
            };
            // Add the request to the RequestQueue.
            postRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    1, // max retries
                    1.0f));
            // Same retry policy as the live load: 30 s, then one retry at 60 s.
            queue.add(postRequest);



        }catch (Exception e){
            // Opens SplashActivity if building the request throws.
            Intent launchIntent = new Intent(this, SplashActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
            e.printStackTrace();}

    }
    private void fetchCategoriesvod(JSONObject json){
        // Loads movie categories. Favorites here are a stored array of movie objects and are not
        // appended as a category; only their ids are kept.
        try {

           
            String SpecialCode=OutilsActivity.encryptDecrypt(json.toString());
            RequestQueue queue = Volley.newRequestQueue(this);
            StringRequest postRequest = new StringRequest(Request.Method.POST, Singleton.getApiUrl("/V6APK/DiptvV6.php"),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            s=OutilsActivity.encryptDecrypt(s);
                            Log.e("Rest response", s);
                            try {
                                    // Favorite ids are collected before the server response is
                                    // parsed. They stay in favorisIdsVod even if the response
                                    // turns out not to be an array.
                                    String jsonFavoris = SharedPreference.getSharedFavorislistVod(BackgroundService.this);
                                    JSONArray jsonArray=new JSONArray(jsonFavoris);
                                    for(int i=0;i< jsonArray.length();i++){
                                        String ids= jsonArray.getJSONObject(i).getString("id");
                                        favorisIdsVod.add(ids);
                                    }
                                    // The response is parsed straight as an array. A JSON object
                                    // reply throws JSONException and opens SplashActivity.
                                    JSONArray categories=new JSONArray(s);
                                for(int i2=0;i2<categories.length();i2++){
                                    JSONObject jsonObject1= categories.getJSONObject(i2);
                                    // put replaces any existing "movies" value, so each cached
                                    // category starts with an empty movie list.
                                    jsonObject1.put("movies",new JSONArray());
                                }
                                    // The cached string contains only categories, each with an
                                    // empty "movies" array.
                                    Singleton.getInstance().setJsonMovies(categories.toString());// to store jason-obj with all list



                                    Singleton.getInstance().setFavorisIdsVod(favorisIdsVod);// fAVORIS ID




                                // "vod" is the pending-section key for movies.
                                if (Singleton.getInstance().getPendingSection().equals("vod")) {
                                    Intent launchIntent = new Intent(BackgroundService.this, VodCatActivity.class);
                                    launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                    startActivity(launchIntent);
                                    Singleton.getInstance().getSpinnerservice().dismiss();
                                }


                            } catch (JSONException e) {
                                // Parse failures in favorites or categories both end here.
                                Intent launchIntent = new Intent(BackgroundService.this, SplashActivity.class);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(launchIntent);

                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // A failure is reported only when the movie screen is waiting;
                            // otherwise it passes without any sign.
                            if (Singleton.getInstance().getPendingSection().equals("vod")) {
                                Singleton.getInstance().getSpinnerservice().dismiss();
                                Toast.makeText(BackgroundService.this, R.string.serveurdown, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
            )
            {
                @Override
                protected Map<String, String> getParams()  throws AuthFailureError {
                    // Map is used to setting params which gone be send to the web server
                    Map<String, String> params = new HashMap<String, String>();
                    // Same two-field form body as the other requests.
                    params.put("json",SpecialCode);
                    params.put("json2",SpecialCode);


                    return params;
                }
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String>  params = new HashMap<String, String>();
                    params.put("content-type", "application/x-www-form-urlencoded");

                    return params;
                }
            };
            // Add the request to the RequestQueue.
            // this line for set the time for request in the server
            postRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    1, // max retries
                    1.0f));
            // Same 30 s timeout with one retry as the other catalogue loads.
            queue.add(postRequest);

        }catch (Exception e){
            // Opens SplashActivity if building the request throws.
            Intent launchIntent = new Intent(this, SplashActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
            e.printStackTrace();}

    }
    private void fetchCategoriesseries(JSONObject json){
        // Loads series categories. Unlike the movie load, it first checks the response type: a
        // JSON object is read as a server message and an array as the category list.
        try {

            String SpecialCode=OutilsActivity.encryptDecrypt(json.toString());
           RequestQueue queue = Volley.newRequestQueue(this);
            StringRequest postRequest = new StringRequest(Request.Method.POST, Singleton.getApiUrl("/V6APK/DiptvV6.php"),
                    new Response.Listener<String>() {
                        @Override
                        public void onResponse(String s) {
                            s=OutilsActivity.encryptDecrypt(s);
                            Log.e("Rest response", s);
                            try {
                                // Only the first JSON value is inspected to choose the branch. A
                                // response that is neither an object nor an array does nothing.
                                Object jsonObject2 = new JSONTokener(s).nextValue();
                                if (jsonObject2 instanceof JSONObject) {
                                    JSONObject jsonObject = new JSONObject(s);
                                    // A JSON object reply must hold a "message" string, which is
                                    // shown as a long toast. If the key is missing, JSONException
                                    // sends the user to the splash screen.
                                    Toast.makeText(getApplicationContext(), jsonObject.getString("message"), Toast.LENGTH_LONG).show();

                                }else if (jsonObject2 instanceof JSONArray) {
                                    // The stored favorite series array supplies the ids, read from
                                    // each item's "id".
                                    String jsonFavoris = SharedPreference.getSharedFavorislist(BackgroundService.this);
                                    JSONArray jsonArray=new JSONArray(jsonFavoris);
                                    for(int i=0;i< jsonArray.length();i++){
                                       String ids= jsonArray.getJSONObject(i).getString("id");
                                        favorisIdsSeries.add(ids);
                                    }
                                    JSONArray categories=new JSONArray(s);
                                    for(int i2=0;i2<categories.length();i2++){
                                        JSONObject jsonObject1= categories.getJSONObject(i2);
                                        // Replaces any "series" value with an empty array in every
                                        // category before caching.
                                        jsonObject1.put("series",new JSONArray());
                                    }
                                    Singleton.getInstance().setJsonSeriescat(categories.toString());

                                    String jsonFavoris2 = SharedPreference.getSharedFavorisSeries(BackgroundService.this);
                                    JSONObject jsonObject= new JSONObject(jsonFavoris2);
                                    // The favorites category's stream_count is set to the number
                                    // of collected ids, so 4 favorites give 4. The updated object
                                    // is written back to SharedPreference.
                                    jsonObject.put("stream_count",favorisIdsSeries.size());
                                    SharedPreference.setSharedFavorisSeries(BackgroundService.this,jsonObject.toString());
                                    // Appends to the local array only, after the cache string was
                                    // taken.
                                    categories.put(jsonObject);


                                    Singleton.getInstance().setFavorisIdsseries(favorisIdsSeries);// fAVORIS ID
                                    // "series" is the pending-section key for the series screen.
                                    if (Singleton.getInstance().getPendingSection().equals("series")) {
                                        Intent launchIntent = new Intent(BackgroundService.this, SeriesCatActivity.class);
                                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(launchIntent);
                                        Singleton.getInstance().getSpinnerservice().dismiss();
                                    }
                                }


                            } catch (JSONException e) {
                                Intent launchIntent = new Intent(BackgroundService.this, SplashActivity.class);
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(launchIntent);

                                e.printStackTrace();
                            }

                        }
                    },
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError volleyError) {
                            // A failure is reported only when the series screen is waiting.
                            if (Singleton.getInstance().getPendingSection().equals("series")) {
                                Singleton.getInstance().getSpinnerservice().dismiss();
                                Toast.makeText(BackgroundService.this, R.string.serveurdown, Toast.LENGTH_SHORT).show();
                            }
                        }
                    }
            )
            {
                @Override
                protected Map<String, String> getParams()  throws AuthFailureError {
                    // Map is used to setting params which gone be send to the web server
                    Map<String, String> params = new HashMap<String, String>();
                    params.put("json",SpecialCode);
                    params.put("json2",SpecialCode);


                    return params;
                }
                @Override
                public Map<String, String> getHeaders() throws AuthFailureError {
                    Map<String, String>  params = new HashMap<String, String>();
                    params.put("content-type", "application/x-www-form-urlencoded");

                    return params;
                }
            };
            // Add the request to the RequestQueue.
            // this line for set the time for request in the server
            postRequest.setRetryPolicy(new DefaultRetryPolicy(
                    30000,
                    1, // max retries
                    1.0f));
            queue.add(postRequest);

        }catch (Exception e){
            // Opens SplashActivity if building the request throws.
            Intent launchIntent = new Intent(this, SplashActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);
            e.printStackTrace();}

    }

    ArrayList<String> list ; // array to add the streams Tvarchive
    ArrayList<String> list1 ; // array to add the id Categorysrchive
    /**
     * Holds the "All" entry followed by the qualifying categories, each with a count. It is not
     * reset when catlistreplay runs, unlike list and list1.
     */
    ArrayList<JSONObject> listsin =new ArrayList<>();
    /**
     * Builds the replay category list in two steps. The first request fetches live streams and
     * records the category of each one that has an archive. The second fetches all live categories
     * and keeps only those categories. Neither request sets a retry policy, so Volley's defaults
     * apply.
     */
    private void catlistreplay(){

        try {
            RequestQueue queue = Volley.newRequestQueue(this);
            // Both lists are recreated on each call, so counts come only from the current stream
            // response.
            list = new ArrayList<>();
            list1 = new ArrayList<>();

            // The server address and account come from SharedPreference, and the action is passed
            // in the query string.
            String url = SharedPreference.getHostPort(this)+"/player_api.php?username=" + SharedPreference.getUser(this) + "&password=" + SharedPreference.getPassword(this) + "&action=get_live_streams";

            // A POST with a null body; all parameters are in the URL.
            JsonArrayRequest postRequest = new JsonArrayRequest(
                    Request.Method.POST, url, null,
                    response -> {
                        // Handle the response here
                        for (int i = 0; i < response.length(); i++) {
                            try {
                                JSONObject sublistj = response.getJSONObject(i);

                                // Both fields are required. A stream missing tv_archive, name or
                                // category_id throws, and only that stream is skipped, with no
                                // splash screen.
                                String tvArchive = sublistj.getString("tv_archive");
                                String name= sublistj.getString("name");
                                // indexOf returns -1 when the name has no "--", which is the only
                                // case kept.
                                int dashIndex =name.indexOf("--");

                                // The non-short-circuit & evaluates both sides, but the result is
                                // the same as &&: the stream must have tv_archive "1" and no "--"
                                // in its name. Its category id is added once per such stream, so
                                // duplicates carry the counts.
                                if (tvArchive.equals("1")& dashIndex==-1) {
                                    String listcategory = sublistj.getString("category_id");

                                    list.add(listcategory);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();

                            }
                        }


                        // Removes duplicates: list ["5","5","9"] gives list1 containing "5" and
                        // "9" in HashSet order.
                        Set<String> uniqueSet = new HashSet<>(list);

// Clear the original arraylist and add unique elements from the HashSet
                        list1.clear();
                        list1.addAll(uniqueSet);

                        // Inside this lambda, this is the service, so the same preferences are
                        // used for the category request.
                        String  url2 = SharedPreference.getHostPort(this)+"/player_api.php?username="+SharedPreference.getUser(this)+"&password="+ SharedPreference.getPassword(this)+"&action=get_live_categories";
                        JsonArrayRequest postRequest1 = new JsonArrayRequest(
                                Request.Method.POST, url2, null,
                                response1 -> {
                                    // Handle the response here
                                    JSONObject jsonObject =new JSONObject();
                                    try {
                                        // The first entry is an "All" category with id "0". Its
                                        // count is the total number of archived streams, so 3 for
                                        // ["5","5","9"].
                                        jsonObject.put("category_id","0");
                                        jsonObject.put("category_name",getString(R.string.All));
                                        jsonObject.put("parent_id",0);
                                        // Counts every qualifying stream, duplicates included, so
                                        // it equals the sum of the per-category counts.
                                        jsonObject.put("count",list.size());



                                    } catch (JSONException e) {
                                        Intent launchIntent = new Intent(this, SplashActivity.class);
                                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(launchIntent);
                                        e.printStackTrace();
                                    }
                                    // Added even if one of the puts above threw, so the "All"
                                    // entry is always first.
                                    listsin.add(jsonObject);


                                    // Each server category gets a count by scanning list linearly.
                                    // For ["5","5","9"], category 5 gets 2 and category 9 gets 1.
                                    for (int i = 0; i < response1.length(); i++) {
                                        try {
                                            JSONObject sublistj = response1.getJSONObject(i);
                                            // Access individual fields of the JSONObject
                                            String category =  sublistj.getString("category_name");
                                            String categoryId =  sublistj.getString("category_id");
                                            int streamCount =0;


                                            // to coundum stream
                                            for (int i1 = 0; i1<list.size(); i1++) {
                                                // Compared as strings, so category ids must match
                                                // exactly as text between the two responses.
                                                String item = list.get(i1);
                                                if(item.equals(categoryId)){
                                                    streamCount=streamCount+1;
                                                }


                                            }
                                            // Categories with no qualifying stream, such as 7 in
                                            // the example, are left out entirely.
                                            if (list1.contains(categoryId)) {

                                                sublistj.put("count",streamCount);
                                                listsin.add(sublistj);

                                            }




                                        } catch (JSONException e) {
                                            // A bad category entry opens the splash screen but the
                                            // loop goes on, so the rest are still processed.
                                            Intent launchIntent = new Intent(this, SplashActivity.class);
                                            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                            startActivity(launchIntent);
                                            e.printStackTrace();

                                        }
                                    }



                                    // ArrayList.toString joins each JSONObject's JSON text inside
                                    // square brackets, so the stored string reads as a JSON array.
                                    Singleton.getInstance().setJsonreplay(listsin.toString());// to store jason-obj with all list
                                    // "replay" is the pending-section key for the replay screen.
                                    if(  Singleton.getInstance().getPendingSection().equals("replay")){
                                        Intent launchIntent = new Intent(this, ReplayActivity.class);
                                        launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                                        startActivity(launchIntent);
                                        Singleton.getInstance().getSpinnerservice().dismiss();
                                    }


                                },
                                error -> {
                                    // A failure of the category request is reported only when the
                                    // replay screen is waiting.
                                    if (Singleton.getInstance().getPendingSection().equals("replay")) {
                                        Singleton.getInstance().getSpinnerservice().dismiss();
                                        Toast.makeText(BackgroundService.this, R.string.serveurdown, Toast.LENGTH_SHORT).show();
                                    }
                                }
                        );
                        // The category request is queued only after the stream response has been
                        // handled, since its counts depend on list.
                        queue.add(postRequest1);


                    },
                    error -> {
                        // If the stream request fails, the category request is never sent and
                        // nothing is cached.
                        if (Singleton.getInstance().getPendingSection().equals("replay")) {
                            Singleton.getInstance().getSpinnerservice().dismiss();
                            Toast.makeText(BackgroundService.this, R.string.serveurdown, Toast.LENGTH_SHORT).show();
                        }
                    }
            );

            // Starts the chain; the second request is added from this request's success callback.
            queue.add(postRequest);

        }catch (Exception e){
            // Opens SplashActivity if building the first request throws.
            Intent launchIntent = new Intent(this, SplashActivity.class);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(launchIntent);

            e.printStackTrace();}

    }
}
