/*
 * Decodes a JSON array of live channels into ModelLiveChannel objects holding name, icon, id,
 * stream URL and a position number. The array overload passes each element's index as num, so num
 * records the position in the source array rather than in the returned list. Where elements are
 * skipped, the numbers have gaps.
 */
package com.sellatro.infinity.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ModelLiveChannel {
    private static final ModelLiveChannel ourInstance = new ModelLiveChannel();

    private String  stream_name,
            stream_icon,
            stream_id,
            stream_url;
    /**
     * Source-array index from the array overload; e.g. if element 1 fails to parse, the kept
     * channels have num 0 and 2.
     */
    private int num;

    public String getName() {
        return stream_name;
    }
    public String getPoster() {
        return stream_icon;
    }
    public String getStreamId() {
        return stream_id;
    }
    public String getStream_url() {
        return stream_url;
    }
    public int getNum() {
        return num;
    }

    public static ModelLiveChannel getInstance() {
        return ourInstance;
    }

    /**
     * All four string keys are required; a missing one logs the stack trace and returns null,
     * discarding the partly filled object.
     */
    public static ModelLiveChannel fromJson (JSONObject jsonObject, int num) {
        ModelLiveChannel channel = new ModelLiveChannel();
        // Deserialize json into object fields
        try {
            channel.stream_name = jsonObject.getString("stream_name");
            channel.stream_icon = jsonObject.getString("stream_icon");
            channel.stream_id = jsonObject.getString("stream_id");
            channel.stream_url = jsonObject.getString("stream_url");
            channel.num = num;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Return new object
        return channel;
    }
    // Decodes array of channel json results into model objects
    public static ArrayList<ModelLiveChannel> fromJson(JSONArray jsonObjects) {
        ArrayList<ModelLiveChannel> channels = new ArrayList<>(jsonObjects.length());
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

            ModelLiveChannel channel = ModelLiveChannel.fromJson(itemJobj, i);
            if (channel != null) {
                channels.add(channel);
            }
        }

        return channels;
    }
}
