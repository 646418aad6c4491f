/*
 * Decodes a JSON array of movies into ModelVodList entries with display name, icon, id, rating,
 * backdrop and an added value read as a number. Entries are returned in reverse source order, and
 * elements that fail to parse are left out.
 */
package com.sellatro.infinity.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelVodList {
    private String stream_name,stream_icon,stream_id, rating,backdrop;
    /**
     * Primitive, so getadded never returns null; objects not built by fromJson report 0.
     */
    private long added;
    public String getName() {
        return stream_name;
    }
    public String getPoster() {
        return stream_icon;
    }
    public String getStreamId() {
        return stream_id;
    }
    public String getrating() {return rating;}
    public Long getadded() {
        return added;
    }
    public String getbackdrop() {
        return backdrop;
    }
    /**
     * Key names differ from field names: stream_display_name and id fill stream_name and
     * stream_id. Any missing key, or an added value that is not numeric, yields null.
     */
    public static ModelVodList fromJson (JSONObject jsonObject) {
        ModelVodList film = new ModelVodList();
        // Deserialize json into object fields
        try {
            film.stream_name = jsonObject.getString("stream_display_name");
            film.stream_icon = jsonObject.getString("stream_icon");
            film.stream_id = jsonObject.getString("id");
            film.rating = jsonObject.getString("rating");
            film.added = jsonObject.getLong("added");
            film.backdrop = jsonObject.getString("backdrop");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Return new object
        return film;
    }
    // Decodes array of vod json results into model objects
    public static ArrayList<ModelVodList> fromJson(JSONArray jsonObjects) {
        ArrayList<ModelVodList> films = new ArrayList<>(jsonObjects.length());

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

            ModelVodList film = ModelVodList.fromJson(itemJobj);
            if (film != null) {
                films.add(film);
            }
        }

        return films;
    }
}
