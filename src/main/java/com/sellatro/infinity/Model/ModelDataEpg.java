/*
 * Holds one EPG programme parsed from JSON: start and stop timestamps, display start and end,
 * title, a now-playing flag and a description, all kept as strings. The array overload builds a
 * fresh object per element and skips elements the single-object parser rejects. The stream value
 * is not part of the JSON and must be set afterwards through setstream. A single shared instance
 * is also reachable through getInstance.
 */
package com.sellatro.infinity.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelDataEpg {

    private String start_timestamp;
    private String start;
    private String stop_timestamp;
    private String title;
    private String end;
    private String now_playing;
    private String description;
    /**
     * Never filled by fromJson, so parsed programmes have a null stream until a caller sets it.
     */
    private String stream ;



    public String getStart_timestamp() {
        return start_timestamp;
    }

    public String getStart() {
        return start;
    }
    public String getStop_timestamp() {
        return stop_timestamp;
    }
    public String getTitle() {
        return title;
    }
    public String getEnd() {
        return end;
    }
    public String getnow_playing() {
        return now_playing;
    }
    public String getdescription() {
        return description;
    }
   public void setstream(String stream) {
        this.stream = stream;
   }
    public String getstream() {
        return stream;
    }
    /**
     * Created once when the class loads and separate from every object fromJson builds; the
     * private constructor stays usable from the parsers inside this class.
     */
    private static final ModelDataEpg ourInstance = new ModelDataEpg();

    public static ModelDataEpg getInstance() {
        return ourInstance;
    }

    private ModelDataEpg() {
    }

    /**
     * All seven keys are required; if any is missing, the method returns null. Timestamps stay
     * strings, so callers must parse them themselves.
     */
    public static ModelDataEpg fromJson(JSONObject jsonObject) {
        ModelDataEpg programme = new ModelDataEpg();
        try {
                programme.start_timestamp = jsonObject.getString("start_timestamp");
                programme.start = jsonObject.getString("start");
                programme.stop_timestamp = jsonObject.getString("stop_timestamp");
                programme.title = jsonObject.getString("title");
                programme.end = jsonObject.getString("end");
                programme.now_playing = jsonObject.getString("now_playing");
                programme.description = jsonObject.getString("description");



        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return programme;
    }

    /**
     * Elements that are not objects or lack a required key are skipped, so the result can be
     * shorter than the array.
     */
    public static ArrayList<ModelDataEpg> fromJson(JSONArray jsonObjects) {
        ArrayList<ModelDataEpg> programmes = new ArrayList<ModelDataEpg>(jsonObjects.length());
        // Process each result in json array, decode and convert to business
        // object
        for (int i = 0; i < jsonObjects.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonObjects.getJSONObject(i);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            ModelDataEpg programme = ModelDataEpg.fromJson(jsonObject);


            if (programme != null) {
                programmes.add(programme);
            }
        }

        return programmes;
    }
}
