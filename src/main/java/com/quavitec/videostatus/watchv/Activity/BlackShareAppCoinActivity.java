/*
 * Shows the user's referral code and lets them share it. onCreate loads the ads and binds the
 * views, and the button calls shareapp, which joins two string resources around the code plus a
 * store listing link into one plain-text message and opens a chooser. Exceptions while sharing are
 * printed and dropped.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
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

public class BlackShareAppCoinActivity extends AppCompatActivity {

    TextView refer_code;Button share_app;Typeface typeface;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.black_share_app_coin_activity);
        PrefMethods.toolbar(this,getResources().getString(R.string.invite),true);


        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        FrameLayout NativeContainar = findViewById(R.id.NativeContainar);
        ImageView banner_layout = findViewById(R.id.banner_layout);
        new CommonAds().NativeAdd(this, NativeContainar, banner_layout);

        FrameLayout adsView = findViewById(R.id.ad_view);
        new CommonAds().NativeBannerAdd120(this,adsView);


        refer_code = findViewById(R.id.refer_code);
        share_app = findViewById(R.id.share_app);


        // Only a non-empty stored code replaces the text; otherwise the layout's own text stays.
        if (!PrefMethods.getRefCode().equals("")) {
            refer_code.setText(PrefMethods.getRefCode());
        }
        refer_code.setTypeface(typeface);

        share_app.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                shareapp();

            }
             });

    }

    public void shareapp() {

        try {
            String share_line = getResources().getString(R.string.share_text);
            // The spaces on both sides keep the code from running into the surrounding resource
            // text, for example "...text CODE text1...".
            String share_line2 = " " + PrefMethods.getRefCode()+ " " + getResources().getString(R.string.share_text1);

            Intent shareIntent = new Intent();
            shareIntent.setAction(Intent.ACTION_SEND);
            // The store link is appended directly after share_line2 with no separator.
            shareIntent.putExtra(Intent.EXTRA_TEXT, share_line + share_line2+ "https://play.google.com/store/apps/details?id=com.quavitec.videostatus.watchv");
            shareIntent.setType("text/plain");
            // A chooser lets the user pick the target app each time; its title comes from the
            // share_using resource.
            startActivity(Intent.createChooser(shareIntent, getResources().getString(R.string.share_using)));

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
