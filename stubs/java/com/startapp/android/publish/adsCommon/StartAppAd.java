// Stand-in for the StartApp SDK (com.startapp.android.publish), which is not served here.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * An interstitial ad. There is no ad network here: a load always answers onFailedToReceiveAd on
 * the main looper, the ad is never ready, and showing it displays nothing.
 */
public class StartAppAd extends Ad {

    public StartAppAd(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
    }

    public static void disableSplash() {
        Log.d(StartAppSDK.TAG, "splash ad disabled");
    }

    /**
     * The back-press ad. Nothing can be shown, so it returns at once.
     */
    public static void onBackPressed(Context context) {
        Log.d(StartAppSDK.TAG, "back-press ad: no ad to show");
    }

    public void loadAd(final AdEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onFailedToReceiveAd(StartAppAd.this);
                }
            }
        });
    }

    public boolean isReady() {
        return false;
    }

    /**
     * Shows nothing, since no ad was received; the listener hears adNotDisplayed on the main
     * looper.
     */
    public boolean showAd(final AdDisplayListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.adNotDisplayed(StartAppAd.this);
                }
            }
        });
        return false;
    }
}
