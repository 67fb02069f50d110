/*
 * Fetches the language lists asynchronously through Retrofit once per start call and hands the
 * result to the stored listener. The single shared instance keeps one listener, so a second
 * setListener call replaces the first, and start reuses whichever listener was set last.
 */
package com.quavitec.videostatus.watchv.TikTokVideoStatus.activity.splah;

import com.quavitec.videostatus.watchv.TikTokVideoStatus.model.getLanguage.LangData;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.webapi.ApiClient;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.webapi.ApiInterface;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ApiGetLanguages {
    public static ApiGetLanguages getInstance() {
        if (instance == null)
            instance = new ApiGetLanguages();
        return instance;
    }

    static ApiGetLanguages instance;
    private OnGetLanguage callback;

    public void setListener(OnGetLanguage callback) {
        this.callback = callback;
        start();
    }

    public void start() {
        // A new service proxy is created from the shared client on every start call.
        ApiInterface apiInterface = ApiClient.getClient().create(ApiInterface.class);
        Call<LangData> call = apiInterface.getLanguages();
        call.enqueue(new Callback<LangData>() {
            @Override
            public void onResponse(Call<LangData> call, Response<LangData> response) {
                try {
                    // A response that is not a success gives a null body, which is passed on
                    // unchanged; any exception the listener throws is caught and printed here.
                    callback.onGetLanguages(response.body());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<LangData> call, Throwable t) {
                // On a network or parsing failure the listener is never called.
                t.printStackTrace();
            }
        });
    }

}
