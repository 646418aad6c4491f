/*
 * Turns category JSON into radio category objects, each holding its name, id, stream count, icon
 * and a nested channel list built by ModelRadiosList.fromJson from the "channels" array. The array
 * overload calls the single-object parser for each element. It drops elements that are not objects
 * and those the parser rejects, so callers receive only fully filled categories.
 */
package com.sellatro.infinity.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelCatRadios {
    private String Category_name;
    private String Category_id;
    private String stream_count;
    private String category_icon;
    /**
     * Public as well as exposed through getChannels, so callers can read or replace it directly.
     */
    public ArrayList<ModelRadiosList> channels;
    public String getCategory_name() {
        return Category_name;
    }
    public String getCategory_id() {
        return Category_id;
    }
    public String getStream_count() {
        return stream_count;
    }
    public ArrayList<ModelRadiosList> getChannels() {
        return channels;
    }
    public String getCategory_icon() {
        return category_icon;
    }

    public ModelCatRadios() {

    }
    /**
     * All five keys are required; a missing or wrongly typed one prints a stack trace and yields
     * null rather than a partly filled object. The JSON key "id" fills Category_id.
     */
    public static ModelCatRadios fromJson(JSONObject jsonObject) {
        ModelCatRadios category = new ModelCatRadios();
        try {
            category.Category_name = jsonObject.getString("category_name");
            category.Category_id = jsonObject.getString("id");
            category.stream_count = jsonObject.getString("stream_count");
            category.category_icon = jsonObject.getString("category_icon");
            category.channels = ModelRadiosList.fromJson(jsonObject.getJSONArray("channels"));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return category;
    }
    /**
     * The list is presized to the array length but may come back shorter; an empty array gives an
     * empty list, never null.
     */
    public static ArrayList<ModelCatRadios> fromJson(JSONArray jsonObjects) {
        ArrayList<ModelCatRadios> categories = new ArrayList<ModelCatRadios>(jsonObjects.length());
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

            ModelCatRadios category = ModelCatRadios.fromJson(jsonObject);


            if (category != null) {
                categories.add(category);
            }
        }

        return categories;
    }
}
