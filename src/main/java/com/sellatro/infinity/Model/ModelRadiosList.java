/*
 * Builds ModelRadiosList entries from a JSON array of radio stations, reading display name, icon,
 * id and stream URL for each. The array overload walks the input backwards, so the returned list
 * is in reverse source order, and it skips any element that is not an object or lacks a key.
 */
package com.sellatro.infinity.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelRadiosList {
    private String stream_name,stream_icon,stream_id, stream_url;
    public String getName() {
        return stream_name;
    }
    public String getPoster() {
        return stream_icon;
    }
    public String getStreamId() {
        return stream_id;
    }
    public String getStream() {return stream_url;}
    /**
     * Key names differ from field names: stream_display_name fills stream_name and id fills
     * stream_id. Any missing key gives null.
     */
    public static ModelRadiosList fromJson (JSONObject jsonObject) {
        ModelRadiosList radio = new ModelRadiosList();
        // Deserialize json into object fields
        try {
            radio.stream_name = jsonObject.getString("stream_display_name");
            radio.stream_icon = jsonObject.getString("stream_icon");
            radio.stream_id = jsonObject.getString("id");
            radio.stream_url = jsonObject.getString("stream_url");
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Return new object
        return radio;
    }
    // Decodes array of radio json results into model objects
    public static ArrayList<ModelRadiosList> fromJson(JSONArray jsonObjects) {
        ArrayList<ModelRadiosList> radios = new ArrayList<>(jsonObjects.length());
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

            ModelRadiosList radio = ModelRadiosList.fromJson(itemJobj);
            if (radio != null) {
                radios.add(radio);
            }
        }

        return radios;
    }
}
