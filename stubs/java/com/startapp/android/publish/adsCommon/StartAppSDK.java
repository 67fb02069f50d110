// Stand-in for the StartApp SDK (com.startapp.android.publish), which is not served here.
package com.startapp.android.publish.adsCommon;

import android.content.Context;
import android.util.Log;

/**
 * SDK start. There is no ad network here, so starting only records that it happened; every ad
 * request still fails.
 */
public class StartAppSDK {
    static final String TAG = "StartAppStandIn";

    private StartAppSDK() {
    }

    public static void init(Context context, String appId, boolean returnAdsEnabled) {
        if (context == null) {
            throw new IllegalArgumentException("context is null");
        }
        Log.d(TAG, "init appId=" + appId + " returnAds=" + returnAdsEnabled
                + ": no ad network is reachable, every request will fail");
    }
}
