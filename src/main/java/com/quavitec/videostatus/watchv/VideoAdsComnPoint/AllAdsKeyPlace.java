package com.quavitec.videostatus.watchv.VideoAdsComnPoint;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.AppPrefs;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.StartAppSDK;

/**
 * The ad entry point of every screen. AppPrefs.getAlterNetInter() "Yes" sends each call to
 * AllInterstitialAd_Alternate, anything else to AllInterstitialAdPriority0.
 */
public class AllAdsKeyPlace {

    // Test device id handed to AdSettings.addTestDevice.
    public static String TestDeviceFB = "5c3e7a91d04b46f2a8e19b7c20d6f3a4";

    private static final String StartAppID = "201234567";

    /**
     * Picks the slot of AllInterstitialAd_Alternate: even values the Facebook slot, odd values the
     * StartApp slot. Its show methods move it on.
     */
    public static int AdsCounter = 0;

    /**
     * 1 while the native dialog of NativeAdsInterstitialAds holds a loaded ad that was not shown
     * yet, 0 otherwise.
     */
    public static int NativeAddLoaded = 0;

    // Screen changes since the last one that offered an interstitial.
    private static int ChangeCounter = 0;

    public static void StartAppSDKInit(Context context) {
        StartAppSDK.init(context, StartAppID, false);
        StartAppAd.disableSplash();
    }

    private static boolean isAlternate(Context context) {
        return new AppPrefs(context).getAlterNetInter().equals("Yes");
    }

    public static void LoadInterstitialAds(Context context) {
        if (isAlternate(context)) {
            AllInterstitialAd_Alternate.LoadInterstitialAd(context, "false");
        } else {
            AllInterstitialAdPriority0.LoadInterstitialAd(context, "false");
        }
    }

    /**
     * Shows an interstitial if one is loaded, else nothing. The close callback does nothing: the
     * screen is already open.
     */
    public static void ShowInterstitialAdsOnCreate(Context context) {
        if (isAlternate(context)) {
            new AllInterstitialAd_Alternate().ShowAdsOnCreate(context);
        } else {
            if (!AllInterstitialAdPriority0.FBCreateRequestFlag) {
                AllInterstitialAdPriority0.ShowInterstitialAd(context, "false", new onInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                    }
                });
            }
        }
    }

    public static void ShowInterstitialAdsOnCreate1(Context context) {
        ShowInterstitialAdsOnCreate(context);
    }

    /**
     * AppPrefs' InterstitialConumter is how many screen changes (ChangeActivity and
     * BackPressWithAlternate) go by per interstitial: the last of them offers one, the others go
     * without. A value that is not a number counts as 1.
     */
    private static boolean isAdsTurn(Context context) {
        int every;
        try {
            every = Integer.parseInt(new AppPrefs(context).getInterstitialConumter().trim());
        } catch (NumberFormatException e) {
            every = 1;
        }
        ChangeCounter++;
        if (ChangeCounter >= every) {
            ChangeCounter = 0;
            return true;
        }
        return false;
    }

    /**
     * Opens DestinationClass, after an interstitial when it is this change's turn and one is
     * ready. Finishes SourceActivity when FinisTag is "true" in any case.
     */
    public static void ChangeActivity(final Activity SourceActivity, final Class DestinationClass, final String FinisTag) {

        if (isAlternate(SourceActivity)) {
            AllInterstitialAd_Alternate interstitialAd_alternate = new AllInterstitialAd_Alternate();
            if (isAdsTurn(SourceActivity)) {
                // The show methods of AllInterstitialAd_Alternate only answer for a slot whose
                // request was started, so the slots are requested first. A slot that has to be
                // requested now is pending and the change goes on without an ad.
                AllInterstitialAd_Alternate.LoadInterstitialAd(SourceActivity, "false");
                interstitialAd_alternate.ChangeActivityWithAds(SourceActivity, DestinationClass, FinisTag);
            } else {
                interstitialAd_alternate.ChangeActivityWithoutAds(SourceActivity, DestinationClass, FinisTag);
            }
        } else {
            if (isAdsTurn(SourceActivity) && !AllInterstitialAdPriority0.FBCreateRequestFlag) {
                AllInterstitialAdPriority0.ShowInterstitialAd(SourceActivity, "false", new onInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                        OpenActivity(SourceActivity, DestinationClass, FinisTag);
                    }
                });
            } else {
                OpenActivity(SourceActivity, DestinationClass, FinisTag);
            }
        }
    }

    private static void OpenActivity(Activity SourceActivity, Class DestinationClass, String FinisTag) {
        Intent intent = new Intent(SourceActivity, DestinationClass);
        SourceActivity.startActivity(intent);
        if (FinisTag.equalsIgnoreCase("true")) {
            SourceActivity.finish();
        }
    }

    /**
     * Ends SourceActivity, after an interstitial when it is this change's turn and one is ready.
     */
    public static void BackPressWithAlternate(final Activity SourceActivity) {
        if (isAlternate(SourceActivity)) {
            if (isAdsTurn(SourceActivity)) {
                // Requests the back slot again once an earlier back press used it.
                AllInterstitialAd_Alternate.LoadInterstitialAd(SourceActivity, "false");
                new AllInterstitialAd_Alternate().BackPressWithAlternate(SourceActivity);
            } else {
                SourceActivity.finish();
            }
        } else {
            if (isAdsTurn(SourceActivity) && !AllInterstitialAdPriority0.FBCreateRequestFlag) {
                AllInterstitialAdPriority0.ShowInterstitialAd(SourceActivity, "false", new onInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                        SourceActivity.finish();
                    }
                });
            } else {
                SourceActivity.finish();
            }
        }
    }
}
