/*
 * Maps a JSON array of series categories to ModelSeriesCat objects with name, id, stream count and
 * icon. The array overload calls the object overload on each element in order and keeps the
 * non-null results. The isAdult argument controls filtering: "0" keeps every category, and any
 * other value drops categories whose is_adult is "1".
 */
package com.sellatro.infinity.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelSeriesCat {
    /**
     * Category_id comes from the JSON key id and Category_name from category_name; stream_count is
     * kept as the raw string, not parsed as a number.
     */
    private String Category_name,Category_id, adult,stream_count,category_icon;

    public String getCategory_name() {
        return Category_name;
    }
    public String getCategory_id() {
        return Category_id;
    }
    public String getStream_count() {
        return stream_count;
    }
    public String getCategory_icon() {
        return category_icon;
    }
    public String getAdult() {return adult;}

    /**
     * isAdult must be non-null. is_adult is read before the branch, so a category without that key
     * returns null in both modes. Example: isAdult "1" with is_adult "0" gives a filled object,
     * while is_adult "1" gives null.
     */
    public static ModelSeriesCat fromJson (JSONObject jsonObject, String isAdult) {
        ModelSeriesCat category = new ModelSeriesCat();
        // Deserialize json into object fields
        try {
            category.adult = jsonObject.getString("is_adult");
            if (isAdult.equals("0")) {
                category.Category_name = jsonObject.getString( "category_name");
                category.Category_id = jsonObject.getString("id");
                category.stream_count = jsonObject.getString("stream_count");
                category.category_icon = jsonObject.getString("category_icon");
            } else {
                if (category.adult.equals("1")) {
                    return null;
                } else {
                    category.Category_name = jsonObject.getString("category_name");
                    category.Category_id = jsonObject.getString("id");
                    category.stream_count = jsonObject.getString("stream_count");
                    category.category_icon = jsonObject.getString("category_icon");
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Return new object
        return category;
    }
    // Decodes array of category json results into model objects
    public static ArrayList<ModelSeriesCat> fromJson(JSONArray jsonObjects, String isAdult) {
        ArrayList<ModelSeriesCat> categories = new ArrayList<>(jsonObjects.length());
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

            // A null from adult filtering and a null from a missing key look the same here; both
            // are skipped.
            ModelSeriesCat category = ModelSeriesCat.fromJson(itemJobj, isAdult);
            if (category != null) {
                categories.add(category);
            }
        }

        return categories;
    }
}
