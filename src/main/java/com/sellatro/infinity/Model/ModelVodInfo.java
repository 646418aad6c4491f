/*
 * Parses movie detail JSON into fields that are all static, so every fromJson call overwrites one
 * shared set of values and the static getters read whatever the last call stored. The returned
 * ModelVodInfo object carries no data of its own; a non-null result only signals success, and null
 * signals a missing key. The array overload parses elements in order, so afterwards the getters
 * show the last element parsed, including any keys a failing element wrote before its missing one.
 */
package com.sellatro.infinity.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelVodInfo {
    /**
     * Shared across all instances and calls and never reset, so each value stays until another
     * fromJson assigns it.
     */
    private static String stream_name, stream, icon, trailer, genre, release_date, plot, cast, rating, director, duration;

    public static String getName() {
        return stream_name;
    }
    public static String getPoster() {
        return icon;
    }
    public static String getStream() {
        return stream;
    }
    public static String getTrailer() {
        return trailer;
    }

    public static String getGenre() {
        return genre;
    }
    public static String getRelease_date() {
        return release_date;
    }
    public static String getPlot() {
        return plot;
    }
    public static String getCast() {
        return cast;
    }
    public static String getRating() {
        return rating;
    }
    public static String getDirector() {
        return director;
    }
    public static String getDuration() {
        return duration;
    }

    /**
     * Fields are assigned in order, so if, say, trailer is missing, title, stream and icon are
     * already replaced while the rest keep earlier values, and null is returned.
     */
    public static ModelVodInfo fromJson (JSONObject jsonObject) {
        ModelVodInfo info = new ModelVodInfo();
        // Deserialize json into the shared static fields
        try {
            stream_name = jsonObject.getString("title");
            stream = jsonObject.getString("stream");
            icon = jsonObject.getString("icon");
            trailer = jsonObject.getString("trailer");
            genre = jsonObject.getString("genre");
            release_date = jsonObject.getString("release_date");
            plot = jsonObject.getString("plot");
            cast = jsonObject.getString("cast");
            rating = jsonObject.getString("rating");
            director = jsonObject.getString("director");
            duration = jsonObject.getString("duration");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Return new object
        return info;
    }
    // Decodes array of vod info json results into model objects
    public static ArrayList<ModelVodInfo> fromJson(JSONArray jsonObjects) {
        ArrayList<ModelVodInfo> infos = new ArrayList<>(jsonObjects.length());
        // Process each result in json array, decode and convert to model
        // object
        for (int i = 0; i < jsonObjects.length(); i++) {
            JSONObject itemJobj;
            try {
                itemJobj = jsonObjects.getJSONObject(i);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }

            ModelVodInfo info = ModelVodInfo.fromJson(itemJobj);
            if (info != null) {
                infos.add(info);
            }
        }

        return infos;
    }
}
