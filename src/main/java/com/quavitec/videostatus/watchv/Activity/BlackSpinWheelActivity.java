/*
 * Runs a lucky-wheel screen where each spin costs one stored spin and awards the points of the
 * sector the wheel stops on. All counters (points, tempPoint, spin, spinCount, spintemp,
 * scratchBySpin) are kept as strings through PrefMethods and parsed on every read. A spin is
 * allowed only when spins remain and the shared tvTime label reads exactly "Time Left: 00".
 * Otherwise one of two dialogs opens: an out-of-spin dialog that can refill spins to 10, or a wait
 * dialog. A finished spin updates the counters, shows a result dialog and starts
 * MainAppController.timerSpin().
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.quavitec.videostatus.watchv.EarnCommonMoney.MainAppController;
import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllAdsKeyPlace;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.CommonAds;

import java.util.Random;

public class BlackSpinWheelActivity extends AppCompatActivity {

    /**
     * Labels in wheel order, parsed as the points won, so "05" pays 5. Index i covers angles from
     * 30*i+15 up to but not including 30*i+45 in getSector, so the last label "01" covers 345 to
     * 374.
     */
    private static final String[] sectors = {"02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "01"};

    /**
     * 360 / 12 / 2 = 15. getSector uses it as the boundary offset and, cast to int and doubled, as
     * the 30-degree sector width, so changing the sector count changes both.
     */
    private static final float HALF_SECTOR = 360f / sectors.length / 2f;
    private static final Random random = new Random();
    /**
     * degree holds the absolute end angle of the last spin. degreeOld is that angle reduced mod
     * 360, used as the next start so the wheel resumes where the kept end frame left it.
     */
    private int degree = 0, degreeOld = 0;
    private Activity activity;
    private TextView tvSpin;
    /**
     * Public static so code outside this activity can write the countdown; the spin logic compares
     * its exact text.
     */
    public static TextView tvTime;

    public static LinearLayout llWatchVideoAds;
    public static TextView tvWatchVideoAd;

    private Dialog dialogTimer;
    private Dialog dialogAdLoad;
    private Dialog dialogOutOfSpin;

    LinearLayout llscratch, llvideo, llextra;
    private ImageView imgLuckyWheel, imgSpinButton;
    /**
     * Replaced by the "firstTimeLogin" intent extra when extras exist; "true" relabels the result
     * dialog button to "Next".
     */
    private String firstTimeLogin = "false";

    /**
     * Adds coins to both the "point" and "tempPoint" preferences, then rebuilds the toolbar with
     * the spinner title. Both values are parsed with Integer.parseInt, so a non-numeric stored
     * value throws NumberFormatException.
     */
    public void addCoins(int coins) {
        int newTempPoint = Integer.parseInt(PrefMethods.getTempPoint()) + coins;
        PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + coins));
        PrefMethods.editor("tempPoint", String.valueOf(newTempPoint));
        PrefMethods.toolbar(activity, getResources().getString(R.string.luckySpinner), true);

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_spin_wheel_activity);
        activity = this;
        // The interstitial is loaded before the show call on the next line.
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        FrameLayout frameLayout = findViewById(R.id.ad_view);
        new CommonAds().NativeBannerAdd120(this, frameLayout);

        // Called with "UserData" ahead of every PrefMethods read and write in this activity.
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(activity, getResources().getString(R.string.luckySpinner), true);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            firstTimeLogin = extras.getString("firstTimeLogin");
        }

        tvSpin = findViewById(R.id.tvSpin);
        tvTime = findViewById(R.id.tvTime);
        llextra = findViewById(R.id.llextracoin);
        llvideo = findViewById(R.id.llwatchvideos);
        llscratch = findViewById(R.id.llscratchcard);
        llWatchVideoAds = findViewById(R.id.llWatchVideoAds);
        tvWatchVideoAd = findViewById(R.id.tvWatchVideoAd);

        llWatchVideoAds.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llWatchVideoAds);
                PrefMethods.musicPlayer(R.raw.click);
                AllAdsKeyPlace.ShowInterstitialAdsOnCreate(BlackSpinWheelActivity.this);
                // Starts the video-ad timer and credits a flat 20 coins on every tap; no spin
                // counter changes here.
                MainAppController.timerVideoAd_spin().start();
                addCoins(20);
            }
        });

        // This listener and the two below open other screens through
        // AllAdsKeyPlace.ChangeActivity, always passing "false" as the third argument.
        llscratch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                PrefMethods.bounceClick(llscratch);
                AllAdsKeyPlace.ChangeActivity(BlackSpinWheelActivity.this, BlackScratchCardActivity.class, "false");
            }
        });

        llvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.musicPlayer(R.raw.click);
                PrefMethods.bounceClick(llvideo);
                AllAdsKeyPlace.ChangeActivity(BlackSpinWheelActivity.this, BlackVideoSplashActivity.class, "false");
            }
        });

        llextra.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llextra);
                AllAdsKeyPlace.ChangeActivity(BlackSpinWheelActivity.this, BlackGetExtraCoinActivity.class, "false");
            }
        });

        imgLuckyWheel = findViewById(R.id.imgLuckyWheel);
        imgSpinButton = findViewById(R.id.imgSpinButton);

        tvSpin.setText("Spin Left: " + PrefMethods.getSpin());
        PrefMethods.bounceContinue(imgSpinButton);
        // onResume runs after onCreate and sets the final colour, white when no spins are left.
        if (PrefMethods.getSpin().equals("0")) {
            tvSpin.setTextColor(getResources().getColor(R.color.colorPrimary));
        } else {
            tvSpin.setTextColor(getResources().getColor(R.color.colorPrimary));
        }

        imgSpinButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Disabled while the click is handled. The wheel's turn re-enables it when the
                // animation ends; the other branches before the handler returns.
                imgSpinButton.setEnabled(false);

                // No spins left: plays the error sound and shows a dialog, without animating the
                // wheel.
                if (Integer.parseInt(PrefMethods.getSpin()) == 0) {

                    PrefMethods.musicPlayer(R.raw.error);

                    // String.matches needs the whole text to equal "Time Left: 00", so any other
                    // countdown text counts as the timer still running.
                    if (tvTime.getText().toString().matches("Time Left: 00")) {

                        // Timer finished but no spins remain: this dialog offers a refill
                        // (btnWatch) or closing it (btnLetter).
                        dialogOutOfSpin = new Dialog(activity, R.style.PopupDialog);
                        dialogOutOfSpin.setContentView(R.layout.layout_dialog_out_of_spin);
                        dialogOutOfSpin.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogOutOfSpin.show();

                        Button btnWatch = dialogOutOfSpin.findViewById(R.id.btnWatch);
                        Button btnLetter = dialogOutOfSpin.findViewById(R.id.btnLetter);

                        btnWatch.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {

                                PrefMethods.bounceClick(btnWatch);

                                // The loading dialog is shown and dismissed within the same click,
                                // after the spin values are written.
                                dialogAdLoad = new Dialog(activity);
                                dialogAdLoad.setContentView(R.layout.layout_dialog_ad_load);
                                dialogAdLoad.setCancelable(false);
                                dialogAdLoad.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

                                Glide
                                        .with(activity)
                                        .load(R.drawable.ic_loading_gif_transparant)
                                        .apply(new RequestOptions().centerCrop())
                                        .into(((ImageView) dialogAdLoad.findViewById(R.id.imgLoading)));

                                dialogAdLoad.show();

                                // Resets both the remaining spins and the spin count to 10.
                                PrefMethods.editor("spin", "10");
                                PrefMethods.editor("spinCount", "10");

                                dialogAdLoad.dismiss();
                                dialogOutOfSpin.dismiss();

                                tvSpin.setText("Spin Left: " + PrefMethods.getSpin());
                                tvSpin.setTextColor(getResources().getColor(R.color.colorPrimary));

                            }
                        });

                        btnLetter.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PrefMethods.bounceClick(btnLetter);
                                dialogOutOfSpin.dismiss();
                            }
                        });

                    } else {
                        // Spins are at zero and the countdown is still running, so only a wait
                        // message with an OK button is shown.
                        dialogTimer = new Dialog(activity, R.style.PopupDialog);
                        dialogTimer.setContentView(R.layout.layout_dialog_spin_timer);
                        dialogTimer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogTimer.show();

                        Button button = dialogTimer.findViewById(R.id.btnOk);
                        TextView textView = dialogTimer.findViewById(R.id.tvDescription);
                        textView.setText("Please wait until 30 seconds to finish.");

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                dialogTimer.dismiss();
                            }
                        });
                    }

                    imgSpinButton.setEnabled(true);

                } else {

                    // At least one spin remains; the wheel may turn only if the countdown has
                    // reached 00.
                    PrefMethods.bounceClick(imgSpinButton);
                    if (tvTime.getText().toString().matches("Time Left: 00")) {

                        // Example: after an earlier spin to 7100, the start angle is 7100 % 360 =
                        // 260.
                        degreeOld = degree % 360;
                        // The end angle lies between 7000 and 7359, which is over 19 full turns
                        // before the random remainder.
                        degree = random.nextInt(360) + 7000;

                        // Pivots on the image centre (0.5, 0.5 relative to itself).
                        RotateAnimation rotateAnimation = new RotateAnimation(degreeOld, degree,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f,
                                RotateAnimation.RELATIVE_TO_SELF, 0.5f);
                        rotateAnimation.setDuration(7000);
                        // Keeps the wheel at its end angle after the animation; degreeOld depends
                        // on this.
                        rotateAnimation.setFillAfter(true);
                        rotateAnimation.setInterpolator(new DecelerateInterpolator());
                        rotateAnimation.setAnimationListener(new Animation.AnimationListener() {

                            @Override
                            public void onAnimationStart(Animation animation) {
                                PrefMethods.musicPlayer(R.raw.spin_wheel);
                            }

                            // Runs once, 7000 ms after the start. All point and counter updates
                            // happen here, not at the click.
                            @Override
                            public void onAnimationEnd(Animation animation) {

                                // we check the winner
                                int point=1;
                                try {
                                    // The pointer angle is 360 minus the end angle mod 360.
                                    // Example: degree 7100 gives 7100 % 360 = 260, then 360 - 260
                                    // = 100, which falls in 75..104, index 2, label "04", so 4
                                    // points.
                                    point = Integer.parseInt(getSector(360 - (degree % 360)));
                                } catch (NumberFormatException e) {
                                    // When the angle is 1..14 no sector matches and getSector
                                    // returns null. parseInt(null) then throws
                                    // NumberFormatException, and the catch awards 1 point.
                                    point = 1;
                                }

                                // All counters are read before any write. scratchBySpin is read as
                                // one less than stored.
                                int newTempPoint = Integer.parseInt(PrefMethods.getTempPoint()) + point;
                                int spinCountPlus = Integer.parseInt(PrefMethods.getSpinCount()) + 1;
                                int countSpin = Integer.parseInt(PrefMethods.getSpin());
                                int countScratchBySpin = Integer.parseInt(PrefMethods.getScratchBySpin()) - 1;

                                PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + point));
                                PrefMethods.editor("tempPoint", String.valueOf(newTempPoint));
                                // The spin counter drops only here, at the end of the animation.
                                PrefMethods.editor("spin", String.valueOf(countSpin - 1));
                                PrefMethods.editor("spintemp", String.valueOf(Integer.parseInt(PrefMethods.getPoints("spintemp")) + point) + "");
                                PrefMethods.editor("spinCount", String.valueOf(spinCountPlus));
                                // When this write brings scratchBySpin to "0", the dialog text
                                // below mentions a scratch card.
                                PrefMethods.editor("scratchBySpin", String.valueOf(countScratchBySpin));

                                PrefMethods.toolbar(activity, getResources().getString(R.string.luckySpinner), true);

                                tvSpin.setText("Spin Left: " + PrefMethods.getSpin());
                                if (PrefMethods.getSpin().equals("0"))
                                    tvSpin.setTextColor(getResources().getColor(R.color.white));

                                PrefMethods.musicPlayer(R.raw.dialog);
                                imgSpinButton.setEnabled(true);

                                final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
                                dialog.setContentView(R.layout.layout_dialog_spin_new);

                                FrameLayout nativeContainar = dialog.findViewById(R.id.NativeContainar);
                                ImageView banner_layout = dialog.findViewById(R.id.banner_layout);
                                CommonAds commonAds = new CommonAds();

                                commonAds.ShowDialogNativeAdd(BlackSpinWheelActivity.this, nativeContainar, banner_layout);

                                dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                                // Not cancelable, so only the OK button closes the result dialog.
                                dialog.setCancelable(false);
                                dialog.show();

                                TextView textView = dialog.findViewById(R.id.tvDescription);
                                Button button = dialog.findViewById(R.id.btnOk);

                                if (firstTimeLogin.equals("true")) {
                                    button.setText("Next");
                                }

                                if (PrefMethods.getScratchBySpin().equals("0")) {
                                    textView.setText("You won " + point + " points, and get 1 scratch card!");
                                } else {
                                    textView.setText("You won " + point + " points!");
                                }

                                button.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View view) {
                                        PrefMethods.musicPlayer(R.raw.click);
                                        PrefMethods.bounceClick(button);
                                        dialog.dismiss();
                                    }
                                });

                                // The spin cooldown starts after the result is shown.
                                MainAppController.timerSpin().start();
                            }

                            @Override
                            public void onAnimationRepeat(Animation animation) {

                            }
                        });
                        imgLuckyWheel.startAnimation(rotateAnimation);

                    } else {
                        // Spins remain but the countdown is not at 00: error sound and a wait
                        // dialog with a native ad.
                        PrefMethods.musicPlayer(R.raw.error);

                        dialogTimer = new Dialog(activity, R.style.PopupDialog);
                        dialogTimer.setContentView(R.layout.layout_dialog_spin_timer);

                        FrameLayout nativeContainar = dialogTimer.findViewById(R.id.NativeContainar);
                        ImageView banner_layout = dialogTimer.findViewById(R.id.banner_layout);
                        CommonAds commonAds = new CommonAds();
                        commonAds.ShowDialogNativeAdd(BlackSpinWheelActivity.this, nativeContainar, banner_layout);


                        dialogTimer.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                        dialogTimer.show();

                        Button button = dialogTimer.findViewById(R.id.btnOk);
                        TextView textView = dialogTimer.findViewById(R.id.tvDescription);
                        textView.setText("Please wait until 30 seconds to finish.");

                        button.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                PrefMethods.musicPlayer(R.raw.click);
                                dialogTimer.dismiss();
                            }
                        });
                        imgSpinButton.setEnabled(true);
                    }

                }

                // Restarts the continuous bounce on the spin button after each tap.
                PrefMethods.bounceContinue(imgSpinButton);

            }
        });

    }

    /**
     * Runs after onCreate and on every return to this screen: white text when spins are "0",
     * colorPrimary otherwise.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (PrefMethods.getSpin().equals("0")) {
            tvSpin.setTextColor(getResources().getColor(R.color.white));
        } else {
            tvSpin.setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }

    // Maps a wheel angle to the label of the sector it falls in; sectors start half a sector past zero.
    private String getSector(int degrees) {
        // Checks sectors in index order and stops at the first range that contains degrees, or
        // after all 12.
        int i = 0;
        String text = null;

        do {
            // Sector i spans from i*30+15 up to but not including (i+1)*30+15. Example: 100 passes
            // for i=2 (75 <= 100 < 105).
            if (degrees >= (i * ((int) HALF_SECTOR * 2) + HALF_SECTOR) && degrees < ((i + 1) * ((int) HALF_SECTOR * 2) + HALF_SECTOR)) {

                try {
                    text = sectors[i];
                } catch (Exception e) {
                    System.out.println("HHH..." + e.toString());
                }

            }
            i++;
        } while (text == null && i < sectors.length);

        // Returns null for degrees below 15 or at 375 and above.
        return text;
    }

    @Override
    public void onBackPressed() {
        // Hands the back press to AllAdsKeyPlace.BackPressWithAlternate instead of the default
        // finish.
        AllAdsKeyPlace.BackPressWithAlternate(this);
    }

}
