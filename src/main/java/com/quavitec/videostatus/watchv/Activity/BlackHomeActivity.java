/*
 * Home screen that, on creation, loads several ads, makes sure a six-character refCode exists in
 * preferences, and wires four buttons. Each button first checks the network: offline it shows
 * dialogNoInternet, and online it opens the dashboard, the download screen, a share chooser or
 * CommonUtilities.MoreApp. Back press never leaves directly; it opens exitAppDialog, whose exit
 * button closes the whole task with finishAffinity.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllAdsKeyPlace;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.CommonAds;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.CommonUtilities;

public class BlackHomeActivity extends AppCompatActivity {
    /**
     * Set in onCreate and used by the click handlers and dialogNoInternet, so those must not run
     * before onCreate.
     */
    private Activity activity;
    private static final String ALPHA_NUMERIC_STRING = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";
    private ImageView btnGetStart;

    /**
     * Builds count characters picked uniformly from the 36 letters and digits; for count 6 the
     * loop runs six times, since count-- compares the old value with zero.
     */
    private String create_randon_code(int count) {
        StringBuilder builder = new StringBuilder();
        while (count-- != 0) {
            // Math.random() is below 1, so the product is at most 35.99 and the cast index stays
            // within 0 to 35.
            int index = (int) (Math.random() * ALPHA_NUMERIC_STRING.length());
            builder.append(ALPHA_NUMERIC_STRING.charAt(index));
        }
        return builder.toString();
    }

    private void exitAppDialog() {

        final Dialog dialog = new Dialog(BlackHomeActivity.this,R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.exit_app_dialog);
        // Unlike the other dialogs, this one can be closed with back, which simply keeps the app
        // open.
        dialog.setCancelable(true);
        FrameLayout nativeAdContainer =  dialog.findViewById(R.id.NativeContainar);
        ImageView imgDialogNative = dialog.findViewById(R.id.banner_layout);
       new CommonAds().ShowDialogNativeAdd(BlackHomeActivity.this,nativeAdContainer,imgDialogNative);

        Button btnExit = dialog.findViewById(R.id.btnexitapp);
        btnExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();

                // finishAffinity finishes this activity and those below it in the task with the
                // same affinity, so the app closes instead of returning to an earlier screen.
                finishAffinity();

            }
        });


        Button btncancel = dialog.findViewById(R.id.btncancelexit);
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Requests the dialog native ad again after cancelling, the same call onCreate
                // makes.
                new CommonAds().NativeAddForDialog(BlackHomeActivity.this);
            }
        });


        dialog.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.black_home_activity);

        activity = BlackHomeActivity.this;

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        // An empty builder yields a VM policy with no detections, and setting it replaces any VM
        // policy already in force for the process.
        StrictMode.VmPolicy.Builder builder = new StrictMode.VmPolicy.Builder();
        StrictMode.setVmPolicy(builder.build());

        btnGetStart = findViewById(R.id.btnGetStart);

        new CommonAds().NativeAddForDialog(BlackHomeActivity.this);
        ImageView img = findViewById(R.id.imgAds);
        FrameLayout nativeAdContainer = findViewById(R.id.NativeAdsContainer);
       new CommonAds().NativeAdd(BlackHomeActivity.this, nativeAdContainer, img);

        FrameLayout frameLayout = findViewById(R.id.ad_view);
       new CommonAds().NativeBannerAdd120(BlackHomeActivity.this, frameLayout);




        // Only an empty stored value triggers generation, so a code made on an earlier launch is
        // kept.
        if (PrefMethods.getRefCode().equals("")) {
            PrefMethods.editor("refCode", create_randon_code(6));
        }

        btnGetStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                PrefMethods.bounceClick(btnGetStart);
                PrefMethods.musicPlayer(R.raw.click);
                // Network state is checked on each tap rather than once at startup, so
                // connectivity changes between taps take effect.
                if (!PrefMethods.isNetworkConnected(getApplicationContext())) {

                    dialogNoInternet();

                } else {
                    AllAdsKeyPlace.ChangeActivity(activity, BlackDeshboardActivity.class, "false");

                }

            }
        });

        findViewById(R.id.btnSave).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(findViewById(R.id.btnSave));
                if (!PrefMethods.isNetworkConnected(getApplicationContext())) {

                    dialogNoInternet();

                } else {
                    AllAdsKeyPlace.ChangeActivity(activity, BlackDownloadActivity.class, "false");

                }
            }
        });

        findViewById(R.id.imgShare).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(findViewById(R.id.imgShare));
                if (!PrefMethods.isNetworkConnected(getApplicationContext())) {

                    dialogNoInternet();

                } else {
                    // Any exception from building or starting the chooser is caught and only
                    // printed, so the tap then has no visible effect.
                    try {
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=com.quavitec.videostatus.watchv");
                        shareIntent.setType("text/plain");
                        startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_using)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        });

        findViewById(R.id.imgMore).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(findViewById(R.id.imgMore));
                if (!PrefMethods.isNetworkConnected(getApplicationContext())) {

                    dialogNoInternet();

                } else {

                    CommonUtilities.MoreApp(BlackHomeActivity.this);

                }
            }
        });
    }

    public void dialogNoInternet() {
        // Built on the activity field, so this method depends on onCreate having run.
        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
        dialog.setContentView(R.layout.layout_dialog_no_internet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable: only the OK button dismisses it.
        dialog.setCancelable(false);
        dialog.show();

        Button btnOk = dialog.findViewById(R.id.btnOk);
        TextView tvDescription = dialog.findViewById(R.id.tvDescription);
        tvDescription.setText("No internet connection available.");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is not called, so back only ever shows the exit dialog.
        exitAppDialog();
    }
}
