/*
 * Keeps three interstitial ad slots in static fields that every instance shares: a StartApp slot,
 * a Facebook slot that falls back to a native-ad dialog and then to a second StartApp ad, and a
 * StartApp slot kept for back presses. LoadInterstitialAd requests each slot whose loaded flag is
 * false, and that slot's request flag stays true until its load either succeeds or fails.
 * ChangeActivityWithAds and ShowAdsOnCreate choose the Facebook or StartApp slot by the parity of
 * AllAdsKeyPlace.AdsCounter, while BackPressWithAlternate uses the back-press slot. When a shown
 * ad closes, the emptied slots are requested again and the caller's onInterstitialAdsClose runs,
 * unless FinishTag is "Fail".
 */
package com.quavitec.videostatus.watchv.VideoAdsComnPoint;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.util.Log;
import android.view.KeyEvent;

import com.facebook.FacebookSdk;
import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdSettings;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.appevents.AppEventsLogger;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.AppPrefs;
import com.startapp.android.publish.adsCommon.StartAppAd;
import com.startapp.android.publish.adsCommon.adListeners.AdDisplayListener;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

public class AllInterstitialAd_Alternate {

    /**
     * Holds the context from the most recent load or show call. Ad constructors and the reloads
     * started from listener callbacks use it, so a later call replaces it for all slots.
     */
    private static Context mContext;
    /**
     * One value shared by every slot, and the most recent load or show call sets it. Each close or
     * not-displayed handler skips both the reload and the caller's callback when it equals "Fail";
     * the callers in this class pass "false".
     */
    private static String FinishTag = "";

    private static StartAppAd AMstartAppAd;
    private static StartAppAd FBstartAppAd;
    private static StartAppAd startAppAdBackPressed;
    private static InterstitialAd ANInterstitialAd;
    /**
     * A single callback shared by all slots, set when a show is attempted. A newer show call
     * replaces the callback an earlier ad would have run on close.
     */
    private static onInterstitialAdsClose adsListener1;

    /**
     * A loaded flag is true from the moment a slot is requested until a show call consumes that
     * slot. A request flag is true only while the request is still waiting for a success or
     * failure callback.
     */
    public static boolean LoadedFlag = false, FBCreateLoadedFlag = false;
    public static boolean RequestFlag = false, FBCreateRequestFlag = false;
    /**
     * These have the same meaning as above, for the back-press slot only.
     */
    private static boolean BackPressedLoadedFlag = false, BackPressedRequestFlag = false;
    /**
     * Kept in a field so the delayed task in ShowFBInterstitialAd can dismiss the dialog it
     * opened.
     */
    static ProgressDialog pd;
    static AppPrefs appPrefs;

    public static void LoadInterstitialAd(Context mContext1, String finishTag) {

        mContext = mContext1;
        appPrefs = new AppPrefs(mContext);
        FacebookSdk.setApplicationId(appPrefs.getBG_AppID());
        FacebookSdk.sdkInitialize(mContext1);
        // The context must be an Activity, or this cast throws before any slot is requested.
        AppEventsLogger.activateApp(((Activity) mContext1).getApplication());
        AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);

        // A slot is requested only when it holds no unconsumed request, so repeated calls do not
        // stack loads.
        if (!LoadedFlag) {
            FinishTag = finishTag;
            LoadedFlag = true;
            RequestFlag = true;
            AMStartAppLoadAds();
        }

