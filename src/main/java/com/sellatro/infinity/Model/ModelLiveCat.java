/*
 * Turns a JSON array of live-TV packages into ModelLiveCat objects, each with a name, id, icon and
 * a list of ModelLiveChannel decoded from its pkg_channels array. The array overload calls the
 * object overload on each element and keeps only non-null results, so packages that fail to parse
 * or are filtered as adult drop out of the list. The isAdult argument controls filtering: "0"
 * keeps every package, and any other value drops packages whose is_adult is "1".
 */
package com.sellatro.infinity.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelLiveCat {
    /**
     * Shared instance returned by getInstance; fromJson never fills it, so its getters return
     * null.
     */
    private static final ModelLiveCat ourInstance = new ModelLiveCat();

    private String Category_name,Category_id,pkg_icon,adult;
    /**
     * Public, so callers can read or replace the list directly; it stays null on any object that
     * fromJson did not fill.
     */
    public ArrayList<ModelLiveChannel> channels;

    public String getCategory_name() {
        return Category_name;
    }
    public String getCategory_id() {
        return Category_id;
    }
    public String getPkg_icon() {
        return pkg_icon;
    }
    public String getAdult() {return adult;}
    public ArrayList<ModelLiveChannel> getChannels() {
        return channels;
    }

    public static ModelLiveCat getInstance() {
        return ourInstance;
    }

    /**
     * isAdult must be non-null. is_adult is read before the branch, so a package without that key
     * returns null even when isAdult is "0". Example: isAdult "1" with is_adult "1" returns null,
     * and with is_adult "0" it returns a filled object.
     */
    public static ModelLiveCat fromJson (JSONObject jsonObject, String isAdult) {
        ModelLiveCat category = new ModelLiveCat();
        // Deserialize json into object fields
        try {
            category.adult = jsonObject.getString("is_adult");
                if (isAdult.equals("0")) {
                    category.Category_name = jsonObject.getString("pkg_name");
                    category.Category_id = jsonObject.getString("pkg_id");
                    category.pkg_icon = jsonObject.getString("pkg_icon");
                    category.channels = ModelLiveChannel.fromJson(jsonObject.getJSONArray("pkg_channels"));
                } else {
                    if (category.adult.equals("1")) {
                        return null;
                    } else {
                        category.Category_name = jsonObject.getString("pkg_name");
                        category.Category_id = jsonObject.getString("pkg_id");
                        category.pkg_icon = jsonObject.getString("pkg_icon");
                        category.channels = ModelLiveChannel.fromJson(jsonObject.getJSONArray("pkg_channels"));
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
    public static ArrayList<ModelLiveCat> fromJson(JSONArray jsonObjects, String isAdult) {
        ArrayList<ModelLiveCat> categories = new ArrayList<>(jsonObjects.length());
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

            ModelLiveCat category = ModelLiveCat.fromJson(itemJobj, isAdult);
            if (category != null) {
                categories.add(category);
            }
        }

        return categories;
    }
}
