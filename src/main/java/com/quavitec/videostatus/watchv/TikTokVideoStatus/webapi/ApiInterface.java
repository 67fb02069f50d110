/*
 * Declares the two GET endpoints that Retrofit turns into calls against the client's base URL: the
 * language list, and a page of videos filtered by category, search text, type and language.
 */
package com.quavitec.videostatus.watchv.TikTokVideoStatus.webapi;

import com.quavitec.videostatus.watchv.TikTokVideoStatus.model.getLanguage.LangData;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.model.video_list.VideoListModel;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ApiInterface {

    @GET("api/languages")
    Call<LangData> getLanguages();

    /**
     * Each argument becomes a query parameter under the name shown; category and page are sent as
     * decimal numbers.
     */
    @GET("api/videos")
    Call<VideoListModel> getVideos(@Query("api_key") String apiKey,
                                   @Query("app_id") String appId,
                                   @Query("category") int category,
                                   @Query("page") int page,
                                   @Query("search") String search,
                                   @Query("type") String type,
                                   @Query("language_id") String language_id);
}
