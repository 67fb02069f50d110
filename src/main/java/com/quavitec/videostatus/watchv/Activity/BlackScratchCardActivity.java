/*
 * Runs a scratch-card reward screen: a random prize of 1 to 20 points sits under a scratch layer,
 * and once more than 20% of it is revealed the prize is added to the stored point totals, one
 * scratch is used up, and a result dialog appears. Counters are read and written as strings
 * through PrefMethods and parsed to int only for arithmetic. The current prize lives in rand,
 * drawn in onCreate and redrawn after each dialog is confirmed, so the shown and credited amounts
 * match. Three tiles open the spin, video and extra-coin screens.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavitec.videostatus.watchv.EarnCommonMoney.MainAppController;
import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.EarnCommonMoney.ScratchCard;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllAdsKeyPlace;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.CommonAds;

import java.util.Random;

public class BlackScratchCardActivity extends AppCompatActivity {
    private Activity activity;
    private TextView tvPoints;
    private TextView tvScratch;
    public static TextView tvTimeScratch;
    /**
     * Stays "false" unless the launching intent carries a firstTimeLogin extra; "true" turns the
     * dialog button into Next and sends the user on to the dashboard after a win.
     */
    private String firstTimeLogin = "false";
    /**
     * These view fields are static, so other classes can reach them; they always point at the
     * views bound by the most recently created instance of this screen.
     */
    public static ScratchCard mScratchCard;
    public static LinearLayout llWatchVideo;
    public static TextView tvWatchVideo;
    public static LinearLayout llMessage;
    public static TextView tvMessage;
    public static Button btnWatch;
    /**
     * Prize for the current card as a decimal string, for example "7"; it is both shown in
     * tvPoints and added to the counters on reveal.
     */
    private String rand;
    LinearLayout spiin,viideo,extraa;

    @Override

    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_scratch_card_activity);
        activity = this;
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        LinearLayout adsView = findViewById(R.id.ad_view);
        new CommonAds().NativeBannerAdd120(this,adsView);
        // Set up before any PrefMethods getter is called on this screen.
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(activity,getResources().getString(R.string.scratchCard),true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            firstTimeLogin = extras.getString("firstTimeLogin");
        }
        mScratchCard =  findViewById(R.id.scratchCard);
        tvPoints =  findViewById(R.id.tvPoints);
        tvScratch =  findViewById(R.id.tvScratch);
        tvTimeScratch =  findViewById(R.id.tvTimeScratch);
        llWatchVideo =  findViewById(R.id.llWatchVideo);
        tvWatchVideo =  findViewById(R.id.tvWatchVideo);
        llMessage =  findViewById(R.id.llMessage);
        tvMessage =  findViewById(R.id.tvMessage);
        btnWatch =  findViewById(R.id.btnWatch);


        spiin = findViewById(R.id.spiin);
        viideo = findViewById(R.id.viideo);
        extraa = findViewById(R.id.extraa);



        spiin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(spiin);
                PrefMethods.musicPlayer(R.raw.click);
                AllAdsKeyPlace.ChangeActivity(BlackScratchCardActivity.this, BlackSpinWheelActivity.class,"false");

            }
        });

        viideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.musicPlayer(R.raw.click);

                PrefMethods.bounceClick(viideo);
                AllAdsKeyPlace.ChangeActivity(BlackScratchCardActivity.this, BlackVideoSplashActivity.class,"false");
            }
        });


        extraa.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.musicPlayer(R.raw.click);
                PrefMethods.bounceClick(extraa);
                AllAdsKeyPlace.ChangeActivity(BlackScratchCardActivity.this, BlackGetExtraCoinActivity.class,"false");
            }
        });


        // Exact string compare: only the stored value "0" hides the card, shows the message with
        // the watch button and tints the tvScratch background red; any other value shows the card.
        if (PrefMethods.getScratch().equals("0")) {
            llMessage.setVisibility(View.VISIBLE);
            tvMessage.setText("You have 0 scratch left, Please watch video to get more scratch.");
            btnWatch.setVisibility(View.VISIBLE);
            mScratchCard.setVisibility(View.GONE);
            tvScratch.getBackground().setColorFilter(getResources().getColor(R.color.red), PorterDuff.Mode.SRC_ATOP);
            tvScratch.setTextColor(getResources().getColor(R.color.white));
        } else {
            llMessage.setVisibility(View.GONE);
            mScratchCard.setVisibility(View.VISIBLE);
            tvScratch.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
        btnWatch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The watch button is only made visible when no scratches are left, and it resets
                // the count to 10 rather than adding to it, then brings the card back.
                PrefMethods.editor("scratch", "10");
                tvScratch.setText("Scratch Left: " + PrefMethods.getScratch());
                tvScratch.setTextColor(getResources().getColor(R.color.colorPrimary));
                llMessage.setVisibility(View.GONE);
                mScratchCard.setVisibility(View.VISIBLE);
            }
        });
        llWatchVideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.musicPlayer(R.raw.click);
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(BlackScratchCardActivity.this);
                PrefMethods.bounceClick(llWatchVideo);
                MainAppController.timerVideoAd_scratch().start();
                // Adds a flat 15 points on each tap, for example "40" becomes "55".
                PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + 15));
            }
        });
        mScratchCard.setScratchDrawable(getResources().getDrawable(R.drawable.ic_scratch_main));
        // Must run after tvPoints is bound, because loadRandomNumber writes the prize into it.
        rand = loadRandomNumber();

        tvScratch.setText("Scratch Left: " + PrefMethods.getScratch());

        // The listener reports the revealed fraction of the overlay; the reward block runs only
        // once that fraction passes 0.2.
        mScratchCard.setOnScratchListener(new ScratchCard.OnScratchListener() {
            @Override
            public void onScratch(final ScratchCard scratchCard, float visibility) {
                if (visibility > 0.2) {
                    try {
                        // Hiding the card and showing the message area first keeps the revealed
                        // card off screen while the dialog is up.
                        mScratchCard.setVisibility(View.GONE);
                        llMessage.setVisibility(View.VISIBLE);
                        // Worked example: rand "7", tempPoint "3", scratchCount "4", scratch "5",
                        // point "100" give point 107, tempPoint 10, scratchCount 5, scratch 4, and
                        // scratchcardTemp grows by 7.
                        int tempPt = Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt(rand);
                        int scratchCount = Integer.parseInt(PrefMethods.getScratchCount()) + 1;
                        int scratch = Integer.parseInt(PrefMethods.getScratch()) - 1;

                        PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt(rand)));
                        PrefMethods.editor("tempPoint", String.valueOf(tempPt));
                        PrefMethods.editor("scratchCount", String.valueOf(scratchCount));
                        PrefMethods.editor("scratch", String.valueOf(scratch));
                        // Reads scratchcardTemp through the keyed getPoints overload, then stores
                        // the sum back under the same key.
                        PrefMethods.editor("scratchcardTemp", String.valueOf(Integer.parseInt(PrefMethods.getPoints("scratchcardTemp")) + Integer.parseInt(rand)));
                        tvScratch.setText("Scratch Left: " + PrefMethods.getScratch());
                        PrefMethods.toolbar(activity,getResources().getString(R.string.scratchCard),true);
                        // On the last scratch only the label colour changes here; the zero-scratch
                        // layout is applied by onCreate or onResume.
                        if (PrefMethods.getScratch().equals("0")) {
                            tvScratch.setTextColor(getResources().getColor(R.color.white));
                        }
                        PrefMethods.musicPlayer(R.raw.dialog);
                        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
                        dialog.setContentView(R.layout.layout_dialog_spin_new);
                        AllAdsKeyPlace.LoadInterstitialAds(BlackScratchCardActivity.this);


                        FrameLayout NativeContainar=  dialog.findViewById(R.id.NativeContainar);
                        ImageView banner_layout =  dialog.findViewById(R.id.banner_layout);
                        new CommonAds().ShowDialogNativeAdd(BlackScratchCardActivity.this,NativeContainar,banner_layout);


                        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        // Not cancelable, so the only way out is btnOk, which is also where the
                        // card is cleared and a new prize is drawn.
                        dialog.setCancelable(false);
                        dialog.show();
                        TextView tvDescription =  dialog.findViewById(R.id.tvDescription);
                        final Button btnOk =  dialog.findViewById(R.id.btnOk);
                        if (firstTimeLogin.equals("true")) {
                            btnOk.setText("Next");
                        }
                        tvDescription.setText("You won " + rand + " points!");
                        btnOk.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                try {
                                    PrefMethods.bounceClick(btnOk);
                                    dialog.dismiss();
                                    // Clears the overlay through the ScratchCard instance passed
                                    // to the callback, then draws the next prize, which also
                                    // updates tvPoints.
                                    scratchCard.clearCanvas();
                                    rand = loadRandomNumber();

                                    if (firstTimeLogin.equals("true")) {
                                        Intent intent = new Intent(activity, BlackDeshboardActivity.class);
                                        // With CLEAR_TOP, if the dashboard is already in the task,
                                        // the activities above it are finished instead of a second
                                        // copy being stacked.
                                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                        startActivity(intent);
                                        overridePendingTransition(R.anim.slide_in_left, R.anim.slide_out_left);
                                    }
                                } catch (Exception ignored) {
                                }
                            }
                        });
                        // Started once per reveal, after the dialog is shown.
                        MainAppController.timerScratch().start();
                    } catch (Exception ignored) {
                    }
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-shows the current prize and re-applies the zero-or-not layout each time the screen
        // returns, without the red background tint used in onCreate.
        tvPoints.setText(rand + " Pt");

        if (PrefMethods.getScratch().equals("0")) {
            llMessage.setVisibility(View.VISIBLE);
            tvMessage.setText("You have 0 scratch left, Please watch video to get more scratch.");
            btnWatch.setVisibility(View.VISIBLE);
            mScratchCard.setVisibility(View.GONE);
            tvScratch.setTextColor(getResources().getColor(R.color.white));
        } else {
            llMessage.setVisibility(View.GONE);
            mScratchCard.setVisibility(View.VISIBLE);
            tvScratch.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

    }

    /**
     * nextInt(20) yields 0 to 19, so the prize is 1 to 20; the label is updated as a side effect,
     * so callers need tvPoints bound.
     */
    private String loadRandomNumber() {
        Random random = new Random();
        String randomNum = String.valueOf(random.nextInt(20) + 1);
        tvPoints.setText(randomNum + " Pt");
        return randomNum;
    }

    @Override
    public void onBackPressed() {
        // The back key is handed entirely to the ad helper; super.onBackPressed is not called
        // here.
        AllAdsKeyPlace.BackPressWithAlternate(this);
    }
}
