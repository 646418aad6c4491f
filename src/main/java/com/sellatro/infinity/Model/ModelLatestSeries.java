/*
 * Turns series JSON into objects holding title, poster and backdrop URLs, id, a whole-number
 * rating and a last-modified time. The array overload calls the single-object parser per element
 * and keeps only the elements it accepts.
 */
package com.sellatro.infinity.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelLatestSeries {
    private String title,poster,icon,id;
    /**
     * Whole-number rating produced by getInt, so any fractional part is lost.
     */
    private Integer rating;
    private Long last_modified;


    public String getTitle() {
        return title;
    }
    public String getPoster() {
        return poster;
    }
    public String getSerieId() {
        return id;
    }
    public Integer getRating() {
        return rating;
    }
    public String getIcon() {
        return icon;
    }
    public Long getlast_modified() {
        return last_modified;
    }

    public ModelLatestSeries() {

    }

    /**
     * Keys do not match field names: poster comes from "icon" and icon from "backdrop". getInt
     * truncates a numeric rating such as "8.6" to 8, and a non-numeric rating makes the whole
     * series null.
     */
    public static ModelLatestSeries fromJson(JSONObject jsonObject) {
        ModelLatestSeries series = new ModelLatestSeries();
        try {
            series.title = jsonObject.getString("title");
            series.poster = jsonObject.getString("icon");
            series.icon = jsonObject.getString("backdrop");
            series.id = jsonObject.getString("id");
            series.rating = jsonObject.getInt("rating");
            series.last_modified = jsonObject.getLong("last_modified");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return series;
    }
    /**
     * Rejected or non-object elements are skipped, so an array of five with one bad rating gives
     * four series.
     */
    public static ArrayList<ModelLatestSeries> fromJson(JSONArray jsonObjects) {
        ArrayList<ModelLatestSeries> seriesList = new ArrayList<ModelLatestSeries>(jsonObjects.length());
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
            ModelLatestSeries series = ModelLatestSeries.fromJson(jsonObject);


            if (series != null) {
                seriesList.add(series);
            }
        }

        return seriesList;
    }
}
