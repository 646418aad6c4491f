/*
 * Turns VOD category JSON into category objects and can filter out adult categories. The isAdult
 * argument chooses the mode for every element, and the array overload drops rejected or malformed
 * elements, so callers receive only categories that passed the filter.
 */
package com.sellatro.infinity.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelCatVod {

    /**
     * All values are kept as the raw strings from the JSON, including the count.
     */
    private String Category_name ,category_icon,stream_count ;
    /**
     * adult holds the raw "is_adult" string.
     */
    private String Category_id,adult;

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
    public String getAdult() {
        return adult;
    }


    public ModelCatVod() {

    }

    /**
     * When isAdult is "0", adult categories are kept. With any other value, entries whose is_adult
     * is "1" return null. isAdult must not be null.
     */
    public static ModelCatVod fromJson(JSONObject jsonObject, String isAdult) {
        ModelCatVod category = new ModelCatVod();


            // Deserialize json into object fields

            try {
                // is_adult is read before either branch, so an object without it returns null even
                // when adult categories are allowed.
                category.adult = jsonObject.getString("is_adult");
            if (isAdult.equals("0")) {
                category.Category_name = jsonObject.getString("category_name");
                category.Category_id = jsonObject.getString("id");
                category.stream_count = jsonObject.getString("stream_count");
                category.category_icon = jsonObject.getString("category_icon");
            }else{
                if (category.adult.equals("1")){
                    return null;
                }else{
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


        return category;
    }
    /**
     * The same isAdult value applies to every element; with "1" as the mode, three objects of
     * which one has is_adult "1" give a list of two.
     */
    public static ArrayList<ModelCatVod> fromJson(JSONArray jsonObjects, String isAdult) {
        ArrayList<ModelCatVod> categories = new ArrayList<ModelCatVod>(jsonObjects.length());
        // Process each result in json array, decode and convert to business object
        for (int i = 0; i < jsonObjects.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonObjects.getJSONObject(i);
            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }

            ModelCatVod category = ModelCatVod.fromJson(jsonObject,isAdult);


            if (category != null) {

                categories.add(category);

            }
        }

        return categories;
    }
}
