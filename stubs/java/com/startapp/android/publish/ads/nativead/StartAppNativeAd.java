// Stand-in for the StartApp SDK (com.startapp.android.publish), which is not served here.
package com.startapp.android.publish.ads.nativead;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.Ad;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

/**
 * A native ad request. There is no ad network here: a load always answers onFailedToReceiveAd
 * on the main looper and the list of received ads stays empty.
 */
public class StartAppNativeAd extends Ad {
    private final ArrayList<NativeAdDetails> nativeAds = new ArrayList<NativeAdDetails>();

    public StartAppNativeAd(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }

    public void loadAd(NativeAdPreferences preferences, final AdEventListener listener) {
        Log.d("StartAppStandIn", "native request (" + preferences + "): no ad network");
        nativeAds.clear();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailedToReceiveAd(StartAppNativeAd.this);
                }
            }
        });
    }

    /**
     * The ads the last load received: a new list each call, empty here.
     */
    public ArrayList<NativeAdDetails> getNativeAds() {
        return new ArrayList<NativeAdDetails>(nativeAds);
    }
}
