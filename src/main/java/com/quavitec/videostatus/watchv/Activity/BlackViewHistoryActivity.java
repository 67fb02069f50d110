/*
 * Shows the user's point history. After setting up the toolbar and the native ads, it reads four
 * point counters from PrefMethods (spin, scratch card, video and extra) and writes each into its
 * text view. The withdraw button opens BlackWithdrawActivity through
 * AllAdsKeyPlace.ChangeActivity. Back presses go to StartAppAd before the normal back handling.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllAdsKeyPlace;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.CommonAds;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class BlackViewHistoryActivity extends AppCompatActivity implements View.OnClickListener {
    TextView withdraw;
    TextView luckyspinpoint, scratchpoint, videopoint, Extrapoint;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_view_history_activity);

        // The "UserData" preference set is chosen before any of this activity's getPoints reads.
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, getResources().getString(R.string.viewHistory), true);

        ImageView imgAds = findViewById(R.id.imgAds);
        FrameLayout NativeAdsContainer = findViewById(R.id.NativeAdsContainer);
        new CommonAds().NativeAdd(this,NativeAdsContainer,imgAds);

        luckyspinpoint =  findViewById(R.id.luckyspinpoint);
        scratchpoint =  findViewById(R.id.scratchpoint);
        videopoint =  findViewById(R.id.videopointss);
        Extrapoint = findViewById(R.id.dailyattendancepoint);

        withdraw =  findViewById(R.id.withdraw);
        withdraw.setOnClickListener(this);

        // Concatenating with the empty string turns whatever getPoints returns into text for
        // setText.
        luckyspinpoint.setText("" + PrefMethods.getPoints("spintemp"));
        scratchpoint.setText("" + PrefMethods.getPoints("scratchcardTemp"));
        videopoint.setText("" + PrefMethods.getPoints("videotemp"));
        Extrapoint.setText("" + PrefMethods.getPoints("Extratemp"));


        FrameLayout ad_view = findViewById(R.id.ad_view);
        new CommonAds().NativeBannerAdd120(this,ad_view);

    }

    @Override
    public void onClick(View view) {

        // The click sound plays for every click routed here, including views other than withdraw.
        PrefMethods.musicPlayer(R.raw.click);

        if(view.getId() == R.id.withdraw){
            AllAdsKeyPlace.ChangeActivity(BlackViewHistoryActivity.this,BlackWithdrawActivity.class,"false");
        }
    }

    @Override
    public void onBackPressed() {
        // StartAppAd gets the back press first; the activity then closes through the normal back
        // handling.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
