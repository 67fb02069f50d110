package com.quavitec.videostatus.watchv.VideoAdsComnPoint;

import android.content.Context;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.AppPrefs;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

/**
 * One interstitial slot: a Facebook interstitial first, and a StartApp interstitial when the
 * Facebook request fails. Unlike AllInterstitialAd_Alternate, a show always ends in the close
 * callback: after the ad is dismissed, or at once when no ad is ready.
 */
public class AllInterstitialAdPriority0 {

    private static Context mContext;
    private static String FinishTag = "";

    private static StartAppAd FBstartAppAd;
    private static InterstitialAd ANInterstitialAd;
    private static onInterstitialAdsClose adsListener1;

    // FBCreateLoadedFlag means a request was started and its ad has not been shown yet.
    // FBCreateRequestFlag stays true until the Facebook load, or its StartApp fallback, answers.
    public static boolean FBCreateLoadedFlag = false;
    public static boolean FBCreateRequestFlag = false;
    static AppPrefs appPrefs;

    public static void LoadInterstitialAd(Context mContext1, String finishTag) {

        mContext = mContext1;
        appPrefs = new AppPrefs(mContext);
        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);

        if (!FBCreateLoadedFlag) {
            try {
                if (ANInterstitialAd != null) {
                    if (ANInterstitialAd.isAdLoaded())
                        ANInterstitialAd.destroy();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            FinishTag = finishTag;
            FBCreateLoadedFlag = true;
            FBCreateRequestFlag = true;
            // The StartApp backup of an earlier request is not offered again for a new request.
            FBstartAppAd = null;
            loadFBInterstitialAd();
        }
    }

    private static void loadFBInterstitialAd() {
        ANInterstitialAd = new InterstitialAd(mContext, appPrefs.getBG_Intertitial_KEY());
        InterstitialAdListener interstitialAdListener = new InterstitialAdListener() {
            @Override
            public void onInterstitialDisplayed(Ad ad) {

            }

            @Override
            public void onInterstitialDismissed(Ad ad) {
                LoadInterstitialAd(mContext, FinishTag);
                adsListener1.onAdsClose();
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failed Facebook load falls back to StartApp, whose answer clears the flag.
                FBStartAppLoadAds();
            }

            @Override
            public void onAdLoaded(Ad ad) {
                FBCreateRequestFlag = false;
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        };

        ANInterstitialAd.setAdListener(interstitialAdListener);
        ANInterstitialAd.loadAd();
    }

    private static void FBStartAppLoadAds() {
        FBstartAppAd = new StartAppAd(mContext);
        FBstartAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                FBCreateRequestFlag = false;
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                FBCreateRequestFlag = false;
            }
        });
    }

    private static void FBStartAppShowAds() {
        FBstartAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                LoadInterstitialAd(mContext, FinishTag);
                adsListener1.onAdsClose();
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                LoadInterstitialAd(mContext, FinishTag);
                adsListener1.onAdsClose();
            }
        });
    }

    /**
     * Shows the loaded Facebook ad, else the ready StartApp backup, else nothing. adsListener
     * hears onAdsClose once in every case: when the ad is closed, or at once when none is shown.
     */
    public static void ShowInterstitialAd(Context mContext1, String finishTag, onInterstitialAdsClose adsListener) {

        mContext = mContext1;
        adsListener1 = adsListener;
        FinishTag = finishTag;

        if (ANInterstitialAd != null && ANInterstitialAd.isAdLoaded()) {
            FBCreateLoadedFlag = false;
            boolean shown = false;
            try {
                shown = ANInterstitialAd.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            // An ad that could not be shown never reports a dismiss, so the caller goes on here.
            if (!shown) {
                LoadInterstitialAd(mContext, FinishTag);
                adsListener1.onAdsClose();
            }
        } else if (FBstartAppAd != null && FBstartAppAd.isReady()) {
            FBCreateLoadedFlag = false;
            FBStartAppShowAds();
        } else {
            // No ad to show: a new request is started for the next time and the caller goes on.
            FBCreateLoadedFlag = false;
            LoadInterstitialAd(mContext, FinishTag);
            adsListener1.onAdsClose();
        }
    }
}
