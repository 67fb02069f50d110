/*
 * Gson holds one page of the video list: its page number, which BlackVideoMainActivity compares
 * with the page it asked for last, and that page's videos.
 */
package com.quavitec.videostatus.watchv.TikTokVideoStatus.model.video_list;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class VideoListModel {
    @SerializedName("page")
    private int page;
    @SerializedName("data")
    private ArrayList<ModelVideo> data;

    public int getPage() {
        return page;
    }

    public ArrayList<ModelVideo> getData() {
        return data;
    }
}
