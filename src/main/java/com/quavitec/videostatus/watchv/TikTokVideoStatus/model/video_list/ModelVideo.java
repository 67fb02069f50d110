/*
 * Gson fills one video entry of a video list response, mapping the server's snake_case keys onto
 * these fields. There are only getters, so an entry is read-only after parsing.
 */
package com.quavitec.videostatus.watchv.TikTokVideoStatus.model.video_list;

import com.google.gson.annotations.SerializedName;

public class ModelVideo {
    /**
     * id is an int here; DatabaseHandler turns it into text for its video_id key.
     */
    @SerializedName("id")
    private int id;
    @SerializedName("name")
    private String name;
    @SerializedName("view_counter")
    private String viewCounter;
    @SerializedName("thumb")
    private String thumb;
    @SerializedName("video")
    private String video;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getViewCounter() {
        return viewCounter;
    }

    public String getThumb() {
        return thumb;
    }

    public String getVideo() {
        return video;
    }
}
