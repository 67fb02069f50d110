/*
 * Fetches one page of a video list from the web API and passes the parsed result to a listener.
 * Callers take the shared instance and call setListener. It stores the listener and query values
 * in fields and then starts the request at once. Retrofit's enqueue runs the request
 * asynchronously, so the result reaches the listener later. When the request fails, the error is
 * only printed and the listener is never called.
 */
package com.quavitec.videostatus.watchv.TikTokVideoStatus.activity.splah;

import com.quavitec.videostatus.watchv.TikTokVideoStatus.model.video_list.VideoListModel;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.webapi.ApiClient;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.webapi.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiGetVideos {
    /**
     * Creates the shared instance on the first call; every later call returns that same object.
     */
    public static ApiGetVideos getInstance() {
        if (instance == null)
            instance = new ApiGetVideos();
        return instance;
    }

    static ApiGetVideos instance;
    private OnGetVideo callback;
    private int category;
    private String type, search, language_id;
    private int page;

    /**
     * Each call replaces all stored query values, so calling start again repeats the last query.
     */
    public void setListener(OnGetVideo callback, int category, String type, String search, int page, String language_id) {
        this.callback = callback;
        this.category = category;
        this.type = type;
        this.search = search;
        this.page = page;
        this.language_id = language_id;
        start();
    }

    public void start() {
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<VideoListModel> call = apiInterface.getVideos("YOUR_API_KEY",
                "YOUR_APP_ID", category, page, search, type, language_id);
        // The answer goes to the listener of this request, not to one set later.
        final OnGetVideo listener = callback;
        call.enqueue(new Callback<VideoListModel>() {
            @Override
            public void onResponse(Call<VideoListModel> call, Response<VideoListModel> response) {
                try {
                    // In Retrofit, body() is null for a non-2xx response, so the listener can
                    // receive null. Exceptions the listener throws are caught and printed here.
                    listener.onGetVideoList(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<VideoListModel> call, Throwable t) {
                // Covers network or conversion errors; the listener is not notified.
                t.printStackTrace();
            }
        });
    }

}
