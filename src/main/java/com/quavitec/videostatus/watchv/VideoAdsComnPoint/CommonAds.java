/*
 * Fills caller-supplied view containers with native ads, trying the Facebook Audience Network
 * first and requesting StartApp native ads only from the Facebook onError callback. The NativeAdd
 * and NativeBannerAdd120 overloads load and render in one pass. A Facebook ad becomes a template
 * view that replaces the container's children, while the StartApp fallback inflates a layout from
 * the first returned ad and opens a market link on tap. NativeAddForDialog preloads into static
 * fields and records progress in NativeAddLoaded. ShowDialogNativeAdd must run afterwards and
 * renders whichever network succeeded, or a placeholder image.
 */
package com.quavitec.videostatus.watchv.VideoAdsComnPoint;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeAdView;
import com.facebook.ads.NativeBannerAd;
import com.facebook.ads.NativeBannerAdView;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.AppPrefs;
import com.startapp.android.publish.ads.nativead.NativeAdDetails;
import com.startapp.android.publish.ads.nativead.NativeAdPreferences;
import com.startapp.android.publish.ads.nativead.StartAppNativeAd;
import com.startapp.android.publish.adsCommon.adListeners.AdEventListener;

import java.util.ArrayList;

/**
 * Instances carry no fields of their own. The dialog pair reads and writes the static fields
 * below, so a preload started through one instance is what ShowDialogNativeAdd on any other
 * instance will display.
 */
public class CommonAds {
    /**
     * Only NativeAddForDialog and its callbacks write this field, and only ShowDialogNativeAdd
     * reads it. States -1 and 0 fall through to the placeholder branch there, the same as state 4,
     * except that only 4 destroys the Facebook ad.
     */
    private static int NativeAddLoaded = -1; // -1 - not requested, 0 - loading, 1 - Fb loaded, 3 - StartApp loaded, 4 - StartApp error
    /**
     * Holds the Facebook ad preloaded by NativeAddForDialog. ShowDialogNativeAdd renders it when
     * the state is 1 and destroys it in its fallback branch once both networks failed.
     */
    public static com.facebook.ads.NativeAd nativeAd;
    /**
     * Assigned in NativeAddForDialog's Facebook error path just before its StartApp load starts.
     * ShowDialogNativeAdd reads its ad list only in state 3, which is set only when this object's
     * load reports success.
     */
    static StartAppNativeAd startAppNativeAdList;

