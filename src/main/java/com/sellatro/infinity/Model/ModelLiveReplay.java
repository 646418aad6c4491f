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
     * Returns null unless tv_archive is "1" and the name has no "--". num is not read. b only
     * holds the tested fields; the returned object is b2.
     */
    public static ModelLiveReplay fromJson (JSONObject jsonObject, int num) {
        ModelLiveReplay b = new ModelLiveReplay();
        ModelLiveReplay b2 = null;
        // Deserialize json into object fields
        try {
            b.tv_archive = jsonObject.getString("tv_archive");
            b.name = jsonObject.getString("name");
            // Names containing "--" are skipped
            boolean hasDoubleDash = b.name.indexOf("--")!= -1;
            // The other keys are read only for kept entries. A skipped entry without stream_icon
            // or tv_archive_duration is not an error.
            if (b.tv_archive.equals("1") & !hasDoubleDash) {
                b2 = new ModelLiveReplay();
                b2.name = jsonObject.getString("name");
                b2.stream_icon = jsonObject.getString("stream_icon");
                b2.stream_id = jsonObject.getString("stream_id");
                b2.tv_archive_duration = jsonObject.getString("tv_archive_duration");
            }
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        // Return new object
        return b2;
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
