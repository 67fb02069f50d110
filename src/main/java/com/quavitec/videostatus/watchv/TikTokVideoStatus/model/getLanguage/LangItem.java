package com.quavitec.videostatus.watchv.TikTokVideoStatus.model.getLanguage;

import com.google.gson.annotations.SerializedName;

public class LangItem {
    @SerializedName("id")
    private String id;
    @SerializedName("name")
    private String name;

    /**
     * Null for the "All" item that the splash adds in front of the server's list.
     */
    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
