// Stand-in for the StartApp SDK (com.startapp.android.publish), which is not served here.
package com.startapp.android.publish.ads.nativead;

/**
 * What a native ad request asks for; the setters chain.
 */
public class NativeAdPreferences {
    int adsNumber = 1;
    boolean autoBitmapDownload;
    int primaryImageSize;

    public NativeAdPreferences setAdsNumber(int adsNumber) {
        this.adsNumber = adsNumber;
        return this;
    }

    public NativeAdPreferences setAutoBitmapDownload(boolean autoBitmapDownload) {
        this.autoBitmapDownload = autoBitmapDownload;
        return this;
    }

    public NativeAdPreferences setPrimaryImageSize(int primaryImageSize) {
        this.primaryImageSize = primaryImageSize;
        return this;
    }

    @Override
    public String toString() {
        return "adsNumber=" + adsNumber + " autoBitmapDownload=" + autoBitmapDownload
                + " primaryImageSize=" + primaryImageSize;
    }
}
