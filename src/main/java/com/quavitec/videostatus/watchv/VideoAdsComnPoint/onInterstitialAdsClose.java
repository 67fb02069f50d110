package com.quavitec.videostatus.watchv.VideoAdsComnPoint;

/**
 * Called once an interstitial is closed, or at once when there was no ad to show, so the caller
 * can carry on with what it was doing.
 */
public interface onInterstitialAdsClose {
    void onAdsClose();
}
