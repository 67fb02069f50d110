/*
 * Profile screen that shows the stored name, phone number, e-mail, point balance and photo from
 * PrefMethods, plus two native banner ads and an interstitial. onCreate binds the views before
 * filling them. onResume fills them again, so edits made on other screens show up on return. The
 * wallet and edit-profile entries play a click sound and open their screens through
 * AllAdsKeyPlace.ChangeActivity.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllAdsKeyPlace;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.CommonAds;

import de.hdodenhof.circleimageview.CircleImageView;

public class BlackProfileActivity extends AppCompatActivity {
    static String shareMsg;
    CircleImageView imgProfile;
    TextView MobileNo,Emailid,TotalBalance,user_name;


    /**
     * onResume runs after onCreate, so findBind has already set the view fields that setImageText
     * writes to.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setImageText();

        if (PrefMethods.getPhoto()!=null){
            imgProfile.setImageBitmap(PrefMethods.getPhoto());

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_profile_activity);


        // The interstitial is loaded before the call that shows it on create.
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        PrefMethods.toolbar(this, getResources().getString(R.string.profile), true);

        FrameLayout adLayout = findViewById(R.id.ad_view);
        new CommonAds().NativeBannerAdd120(this, adLayout);

        FrameLayout adLayout1 = findViewById(R.id.ad_view1);
        new CommonAds().NativeBannerAdd120(this, adLayout1);

        LinearLayout adlayout = findViewById(R.id.AdLinear);

        // findBind must run before setImageText; otherwise the TextView fields are still null and
        // setText throws.
        findBind();
        setImageText();
        clickEvent();

    }

    private void clickEvent() {

        findViewById(R.id.walletAc).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                PrefMethods.musicPlayer(R.raw.click);
                AllAdsKeyPlace.ChangeActivity(BlackProfileActivity.this, BlackViewHistoryActivity.class, "false");

            }
        });


        findViewById(R.id.EditProfile).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.musicPlayer(R.raw.click);
                AllAdsKeyPlace.ChangeActivity(BlackProfileActivity.this, BlackUserDetailChangeActivity.class, "false");
            }
        });

    }

    private void findBind() {
        user_name = findViewById(R.id.user_name);
        MobileNo = findViewById(R.id.MobileNo);
        Emailid = findViewById(R.id.Emailid);
        TotalBalance = findViewById(R.id.TotalBalance);
        imgProfile = findViewById(R.id.imgProfile);
    }

    /**
     * A null photo leaves the image view unchanged, so it keeps the layout default or the last
     * bitmap set.
     */
    private void setImageText() {
        MobileNo.setText(PrefMethods.getNumber());
        Emailid.setText(PrefMethods.getEmail());
        TotalBalance.setText(PrefMethods.getPoints());
        user_name.setText(PrefMethods.getName());
        if (PrefMethods.getPhoto()!=null){
            imgProfile.setImageBitmap(PrefMethods.getPhoto());

        }
    }
}
