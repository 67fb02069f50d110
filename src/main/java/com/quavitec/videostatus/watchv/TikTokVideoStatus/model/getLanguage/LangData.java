/*
 * Gson fills the languages response with four category lists, keyed by their JSON names. A list
 * that is absent from the JSON stays null, so callers must check before iterating. There are only
 * getters, so the lists are read as parsed.
 */
package com.quavitec.videostatus.watchv.TikTokVideoStatus.model.getLanguage;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class LangData {
    @SerializedName("video_categories")
    private ArrayList<LangItem> videoCategories;
    @SerializedName("dp_categories")
    private ArrayList<LangItem> dpCategories;
    @SerializedName("joke_categories")
    private ArrayList<LangItem> jokeCategories;
    @SerializedName("text_categories")
    private ArrayList<LangItem> textCategories;

    public ArrayList<LangItem> getVideoCategories() {
        return videoCategories;
    }

    public ArrayList<LangItem> getDpCategories() {
        return dpCategories;
    }

    public ArrayList<LangItem> getJokeCategories() {
        return jokeCategories;
    }

    public ArrayList<LangItem> getTextCategories() {
        return textCategories;
    }
}
