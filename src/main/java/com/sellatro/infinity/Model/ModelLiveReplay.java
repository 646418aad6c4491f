package com.sellatro.infinity.Model;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A live stream that has a replay archive. getInstance returns a shared instance with null fields.
 */
public class ModelLiveReplay {
    private static final ModelLiveReplay ourInstance = new ModelLiveReplay();

    private String name,stream_icon,stream_id,tv_archive,tv_archive_duration;

    public String getName() {
        return name;
    }
    public String getPoster() {
        return stream_icon;
    }
    public String getStreamId() {
        return stream_id;
    }
    public String getTvArchiveDur() {
        return tv_archive_duration;
    }
    public static ModelLiveReplay getInstance() {return ourInstance;}
    /**
     * Returns null unless tv_archive is "1" and the name has no "--". num is not read. candidate only
     * holds the tested fields; the returned object is channel.
     */
    public static ModelLiveReplay fromJson (JSONObject jsonObject, int num) {
        ModelLiveReplay candidate = new ModelLiveReplay();
        ModelLiveReplay channel = null;
        // Deserialize json into object fields
        try {
            candidate.tv_archive = jsonObject.getString("tv_archive");
            candidate.name = jsonObject.getString("name");
            // Names containing "--" are skipped
            boolean hasDoubleDash = candidate.name.indexOf("--")!= -1;
            // The other keys are read only for kept entries. A skipped entry without stream_icon
            // or tv_archive_duration is not an error.
            if (candidate.tv_archive.equals("1") & !hasDoubleDash) {
                channel = new ModelLiveReplay();
                channel.name = jsonObject.getString("name");
                channel.stream_icon = jsonObject.getString("stream_icon");
                channel.stream_id = jsonObject.getString("stream_id");
                channel.tv_archive_duration = jsonObject.getString("tv_archive_duration");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Return new object
        return channel;
    }
    // Decodes array of replay json results into model objects
    public static ArrayList<ModelLiveReplay> fromJson(JSONArray jsonObjects) {
        ArrayList<ModelLiveReplay> channels = new ArrayList<>(jsonObjects.length());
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

            ModelLiveReplay channel = ModelLiveReplay.fromJson(itemJobj, i);
            if (channel != null) {
                channels.add(channel);
            }
        }

        return channels;
    }
}
