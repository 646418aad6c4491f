/*
 * Holds a short EPG entry of start, title and end strings parsed from JSON, with an array overload
 * that keeps only fully parsed entries. A shared instance is available through getInstance,
 * separate from the parsed objects.
 */
package com.sellatro.infinity.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelEpg {

    private String start;
    private String title;
    private String end;


    public String getStart() {
        return start;
    }
    public String getTitle() {
        return title;
    }
    public String getEnd() {
        return end;
    }

    /**
     * Shared object whose fields stay null, because parsing always builds new instances.
     */
    private static final ModelEpg ourInstance = new ModelEpg();

    public static ModelEpg getInstance() {
        return ourInstance;
    }

    /**
     * Start, title and end are all required; a missing key makes the method return null.
     */
    public static ModelEpg fromJson(JSONObject jsonObject) {
        ModelEpg programme = new ModelEpg();
        try {
                programme.start = jsonObject.getString("start");
                programme.title = jsonObject.getString("title");
                programme.end = jsonObject.getString("end");



        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return programme;
    }

    /**
     * An empty array gives an empty list, and rejected elements are skipped, so the result can be
     * shorter than the input.
     */
    public static ArrayList<ModelEpg> fromJson(JSONArray jsonObjects) {
        ArrayList<ModelEpg> programmes = new ArrayList<ModelEpg>(jsonObjects.length());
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
            ModelEpg programme = ModelEpg.fromJson(jsonObject);


            if (programme != null) {
                programmes.add(programme);
            }
        }

        return programmes;
    }
}
