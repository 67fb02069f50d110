package com.quavitec.videostatus.watchv.TikTokVideoStatus.webapi;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiClient {
    static Retrofit retrofit;
    static String baseUrl;

    /**
     * The base URL is the "watchv.server" system property, read on every call. The client is
     * built again only when that value has changed. Callbacks are posted to the main looper.
     */
    public static synchronized Retrofit getClient() {
        String url = System.getProperty("watchv.server", "http://127.0.0.1:8090/");
        if (retrofit == null || !url.equals(baseUrl)) {
            final Handler handler = new Handler(Looper.getMainLooper());
            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Executor() {
                        @Override
                        public void execute(Runnable runnable) {
                            handler.post(runnable);
                        }
                    })
                    .build();
            baseUrl = url;
        }
        return retrofit;
    }
}
