/*
 * Starts the app: initialises push notifications, Firebase, the local database, the ad SDKs and
 * FirebaseDownloadService, then checks the network. With no network it shows a blocking dialog
 * whose OK button restarts the service and continues. After a 5-second delay it fills empty ad
 * preferences with defaults, initialises the Facebook SDK and Audience Network with the stored app
 * id, and opens the next screen chosen by the stored activity type.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.FacebookSdk;
import com.facebook.ads.AdSettings;
import com.facebook.ads.AudienceNetworkAds;
import com.facebook.appevents.AppEventsLogger;
import com.google.firebase.FirebaseApp;
import com.quavitec.videostatus.watchv.DemoActivity;
import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllAdsKeyPlace;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.ConnectionDetector;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.AppPrefs;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.FirebaseDownloadService;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.OurAppDatabaseAdapter;
import com.onesignal.OneSignal;

public class BlackSplashActivity extends AppCompatActivity {

    ConnectionDetector cd;
    AppCompatActivity activity;
    AppPrefs appPrefs;
    Handler handler = new Handler();

    /**
     * Not cancelable, so the only way on is the OK button. That button starts
     * FirebaseDownloadService again and continues to the delayed start without rechecking the
     * connection.
     */
    public void dialogNoInternet() {
        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
        dialog.setContentView(R.layout.layout_dialog_no_internet);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setCancelable(false);
        dialog.show();

        Button button = dialog.findViewById(R.id.btnOk);
        TextView textView = dialog.findViewById(R.id.tvDescription);
        textView.setText("No internet connection available.");

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                startService(new Intent(BlackSplashActivity.this, FirebaseDownloadService.class));
                waitFor5sec();
            }
        });

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_splash_activity);

        OneSignal.startInit(this)
                .inFocusDisplaying(OneSignal.OSInFocusDisplayOption.Notification)
                .unsubscribeWhenNotificationsAreDisabled(true)
                .init();

        FirebaseApp.initializeApp(this);
        // Prepares the local database through OurAppDatabaseAdapter before any later screen runs.
        new OurAppDatabaseAdapter(this).createDatabase();
        AllAdsKeyPlace.StartAppSDKInit(this);

        // Started here and again from the no-internet dialog's button.
        startService(new Intent(this, FirebaseDownloadService.class));
        appPrefs = new AppPrefs(this);

        cd = new ConnectionDetector(this);
        // Must be assigned before dialogNoInternet, which builds its Dialog from this field.
        activity = this;

        if (!PrefMethods.isNetworkConnected(getApplicationContext())) {
            dialogNoInternet();
        } else {
            waitFor5sec();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * Writes each default only where the stored value is empty, so values already in AppPrefs are
     * kept. The activity type defaults to "1", which callHome routes to BlackLoginActivity.
     */
    public void setDefaultVideo() {

        if (appPrefs.getBG_Intertitial_KEY().equals("") && appPrefs.getBG_Intertitial_KEY().equals("")) {
            appPrefs.setBG_Intertitial_KEY("YOUR_FB_APP_ID_YOUR_INTERSTITIAL_PLACEMENT_ID");
        }

        if (appPrefs.getBG_Native_Banner().equals("")) {
            appPrefs.setBG_Native_Banner("YOUR_FB_APP_ID_YOUR_NATIVE_BANNER_PLACEMENT_ID");
        }

        if (appPrefs.getBG_Native_KEY().equals("")) {
            appPrefs.setBG_Native_KEY("YOUR_FB_APP_ID_YOUR_NATIVE_PLACEMENT_ID");
        }

        if (appPrefs.getBG_AppID().equals("")) {
            appPrefs.setBG_AppID("YOUR_FB_APP_ID");
        }

        if (appPrefs.getActivityType().equals("")) {
            appPrefs.setActivityType("1");
        }

        if (appPrefs.getAdmobEnable().equals("")) {
            appPrefs.setAdmobEnable("0");
        }

        if (appPrefs.getInterstitialConumter().equals("")) {
            appPrefs.setInterstitialConumter("3");
        }

        if (appPrefs.getAlterNetInter().equals("")) {
            appPrefs.setAlterNetInter("No");
        }

    }

    private void waitFor5sec() {

        // The no-argument Handler posts to the current thread's looper, so the body runs on the
        // main thread 5000 ms later, unless the screen is closed first (onDestroy drops it).
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // Must run before setApplicationId below, so the Facebook app id it reads is
                // filled even on first launch.
                setDefaultVideo();

                FacebookSdk.setApplicationId(appPrefs.getBG_AppID());
                FacebookSdk.sdkInitialize(BlackSplashActivity.this);
                AppEventsLogger.activateApp(getApplication());
                AdSettings.addTestDevice(AllAdsKeyPlace.TestDeviceFB);
                AudienceNetworkAds.initialize(BlackSplashActivity.this);

                callHome();
            }
        }, 5000);

    }

    private void callHome() {

        // "1" and any value other than "0" open BlackLoginActivity; "0" opens DemoActivity.
        // finish() removes the splash screen from the back stack.
        if (appPrefs.getActivityType().equals("1")) {
            finish();
            startActivity(new Intent(BlackSplashActivity.this, BlackLoginActivity.class));
        } else if (appPrefs.getActivityType().equals("0")) {
            finish();
            startActivity(new Intent(BlackSplashActivity.this, DemoActivity.class));
        } else {
            finish();
            startActivity(new Intent(BlackSplashActivity.this, BlackLoginActivity.class));
        }

    }

}
