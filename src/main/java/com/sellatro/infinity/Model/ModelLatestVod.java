/*
 * Turns movie JSON into objects with title, poster, trailer, plot, cast, genre, year, backdrop,
 * id, stream URL and a whole-number rating. The array overload keeps only the elements the
 * single-object parser accepts, and a shared empty instance is reachable through getInstance.
 */
package com.sellatro.infinity.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelLatestVod {

    private String title,poster,trailer,plot,cast,year,icon,id,genre,stream_url;
    private Long rating;

    public String getTitle() {
        return title;
    }
    public String getPoster() {
        return poster;
    }
    public String getTrailer() {
        return trailer;
    }
    public String getPlot() {
        return plot;
    }
    public Long getRating() {
        return rating;
    }
    public String getCast() {
        return cast;
    }
    public String getYear() {
        return year;
    }
    public String getIcon() {
        return icon;
    }
    public String getgenre() {
        return genre;
    }
    public String getid() {
        return id;
    }
    public String getStream_url() {
        return stream_url;
    }


    /**
     * Created once at class load and never filled, since fromJson always builds new objects.
     */
    private static final ModelLatestVod ourInstance = new ModelLatestVod();

    public static ModelLatestVod getInstance() {
        return ourInstance;
    }

    /**
     * Eleven keys are required. title comes from "stream_display_name", poster from "stream_icon"
     * and icon from "backdrop". getLong truncates a rating of 7.9 to 7, and any missing key
     * returns null.
     */
    public static ModelLatestVod fromJson(JSONObject jsonObject) {
        ModelLatestVod film = new ModelLatestVod();
        try {
                film.title = jsonObject.getString("stream_display_name");
                film.poster = jsonObject.getString("stream_icon");
                film.trailer = jsonObject.getString("trailer");
                film.plot = jsonObject.getString("plot");
                film.rating = jsonObject.getLong("rating");
                film.cast = jsonObject.getString("cast");
                film.genre = jsonObject.getString("genre");
                film.id = jsonObject.getString("id");
                film.year = jsonObject.getString("year");
                film.icon = jsonObject.getString("backdrop");
                film.stream_url = jsonObject.getString("stream_url");



        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return film;
    }

    /**
     * Each element is parsed separately; a missing key in one movie drops only that movie from the
     * result.
     */
    public static ArrayList<ModelLatestVod> fromJson(JSONArray jsonObjects) {
        ArrayList<ModelLatestVod> films = new ArrayList<ModelLatestVod>(jsonObjects.length());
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
            ModelLatestVod film = ModelLatestVod.fromJson(jsonObject);


            if (film != null) {
                films.add(film);
            }
        }

        return films;
    }
}
