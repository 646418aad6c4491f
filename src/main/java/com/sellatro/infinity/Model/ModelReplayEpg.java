/*
 * Decodes catch-up programme guide entries from JSON, keeping only entries whose has_archive is
 * "1" and returning them in reverse source order. The object overload returns null both for
 * entries without an archive and for parse failures, and the array overload drops every null. The
 * stream field is never set from JSON; callers attach it afterwards through setstream.
 */
package com.sellatro.infinity.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelReplayEpg {
    private static final ModelReplayEpg ourInstance = new ModelReplayEpg();

    private String start_timestamp, start,stop_timestamp, title, end, has_archive, stream;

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
    public String getEnd() {return end;}

    public void setstream(String stream){
        this.stream=stream;
    }
    public String getstream(){
        return stream;
    }

    public static ModelReplayEpg getInstance() {
        return ourInstance;
    }
    /**
     * Private constructor: instances come only from fromJson and the shared getInstance object.
     */
    private ModelReplayEpg() {    }

    public static ModelReplayEpg fromJson(JSONObject jsonObject) {
        // candidate exists only to test has_archive; a second object is built for the result, so
        // has_archive stays null on every returned entry.
        ModelReplayEpg candidate = new ModelReplayEpg();
        ModelReplayEpg epg = null;
        // Deserialize json into object fields
        try {
            candidate.has_archive = jsonObject.getString("has_archive");
            // Any has_archive other than exactly "1", e.g. "0", leaves epg null, and the array
            // overload filters it out.
            if (candidate.has_archive.equals("1")) {
                epg = new ModelReplayEpg();
                epg.start_timestamp = jsonObject.getString("start_timestamp");
                epg.start = jsonObject.getString("start");
                epg.stop_timestamp = jsonObject.getString("stop_timestamp");
                epg.title = jsonObject.getString("title");
                epg.end = jsonObject.getString("end");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Return new object, or null when there is no archive
        return epg;
    }
    // Decodes array of epg json results into model objects
    public static ArrayList<ModelReplayEpg> fromJson(JSONArray jsonObjects) {
        ArrayList<ModelReplayEpg> programmes = new ArrayList<>(jsonObjects.length());
        // Process each result in json array in reverse order, decode and convert to model
        // object
        for (int i = jsonObjects.length() - 1; i >= 0; i--) {
            JSONObject itemJobj;
            try {
                itemJobj = jsonObjects.getJSONObject(i);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }

            ModelReplayEpg programme = ModelReplayEpg.fromJson(itemJobj);
            if (programme != null) {
                programmes.add(programme);
            }
        }

        return programmes;
    }
}