    /**
     * Requests a Facebook native ad using the key from AppPrefs and returns at once; the result
     * arrives in the listener. On success the rendered view replaces everything in
     * BannerContainer. On error a StartApp request is made and its layout is appended without
     * clearing the container. When both fail, the container is left as it was. Exceptions thrown
     * while building or starting the request are printed and swallowed.
     */
    public  void NativeAdd(final Context context, final ViewGroup BannerContainer){
        try {
            // A local rather than the static field, so each call holds its own ad and does not
            // disturb the dialog preload. The listener captures this reference to render it once
            // it has loaded.
            final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(context, new AppPrefs(context).getBG_Native_KEY());
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback, fall back to StartApp
                    try {
                        // A fresh StartApp object per failure. The listener reads the ad list back
                        // from this same object after the load, which is why it is final and
                        // captured.
                        final StartAppNativeAd startAppNativeAdList = new StartAppNativeAd(context);
                        startAppNativeAdList.loadAd(new NativeAdPreferences()
                                .setAdsNumber(2)                    // Load 2 Native Ads
                                .setAutoBitmapDownload(true)        // Retrieve Images bitmap
                                .setPrimaryImageSize(2), new AdEventListener() {

                            @Override
                            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

                                NativeAdDetails snativeAdList = null;
                                // Native Ads successfully received

                                ArrayList<NativeAdDetails> ads = startAppNativeAdList.getNativeAds();    // get NativeAds list
                                // An empty list counts as no ad received.
                                if(ads.size() > 0){
                                    snativeAdList = ads.get(0);
                                } else {
                                    onFailedToReceiveAd(ad);
                                    return;
                                }

                                // A final copy of the chosen ad, so the click listener below can
                                // capture it.
                                final NativeAdDetails finalSnativeAdList = snativeAdList;

                                LayoutInflater inflater = LayoutInflater.from(context);
                                // Inflated with attachToRoot false so the container's layout
                                // params are applied, then added explicitly. Unlike the Facebook
                                // path, existing children are not removed, so each successful
                                // fallback appends another layout.
                                LinearLayout adLayout = (LinearLayout) inflater.inflate(R.layout.startapp_large_native_ads, BannerContainer, false);
                                BannerContainer.addView(adLayout);

                                if(ads == null){
                                    return;
                                }

                                // These ids must all exist in the inflated layout, because the
                                // setters below dereference every view found here.
                                ImageView img = adLayout.findViewById(R.id.imgFreeApp);
                                TextView header  = adLayout.findViewById(R.id.txtFreeApp);
                                TextView desc = adLayout.findViewById(R.id.txtDesc);
                                Button downLoad = adLayout.findViewById(R.id.native_ad_call_to_action);
                                LinearLayout mainLayout = adLayout.findViewById(R.id.StartAppNativeAdd);

                                img.setEnabled(true);
                                header.setEnabled(true);

                                // Shows the first ad's bitmap, which is filled in because the
                                // request turned on automatic bitmap download. Title and
                                // description go into the two text views.
                                img.setImageBitmap(snativeAdList.getImageBitmap());
                                header.setText(snativeAdList.getTitle());
                                desc.setText(snativeAdList.getDescription());

                                // The whole ad row is the tap target. It opens the market details
                                // page for the ad's package name through ACTION_VIEW, started from
                                // the caller's context.
                                mainLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+finalSnativeAdList.getPackacgeName()));
                                        context.startActivity(intent);
                                    }
                                });

                            }
                            // Left empty in this overload, so a StartApp failure or an empty ad
                            // list leaves BannerContainer unchanged.
                            @Override
                            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                // Failed to receive Native Ads

                            }
                        });


                    } catch (Exception exception) {
                        // Printed and ignored; BannerContainer keeps its current contents.
                        exception.printStackTrace();
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    try {
                        // Renders the library's 300-height template from the loaded ad. Removing
                        // the existing children first makes the Facebook view the container's only
                        // child, so a repeated load replaces the ad rather than adding to it.
                        View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                        Log.e("Native Ad", "Loaded");
                        BannerContainer.removeAllViews();
                        BannerContainer.addView(adView);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            // Starts the asynchronous load; all display work happens later in the listener
            // callbacks.
            nativeAd.loadAd();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Same flow as the two-argument NativeAdd, plus a placeholder ImageView whose visibility
     * follows the outcome. It is hidden when either network delivers an ad and shown again when
     * the StartApp fallback fails. It is left alone while the Facebook request is pending and when
     * starting the StartApp request throws.
     */
    public void NativeAdd(final Context context, final ViewGroup BannerContainer, final ImageView imageView){
        try {
            final com.facebook.ads.NativeAd nativeAd = new com.facebook.ads.NativeAd(context, new AppPrefs(context).getBG_Native_KEY());
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback, fall back to StartApp
                    try {
                        // Per-call StartApp object, as in the two-argument version; it is
                        // independent of the static one used by the dialog preload.
                        final StartAppNativeAd startAppNativeAdList = new StartAppNativeAd(context);
                        startAppNativeAdList.loadAd(new NativeAdPreferences()
                                .setAdsNumber(2)                    // Load 2 Native Ads
                                .setAutoBitmapDownload(true)        // Retrieve Images bitmap
                                .setPrimaryImageSize(2), new AdEventListener() {

                            @Override
                            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                // The placeholder is hidden before the list is inspected; an
                                // empty list shows it again.
                                imageView.setVisibility(View.GONE);
                                NativeAdDetails snativeAdList = null;
                                // Native Ads successfully received

                                ArrayList<NativeAdDetails> ads = startAppNativeAdList.getNativeAds();    // get NativeAds list
                                if(ads.size() > 0){
                                    snativeAdList = ads.get(0);
                                } else {
                                    // Calls the failure callback directly, so the empty-list case
                                    // restores the placeholder through the same code as a real
                                    // failure.
                                    onFailedToReceiveAd(ad);
                                    return;
                                }

                                final NativeAdDetails finalSnativeAdList = snativeAdList;

                                LayoutInflater inflater = LayoutInflater.from(context);
                                LinearLayout adLayout = (LinearLayout) inflater.inflate(R.layout.startapp_large_native_ads, BannerContainer, false);
                                BannerContainer.addView(adLayout);

                                if(ads == null){
                                    return;
                                }

                                ImageView img = adLayout.findViewById(R.id.imgFreeApp);
                                TextView header  = adLayout.findViewById(R.id.txtFreeApp);
                                TextView desc = adLayout.findViewById(R.id.txtDesc);
                                Button downLoad = adLayout.findViewById(R.id.native_ad_call_to_action);
                                LinearLayout mainLayout = adLayout.findViewById(R.id.StartAppNativeAdd);

                                img.setEnabled(true);
                                header.setEnabled(true);

                                img.setImageBitmap(snativeAdList.getImageBitmap());
                                header.setText(snativeAdList.getTitle());
                                desc.setText(snativeAdList.getDescription());

                                mainLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+finalSnativeAdList.getPackacgeName()));
                                        context.startActivity(intent);
                                    }
                                });

                            }
                            // Restores the placeholder so the caller's image remains visible when
                            // both networks produced nothing.
                            @Override
                            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                // Failed to receive Native Ads
                                imageView.setVisibility(View.VISIBLE);
                            }
                        });


                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    try {
                        View adView = NativeAdView.render(context, nativeAd, NativeAdView.Type.HEIGHT_300);
                        Log.e("Native Ad", "Loaded");
                        // Hidden only after render has returned. If render throws, the catch runs
                        // and the placeholder stays visible.
                        imageView.setVisibility(View.GONE);
                        BannerContainer.removeAllViews();
                        BannerContainer.addView(adView);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            nativeAd.loadAd();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Banner variant. It uses the native banner key from AppPrefs and renders the Facebook ad as a
     * 120-height banner template. Its StartApp fallback inflates startapp_artist_list_native_ads
     * instead of the large layout. Otherwise it matches the two-argument NativeAdd, including
     * leaving the container unchanged when both networks fail.
     */
    public void NativeBannerAdd120(final Context context, final ViewGroup BannerContainer){
        try {
            // Not declared final, yet the listener captures it; this compiles because the variable
            // is never reassigned and so is effectively final.
            NativeBannerAd nativeAd = new NativeBannerAd(context, new AppPrefs(context).getBG_Native_Banner());
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback, fall back to StartApp
                    try {
                        final StartAppNativeAd startAppNativeAdList = new StartAppNativeAd(context);
                        startAppNativeAdList.loadAd(new NativeAdPreferences()
                                .setAdsNumber(2)                    // Load 2 Native Ads
                                .setAutoBitmapDownload(true)        // Retrieve Images bitmap
                                .setPrimaryImageSize(2), new AdEventListener() {

                            @Override
                            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

                                NativeAdDetails snativeAdList = null;
                                // Native Ads successfully received

                                ArrayList<NativeAdDetails> ads = startAppNativeAdList.getNativeAds();    // get NativeAds list
                                if(ads.size() > 0){
                                    snativeAdList = ads.get(0);
                                } else {
                                    onFailedToReceiveAd(ad);
                                    return;
                                }

                                final NativeAdDetails finalSnativeAdList = snativeAdList;

                                LayoutInflater inflater = LayoutInflater.from(context);
                                // The smaller list-style layout. It must provide the same view ids
                                // that are looked up below.
                                LinearLayout adLayout = (LinearLayout) inflater.inflate(R.layout.startapp_artist_list_native_ads, BannerContainer, false);
                                BannerContainer.addView(adLayout);

                                if(ads == null){
                                    return;
                                }

                                ImageView img = adLayout.findViewById(R.id.imgFreeApp);
                                TextView header  = adLayout.findViewById(R.id.txtFreeApp);
                                TextView desc = adLayout.findViewById(R.id.txtDesc);
                                Button downLoad = adLayout.findViewById(R.id.native_ad_call_to_action);
                                LinearLayout mainLayout = adLayout.findViewById(R.id.StartAppNativeAdd);

                                img.setEnabled(true);
                                header.setEnabled(true);

                                img.setImageBitmap(snativeAdList.getImageBitmap());
                                header.setText(snativeAdList.getTitle());
                                desc.setText(snativeAdList.getDescription());

                                mainLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+finalSnativeAdList.getPackacgeName()));
                                        context.startActivity(intent);
                                    }
                                });

                            }
                            // This overload has no placeholder to restore, so a StartApp failure
                            // changes nothing on screen.
                            @Override
                            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {


                            }
                        });


                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    try {
                        // The HEIGHT_120 template matches the banner ad type; the view replaces
                        // all prior children of the container.
                        View adView = NativeBannerAdView.render(context, nativeAd, NativeBannerAdView.Type.HEIGHT_120);
                        Log.e("Native Ad", "Loaded");
                        BannerContainer.removeAllViews();
                        BannerContainer.addView(adView);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            nativeAd.loadAd();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Banner variant with a placeholder. It combines the 120-height rendering and list layout of
     * NativeBannerAdd120 with the placeholder handling of the three-argument NativeAdd.
     */
    public void NativeBannerAdd120(final Context context, final ViewGroup BannerContainer, final ImageView imageView){
        try {
            NativeBannerAd nativeAd = new NativeBannerAd(context, new AppPrefs(context).getBG_Native_Banner());
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback, fall back to StartApp
                    try {
                        // Per-call StartApp object; the anonymous listener reads its ads after the
                        // load completes.
                        final StartAppNativeAd startAppNativeAdList = new StartAppNativeAd(context);
                        startAppNativeAdList.loadAd(new NativeAdPreferences()
                                .setAdsNumber(2)                    // Load 2 Native Ads
                                .setAutoBitmapDownload(true)        // Retrieve Images bitmap
                                .setPrimaryImageSize(2), new AdEventListener() {

                            @Override
                            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                imageView.setVisibility(View.GONE);
                                NativeAdDetails snativeAdList = null;
                                // Native Ads successfully received

                                ArrayList<NativeAdDetails> ads = startAppNativeAdList.getNativeAds();    // get NativeAds list
                                if(ads.size() > 0){
                                    snativeAdList = ads.get(0);
                                } else {
                                    onFailedToReceiveAd(ad);
                                    return;
                                }

                                final NativeAdDetails finalSnativeAdList = snativeAdList;

                                LayoutInflater inflater = LayoutInflater.from(context);
                                LinearLayout adLayout = (LinearLayout) inflater.inflate(R.layout.startapp_artist_list_native_ads, BannerContainer, false);
                                BannerContainer.addView(adLayout);

                                if(ads == null){
                                    return;
                                }

                                ImageView img = adLayout.findViewById(R.id.imgFreeApp);
                                TextView header  = adLayout.findViewById(R.id.txtFreeApp);
                                TextView desc = adLayout.findViewById(R.id.txtDesc);
                                Button downLoad = adLayout.findViewById(R.id.native_ad_call_to_action);
                                LinearLayout mainLayout = adLayout.findViewById(R.id.StartAppNativeAdd);

                                img.setEnabled(true);
                                header.setEnabled(true);

                                img.setImageBitmap(snativeAdList.getImageBitmap());
                                header.setText(snativeAdList.getTitle());
                                desc.setText(snativeAdList.getDescription());

                                mainLayout.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id="+finalSnativeAdList.getPackacgeName()));
                                        context.startActivity(intent);
                                    }
                                });

                            }
                            @Override
                            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {

                                // Reached on a real StartApp failure and on an empty ad list,
                                // because onReceiveAd forwards that case here.
                                imageView.setVisibility(View.VISIBLE);
                            }
                        });


                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }

                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    try {
                        View adView = NativeBannerAdView.render(context, nativeAd, NativeBannerAdView.Type.HEIGHT_120);
                        Log.e("Native Ad", "Loaded");
                        // As in the other overload, the placeholder is hidden only once render has
                        // succeeded.
                        imageView.setVisibility(View.GONE);
                        BannerContainer.removeAllViews();
                        BannerContainer.addView(adView);
                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            nativeAd.loadAd();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Preloads one ad for later display by ShowDialogNativeAdd without touching any view. It sets
     * the state to 0, replaces the static Facebook ad and starts its load. Success sets 1, and a
     * Facebook error starts a StartApp request that ends in 3 or 4. Call it early enough for the
     * load to finish, because ShowDialogNativeAdd reads the state only at the moment it is called
     * and does not wait.
     */
    public void NativeAddForDialog(final Context context){
        try {
            // Set before anything else, so a show call made during loading takes the placeholder
            // branch instead of rendering an ad that is not ready.
            NativeAddLoaded = 0;
            // Assigns the static field, replacing any earlier preloaded Facebook ad once destroyed.
            if (nativeAd != null) nativeAd.destroy();
            nativeAd = new com.facebook.ads.NativeAd(context, new AppPrefs(context).getBG_Native_KEY());
            nativeAd.setAdListener(new NativeAdListener() {
                @Override
                public void onMediaDownloaded(Ad ad) {

                }

                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback, fall back to StartApp
                    try {
                        // Stored in the static field rather than a local, so that
                        // ShowDialogNativeAdd can later read the ads from this same object.
                        startAppNativeAdList = new StartAppNativeAd(context);
                        startAppNativeAdList.loadAd(new NativeAdPreferences()
                                .setAdsNumber(2)                    // Load 2 Native Ads
                                .setAutoBitmapDownload(true)        // Retrieve Images bitmap
                                .setPrimaryImageSize(2), new AdEventListener() {

                            // Only records success, and the ads stay in startAppNativeAdList. The
                            // list size is not checked here, so an empty result still gives state
                            // 3 and is handled at show time by the empty-list branch.
                            @Override
                            public void onReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                NativeAddLoaded = 3;
                            }

                            @Override
                            public void onFailedToReceiveAd(com.startapp.android.publish.adsCommon.Ad ad) {
                                // State 4 means both networks failed; ShowDialogNativeAdd then
                                // destroys the Facebook ad and shows the placeholder.
                                NativeAddLoaded = 4;
                            }
                        });


                    } catch (Exception exception) {
                        exception.printStackTrace();
                    }

                }

                // Only records state 1. Rendering is deferred to ShowDialogNativeAdd, which
                // renders the ad held in the static nativeAd field.
                @Override
                public void onAdLoaded(Ad ad) {
                    // Ad loaded callback
                    NativeAddLoaded = 1;
                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            // Asynchronous, so this method returns with the state still 0.
            nativeAd.loadAd();
        } catch (Exception exception) {
            exception.printStackTrace();
        }
    }

    /**
     * Displays the preloaded dialog ad according to NativeAddLoaded. In state 1 it renders the
     * static Facebook ad at height 300, and in state 3 it appends the first StartApp ad using the
     * large layout. Any other state shows the placeholder image. ndaContainer is made visible in
     * every branch. The state is never reset here, so a second call without a new preload draws
     * from the same stored ads again.
     */
    public void ShowDialogNativeAdd(Context mContext, ViewGroup ndaContainer, final ImageView imgNativeAdd){

        try {


            // Example: after NativeAddForDialog, a Facebook success sets 1 and this branch runs. A
            // Facebook error followed by a StartApp success sets 3 and the next branch runs. A
            // call made before either callback sees 0 and gets the placeholder.
            if(NativeAddLoaded == 1) {
                ndaContainer.setVisibility(View.VISIBLE);
                imgNativeAdd.setVisibility(View.GONE);
                try {
                    // Renders from the static nativeAd field. The resulting template view replaces
                    // all of ndaContainer's children.
                    View adView = NativeAdView.render(mContext, nativeAd, NativeAdView.Type.HEIGHT_300);
                    Log.e("Native Ad", "Loaded");
                    ndaContainer.removeAllViews();
                    ndaContainer.addView(adView);
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }else if(NativeAddLoaded == 3) {
                ndaContainer.setVisibility(View.VISIBLE);
                // Hidden up front; the empty-list case below shows it again and returns.
                imgNativeAdd.setVisibility(View.GONE);
                NativeAdDetails snativeAdList = null;
                try {
                    ArrayList<NativeAdDetails> ads = startAppNativeAdList.getNativeAds();    // get NativeAds list
                    if (ads.size() > 0) {
                        snativeAdList = ads.get(0);
                    } else {
                        // StartApp reported success but delivered no ads. The placeholder comes
                        // back, and ndaContainer stays visible but gains no child.
                        imgNativeAdd.setVisibility(View.VISIBLE);
                        return;
                    }

                    final NativeAdDetails finalSnativeAdList = snativeAdList;

                    LayoutInflater inflater = LayoutInflater.from(mContext);
                    // Appended without clearing ndaContainer, unlike the Facebook branch, which
                    // removes all views first.
                    LinearLayout adLayout = (LinearLayout) inflater.inflate(R.layout.startapp_large_native_ads, ndaContainer, false);
                    ndaContainer.addView(adLayout);

                if (ads == null) {
                    return;
                }

                ImageView img = adLayout.findViewById(R.id.imgFreeApp);
                TextView header = adLayout.findViewById(R.id.txtFreeApp);
                TextView desc = adLayout.findViewById(R.id.txtDesc);
                Button downLoad = adLayout.findViewById(R.id.native_ad_call_to_action);
                LinearLayout mainLayout = adLayout.findViewById(R.id.StartAppNativeAdd);

                img.setEnabled(true);
                header.setEnabled(true);

                // Filled from the first ad of the stored list. The bitmap is present because the
                // preload requested automatic bitmap download.
                img.setImageBitmap(snativeAdList.getImageBitmap());
                header.setText(snativeAdList.getTitle());
                desc.setText(snativeAdList.getDescription());

                mainLayout.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Uses mContext from the enclosing call, which is effectively final, to
                        // open the market details page for the ad's package.
                        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + finalSnativeAdList.getPackacgeName()));
                        mContext.startActivity(intent);
                    }
                });
                } catch (Exception exception) {
                    // Printed and ignored. If the failure comes after the placeholder was hidden,
                    // it stays hidden.
                    exception.printStackTrace();
                }
            } else {
                ndaContainer.setVisibility(View.VISIBLE);
                // Only state 4 destroys the Facebook ad. At -1 no preload has assigned nativeAd
                // yet, and at 0 its load is in flight or its setup failed, so destroy is skipped
                // in both cases.
                if (NativeAddLoaded == 4) nativeAd.destroy();
                imgNativeAdd.setVisibility(View.VISIBLE);
            }

        } catch (Exception exception) {
            // Catches failures outside the inner try blocks, such as a null ndaContainer or
            // imgNativeAdd reaching setVisibility.
            exception.printStackTrace();
        }

    }

}