        if (!FBCreateLoadedFlag) {
            try {
                // A loaded Facebook ad from an earlier request is destroyed before the field is
                // replaced with a new instance.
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
            loadFBInterstitialAd();
        }


        if (!BackPressedLoadedFlag) {
            Log.e("Ads", "St Back Req");
            FinishTag = finishTag;
            BackPressedLoadedFlag = true;
            BackPressedRequestFlag = true;
            StartAppLoadBackPressedAds();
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
                // The reload comes first. Showing cleared FBCreateLoadedFlag, so this call
                // requests a fresh Facebook ad before the caller continues.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // A failure leaves FBCreateRequestFlag true. It is cleared only once the native
                // dialog or the StartApp backup reports, and until then ChangeActivityWithAds
                // navigates without an ad on the even-counter path.
                LoadNativeInterstitialAd();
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

    private static void AMStartAppLoadAds() {
        // Each request builds a new StartAppAd, and AMStartAppShowAds later shows that same
        // instance.
        AMstartAppAd = new StartAppAd(mContext);
        AMstartAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                RequestFlag = false;
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                // A failed load also clears RequestFlag. This lets the show path run; it then
                // finds isReady() false and falls through to closeWithoutAd.
                RequestFlag = false;
            }
        });
    }

    private static void AMStartAppShowAds() {
        AMstartAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                // A failed display is handled the same way as a hidden ad, so the caller still
                // proceeds to its next step.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        });
    }

    /**
     * No ad is shown here. As after a shown ad, the used slot is requested again, then the close is
     * reported so the caller can carry on.
     */
    private static void closeWithoutAd(Context mContext) {
        LoadInterstitialAd(mContext, FinishTag);
        adsListener1.onAdsClose();
    }


    /**
     * Loaded only after the native fallback reports an error. Its result clears the Facebook
     * request flag, not RequestFlag, because it stands in for the Facebook slot.
     */
    private static void FBStartAppLoadAds() {
        FBstartAppAd = new StartAppAd(mContext);
        FBstartAppAd.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                FBCreateRequestFlag = false;
                Log.e("Start-Alt", "onReceiveAd");
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start-Alt", "onFailedToReceiveAd");
                FBCreateRequestFlag = false;
            }
        });
    }

    private static void FBStartAppShowAds() {
        FBstartAppAd.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {

                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }

            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start-Alt", "adDisplayed");
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {
                Log.e("Start-Alt", "adClicked");
            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {

                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        });
    }

    ///Show StartApp Ads with alternate ads///////////////

    public void ShowStartAppInterstitialAd(Context mContext1, String finishTag, onInterstitialAdsClose adsListener) {

        mContext = mContext1;
        // When the slot holds no request, nothing runs and adsListener is never called, so a
        // caller that waits for the callback needs an earlier LoadInterstitialAd.
        if (LoadedFlag) {
            try {
                adsListener1 = adsListener;
                // Any exception thrown here or in the show path is caught and printed, and it also
                // skips the counter increment below.
                if (AMstartAppAd.isReady()) {
                    LoadedFlag = false;
                    FinishTag = finishTag;
                    AMStartAppShowAds();
                } else {
                    LoadedFlag = false;
                    FinishTag = finishTag;
                    closeWithoutAd(mContext);
                }
                // The counter moves once per attempt, whether or not an ad appeared. For example,
                // 3 becomes 4, so the next ChangeActivityWithAds takes the Facebook path.
                AllAdsKeyPlace.AdsCounter++;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void ShowFBInterstitialAd(Context mContext1, String finishTag, onInterstitialAdsClose adsListener) {

        mContext = mContext1;
        if (FBCreateLoadedFlag) {
            adsListener1 = adsListener;
            // The fallback order is: a loaded Facebook ad, then the native dialog when
            // NativeAddLoaded == 1, then a ready StartApp backup, and finally an immediate close
            // callback through closeWithoutAd. Every branch clears FBCreateLoadedFlag so the next
            // LoadInterstitialAd can request a new ad.
            if (ANInterstitialAd.isAdLoaded()) {
                // A loading dialog covers the screen for 3000 ms before the Facebook ad is shown.
                showLoadingDialog(mContext);
                new Handler().postDelayed(new Runnable() {
                    public void run() {
                        try {
                            pd.dismiss();
                            FinishTag = finishTag;
                            ANInterstitialAd.show();
                            // The flag is cleared only after the delayed show. During those 3000
                            // ms, or if show() throws, the slot still counts as loaded.
                            FBCreateLoadedFlag = false;
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, 3000);



            } else {
                // The native dialog is preferred over the StartApp backup whenever
                // AllAdsKeyPlace.NativeAddLoaded equals 1.
                if (AllAdsKeyPlace.NativeAddLoaded == 1) {
                    FBCreateLoadedFlag = false;
                    FinishTag = finishTag;
                    ShowNativeInterstitialAd();
                } else if (FBstartAppAd.isReady()) {
                    FBCreateLoadedFlag = false;
                    FinishTag = finishTag;
                    FBStartAppShowAds();

                } else {
                    FBCreateLoadedFlag = false;
                    FinishTag = finishTag;
                    closeWithoutAd(mContext);
                }

            }
            // The counter is incremented even when only the delayed show or an immediate close is
            // pending.
            AllAdsKeyPlace.AdsCounter++;
        }
    }

    private static void showLoadingDialog(Context mContext) {
        pd = new ProgressDialog(mContext);
        pd.setMessage("Loading Ads....");
        pd.setCanceledOnTouchOutside(false);
        // The dialog cannot be dismissed by the user; only the delayed task closes it.
        pd.setCancelable(false);
        pd.show();
    }

    public void ChangeActivityWithAds(final Activity SourceActivity, final Class DestinationClass, final String FinisTag) {

        // With an even counter (0, 2, ...) the Facebook slot is tried. With an odd counter (1, 3,
        // ...) the StartApp slot is tried.
        if (AllAdsKeyPlace.AdsCounter % 2 == 0) {
            // While a Facebook-slot request is still outstanding, the ad is skipped and navigation
            // happens at once in the else branch.
            if (!FBCreateRequestFlag) {
                ShowFBInterstitialAd(SourceActivity, "false", new onInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                        Intent intent = new Intent(SourceActivity, DestinationClass);
                        SourceActivity.startActivity(intent);
                        // equals is case-sensitive, so only these three spellings finish the
                        // source Activity. A value such as "tRUE" leaves it open.
                        if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")) {
                            SourceActivity.finish();
                        }
                    }
                });

            } else {

                Intent intent = new Intent(SourceActivity, DestinationClass);
                SourceActivity.startActivity(intent);
                if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")) {
                    SourceActivity.finish();
                }
            }


        } else {

            // The odd-counter path does the same, using the StartApp slot's request flag.
            if (!RequestFlag) {
                ShowStartAppInterstitialAd(SourceActivity, "false", new onInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                        Intent intent = new Intent(SourceActivity, DestinationClass);
                        SourceActivity.startActivity(intent);
                        if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")) {
                            SourceActivity.finish();
                        }
                    }
                });

            } else {

                Intent intent = new Intent(SourceActivity, DestinationClass);
                SourceActivity.startActivity(intent);
                if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")) {
                    SourceActivity.finish();
                }
            }
        }

    }


    public void ShowAdsOnCreate(final Context mcontext) {

        // Uses the same parity choice as ChangeActivityWithAds, but the callbacks are empty and
        // nothing navigates. While a request is pending, nothing happens at all.
        if (AllAdsKeyPlace.AdsCounter % 2 == 0) {
            if (!FBCreateRequestFlag) {
                ShowFBInterstitialAd(mcontext, "false", new onInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                    }
                });
            }
        } else {

            if (!RequestFlag) {
                ShowStartAppInterstitialAd(mcontext, "false", new onInterstitialAdsClose() {
                    @Override
                    public void onAdsClose() {
                    }
                });
            }
        }
    }

    /**
     * Navigates straight away with the same case-sensitive finish rule, and it neither reads nor
     * changes any ad state.
     */
    public void ChangeActivityWithoutAds(Activity SourceActivity, Class DestinationClass, String FinisTag) {
        Intent intent = new Intent(SourceActivity, DestinationClass);
        SourceActivity.startActivity(intent);
        if (FinisTag.equals("true") || FinisTag.equals("True") || FinisTag.equals("TRUE")) {
            SourceActivity.finish();
        }
    }

    //// Back Ads
    private static void ShowStartAppWithAlternate(Context mContext1, String finishTag, onInterstitialAdsClose adsListener) {
        mContext = mContext1;
        // When this is false, the else branch calls the passed listener directly, so the back
        // press still completes.
        if (BackPressedLoadedFlag) {
            try {
                adsListener1 = adsListener;
                if (startAppAdBackPressed.isReady()) {
                    FinishTag = finishTag;
                    BackPressedLoadedFlag = false;
                    StartAppBackPressedShowAds();
                } else {
                    FinishTag = finishTag;
                    BackPressedLoadedFlag = false;
                    // This path reports the close without calling LoadInterstitialAd. The
                    // back-press slot is requested again only by the next LoadInterstitialAd call,
                    // which sees BackPressedLoadedFlag is false.
                    adsListener1.onAdsClose();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            FinishTag = finishTag;
            BackPressedLoadedFlag = false;
            adsListener.onAdsClose();
        }
    }

    /**
     * The Activity is finished at once while the back-press request is pending. Otherwise it is
     * finished from the close callback, after any ad is hidden.
     */
    public void BackPressWithAlternate(final Activity SourceActivity) {
        //THIS IS FOR BACKPRESSED
        if (!BackPressedRequestFlag) {
            ShowStartAppWithAlternate(SourceActivity, "false", new onInterstitialAdsClose() {
                @Override
                public void onAdsClose() {
                    SourceActivity.finish();
                }
            });
        } else {
            SourceActivity.finish();
        }
    }

    /**
     * Success and failure both clear the request flag, so a back press never waits on a load that
     * has already ended.
     */
    private static void StartAppLoadBackPressedAds() {
        startAppAdBackPressed = new StartAppAd(mContext);
        startAppAdBackPressed.loadAd(new AdEventListener() {
            @Override
            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                BackPressedRequestFlag = false;
            }

            @Override
            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                BackPressedRequestFlag = false;
            }
        });
    }

    private static void StartAppBackPressedShowAds() {
        startAppAdBackPressed.showAd(new AdDisplayListener() {
            @Override
            public void adHidden(com.startapp.android.publish.adsCommon.Ad ad) {
                // Closing the back-press ad reloads every consumed slot, this one included, before
                // the Activity is finished.
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }

            @Override
            public void adDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
            }

            @Override
            public void adClicked(com.startapp.android.publish.adsCommon.Ad ad) {

            }

            @Override
            public void adNotDisplayed(com.startapp.android.publish.adsCommon.Ad ad) {
                if (!FinishTag.equals("Fail")) {
                    LoadInterstitialAd(mContext, FinishTag);
                    adsListener1.onAdsClose();
                }
            }
        });
    }

    private static void LoadNativeInterstitialAd() {

        try {
            // The dialog is built and given listeners but is not shown here. On load it clears the
            // Facebook request flag; on error it starts the StartApp backup load.
            NativeAdsInterstitialAds interstitialAds =
                    new NativeAdsInterstitialAds(mContext, R.style.interstitial_full_screen_theme);
            interstitialAds.setCanceledOnTouchOutside(false);
            interstitialAds.setAnimationEnable(true);
            interstitialAds.setOnAdsListener(new NativeAdsInterstitialAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    FBStartAppLoadAds();
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private static void ShowNativeInterstitialAd() {

        try {
            // A new dialog is built for display. Both of its load outcomes only clear
            // FBCreateRequestFlag; they do not start further fallbacks.
            final NativeAdsInterstitialAds interstitialAds =
                    new NativeAdsInterstitialAds(mContext, R.style.interstitial_full_screen_theme);
            interstitialAds.setCanceledOnTouchOutside(false);
            interstitialAds.setAnimationEnable(true);
            interstitialAds.setOnAdsListener(new NativeAdsInterstitialAds.OnAdsListener() {
                @Override
                public void onAddLoadedListener() {
                    FBCreateRequestFlag = false;
                }

                @Override
                public void onAddErrorListener() {
                    FBCreateRequestFlag = false;
                }
            });

            interstitialAds.setOnCloseListener(new NativeAdsInterstitialAds.OnCloseListener() {
                @Override
                public void onAdsCloseClick() {
                    interstitialAds.dismiss();

                    // Resetting to 0 makes the next ShowFBInterstitialAd skip the native branch
                    // until the flag is set back to 1.
                    AllAdsKeyPlace.NativeAddLoaded = 0;
                    // nativeAd is a static field of NativeAdsInterstitialAds, so the ad destroyed
                    // here is the one held by that class, not by this dialog instance.
                    if (NativeAdsInterstitialAds.nativeAd.isAdLoaded())
                        NativeAdsInterstitialAds.nativeAd.destroy();

                    if (!FinishTag.equals("Fail")) {

                        LoadInterstitialAd(mContext, FinishTag);
                        adsListener1.onAdsClose();
                    }


                }
            });


            interstitialAds.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // Reacting only to ACTION_UP means one back press closes the dialog once
                    // rather than on both key down and key up.
                    if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
                        interstitialAds.dismiss();
                        AllAdsKeyPlace.NativeAddLoaded = 0;
                        if (NativeAdsInterstitialAds.nativeAd.isAdLoaded())
                            NativeAdsInterstitialAds.nativeAd.destroy();

                        if (!FinishTag.equals("Fail")) {
                            LoadInterstitialAd(mContext, FinishTag);
                            adsListener1.onAdsClose();
                        }
                    }
                    // Returning false leaves the key event unconsumed, so the dialog's default
                    // back handling still runs after this.
                    return false;
                }
            });
            interstitialAds.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
