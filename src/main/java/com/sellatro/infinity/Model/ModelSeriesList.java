/*
 * Builds ModelSeriesList entries from a JSON array of series, reading title, icon, id, rating,
 * backdrop and a numeric last_modified. Entries are returned in reverse source order, and
 * unparseable elements are left out.
 */
package com.sellatro.infinity.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelSeriesList {
    private String stream_name,stream_icon,stream_id,rating,backdrop;
    /**
     * Primitive long, so getlast_modified boxes it into a Long and never returns null; objects not
     * built by fromJson report 0.
     */
    private long last_modified;
    public String getName() {
        return stream_name;
    }
    public String getPoster() {
        return stream_icon;
    }
    public String getStreamId() {
        return stream_id;
    }
    public String getRating() {
        return rating;
    }
    public String getbackdrop() {return backdrop;}
    public Long getlast_modified() {return last_modified;}
    /**
     * getLong needs last_modified to be a number or a numeric string; otherwise the whole entry
     * becomes null.
     */
    public static ModelSeriesList fromJson (JSONObject jsonObject) {
        ModelSeriesList series = new ModelSeriesList();
        // Deserialize json into object fields
        try {
            series.stream_name = jsonObject.getString("title");
            series.stream_icon = jsonObject.getString("icon");
            series.stream_id = jsonObject.getString("id");
            series.rating = jsonObject.getString("rating");
            series.backdrop = jsonObject.getString("backdrop");
            series.last_modified = jsonObject.getLong("last_modified");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Return new object
        return series;
    }
    // Decodes array of series json results into model objects
    public static ArrayList<ModelSeriesList> fromJson(JSONArray jsonObjects) {
        ArrayList<ModelSeriesList> seriesList = new ArrayList<>(jsonObjects.length());
        // Process each result in json array in reverse order, decode and convert to model
        // object
        for (int i = jsonObjects.length(); i >= 0; i--) {
            JSONObject itemJobj;
            try {
                itemJobj = jsonObjects.getJSONObject(i);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }

            ModelSeriesList series = ModelSeriesList.fromJson(itemJobj);
            if (series != null) {
                seriesList.add(series);
            }
        }

        return seriesList;
    }
}
