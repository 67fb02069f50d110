// Stand-in for the StartApp SDK (com.startapp.android.publish), which is not served here.
package com.startapp.android.publish.adsCommon;

/**
 * An ad request. Listeners receive the request they belong to (a StartAppAd or a
 * StartAppNativeAd).
 */
public class Ad {
    protected Ad() {
    }
}
