/*
 * Shows a Facebook native ad in a full-screen dialog. The constructor starts loading into the
 * static nativeAd unless AllAdsKeyPlace.NativeAddLoaded is 1. Load results reach whichever
 * OnAdsListener is set by the time the answer arrives, and a successful load sets that flag to 1.
 * onCreate, which runs when the dialog is first shown, fills the views only if nativeAd has loaded
 * by then, and wires the close button to OnCloseListener.
 */
package com.quavitec.videostatus.watchv.VideoAdsComnPoint;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAdListener;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.AppPrefs;

import java.util.ArrayList;
import java.util.List;

/**
 * A full-screen dialog that shows the Facebook native ad held in nativeAd, with a close button.
 * A new dialog requests a new native ad unless one is loaded and not shown yet
 * (AllAdsKeyPlace.NativeAddLoaded == 1); showing the dialog then displays that ad.
 */
public class NativeAdsInterstitialAds extends Dialog {

    /**
     * Static so that an ad loaded for one dialog can be shown by a later one; each new load
     * replaces it.
     */
    public static com.facebook.ads.NativeAd nativeAd;

    private Context mContext;
    private OnAdsListener onAdsListener;
    private OnCloseListener onCloseListener;

    public interface OnAdsListener {
        void onAddLoadedListener();

        void onAddErrorListener();
    }

    public interface OnCloseListener {
        void onAdsCloseClick();
    }

    public NativeAdsInterstitialAds(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
        if (AllAdsKeyPlace.NativeAddLoaded != 1) {
            LoadNativeAd();
        }
    }

    public void setOnAdsListener(OnAdsListener onAdsListener) {
        this.onAdsListener = onAdsListener;
    }

    public void setOnCloseListener(OnCloseListener onCloseListener) {
        this.onCloseListener = onCloseListener;
    }

    /**
     * A style of 0 turns the window animation off.
     */
    public void setAnimationEnable(boolean animationEnable) {
        if (animationEnable) {
            getWindow().setWindowAnimations(android.R.style.Animation_Dialog);
        } else {
            getWindow().setWindowAnimations(0);
        }
    }

    private void LoadNativeAd() {
        // The placement id comes from AppPrefs, so it can change between loads.
        nativeAd = new com.facebook.ads.NativeAd(mContext, new AppPrefs(mContext).getBG_Native_KEY());
        nativeAd.setAdListener(new NativeAdListener() {
            @Override
            public void onMediaDownloaded(Ad ad) {

            }

            @Override
            public void onError(Ad ad, AdError adError) {
                // The answer comes after the constructor has returned, so the listener set right
                // after it is in place.
                if (onAdsListener != null) {
                    onAdsListener.onAddErrorListener();
                }
            }

            @Override
            public void onAdLoaded(Ad ad) {
                // Set first, so dialogs created from now on reuse this ad instead of requesting
                // another.
                AllAdsKeyPlace.NativeAddLoaded = 1;
                if (onAdsListener != null) {
                    onAdsListener.onAddLoadedListener();
                }
            }

            @Override
            public void onAdClicked(Ad ad) {

            }

            @Override
            public void onLoggingImpression(Ad ad) {

            }
        });
        // Loading is asynchronous; the listener above answers later on.
        nativeAd.loadAd();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.native_ads_interstitial_dialog);
        // Runs after setContentView so the dialog window fills the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        LinearLayout llNativeAd = findViewById(R.id.llNativeAd);
        MediaView nativeAdMedia = findViewById(R.id.nativeAdMedia);
        TextView tvNativeAdTitle = findViewById(R.id.tvNativeAdTitle);
        TextView tvNativeAdBody = findViewById(R.id.tvNativeAdBody);
        Button btnNativeAdCallToAction = findViewById(R.id.btnNativeAdCallToAction);
        Button btnNativeAdClose = findViewById(R.id.btnNativeAdClose);

        btnNativeAdClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The button does not dismiss the dialog itself; closing is left to the listener.
                if (onCloseListener != null) {
                    onCloseListener.onAdsCloseClick();
                }
            }
        });

        // When the ad has not loaded, the views keep whatever the layout gives them and nothing is
        // registered.
        if (nativeAd.isAdLoaded()) {
            // The static ad may still be bound to an earlier dialog's views, so it is unbound
            // before being registered here.
            nativeAd.unregisterView();
            tvNativeAdTitle.setText(nativeAd.getAdvertiserName());
            tvNativeAdBody.setText(nativeAd.getAdBodyText());
            // INVISIBLE keeps the button's space in the layout, so the layout does not shift.
            btnNativeAdCallToAction.setVisibility(nativeAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
            btnNativeAdCallToAction.setText(nativeAd.getAdCallToAction());

            List<View> clickableViews = new ArrayList<>();
            clickableViews.add(tvNativeAdTitle);
            clickableViews.add(btnNativeAdCallToAction);
            // Registers the container for the ad, with the title and button as the views that
            // respond to clicks.
            nativeAd.registerViewForInteraction(llNativeAd, nativeAdMedia, clickableViews);
        }
    }
}
