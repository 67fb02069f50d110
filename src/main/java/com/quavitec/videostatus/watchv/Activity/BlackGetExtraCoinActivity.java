/*
 * Runs a one-time card-flip bonus: tapping up to three of six hidden cards shows a random coin
 * amount on each and flips a matching small indicator. After the third tap it adds the summed
 * coins to stored points and starts a 120-minute cooldown. onCreate first asks CheckTime whether
 * that cooldown is still running; if so it sets Display_Timer and opens the result dialog at once
 * in its "Sorry" form with a countdown. The fields counter, total_coins and time are shared:
 * onClick advances counter, generate_random_number accumulates total_coins, CheckTime fills time,
 * and display_dialog and startTimer consume them.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Dialog;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllAdsKeyPlace;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.CommonAds;

import java.util.Date;
import java.util.Random;
import java.util.concurrent.TimeUnit;

public class BlackGetExtraCoinActivity extends AppCompatActivity implements View.OnClickListener {
    /**
     * Inclusive bounds for one card's reward; generate_random_number draws from 5 to 50.
     */
    final int min = 5;
    final int max = 50;
    ImageView img_rotate, img_rotate1, img_rotate2, img_rotate3, img_rotate4, img_rotate5;
    TextView txt_rotate, txt_rotate1, txt_rotate2, txt_rotate3, txt_rotate4, txt_rotate5;
    ImageView dialog_image, option1, option2, option3;
    TextView dialog_wait_message, dialog_title, reward_text;
    LinearLayout dialog_btn;
    LinearLayout llscratch,llvideo,llspin;
    Dialog dialog;
    /**
     * Set only when onCreate finds the cooldown active; display_dialog then shows the wait variant
     * and starts the countdown.
     */
    Boolean Display_Timer = false;
    /**
     * Milliseconds left in the cooldown, written by CheckTime and passed to startTimer; it is
     * negative once the wait has passed.
     */
    long time;
    CountDownTimer timer;
    /**
     * Sum of rewards drawn in this visit; on the cooldown path no card was drawn, so
     * display_dialog adds zero.
     */
    int total_coins =0;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_get_extra_coin_activity);
        AllAdsKeyPlace.LoadInterstitialAds(BlackGetExtraCoinActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(BlackGetExtraCoinActivity.this);

        FrameLayout frameLayout = findViewById(R.id.ad_view);
        new CommonAds().NativeBannerAdd120(BlackGetExtraCoinActivity.this, frameLayout);


        PrefMethods.toolbar(this, getResources().getString(R.string.getcoin), true);

        // Uses the same preference key that rotate_animation writes after the third card, so
        // reopening the screen within 120 minutes goes straight to the wait dialog.
        if (CheckTime("get_extra_time")) {
            Display_Timer = true;
            display_dialog();
        }

        option1 = findViewById(R.id.option1);
        option2 = findViewById(R.id.option2);
        option3 = findViewById(R.id.option3);

        img_rotate = findViewById(R.id.img_rotate);
        img_rotate.setOnClickListener(this);

        img_rotate1 = findViewById(R.id.img_rotate1);
        img_rotate1.setOnClickListener(this);

        img_rotate2 = findViewById(R.id.img_rotate2);
        img_rotate2.setOnClickListener(this);

        img_rotate3 = findViewById(R.id.img_rotate3);
        img_rotate3.setOnClickListener(this);

        img_rotate4 = findViewById(R.id.img_rotate4);
        img_rotate4.setOnClickListener(this);

        img_rotate5 = findViewById(R.id.img_rotate5);
        img_rotate5.setOnClickListener(this);

        txt_rotate = findViewById(R.id.txt_rotate);
        txt_rotate1 = findViewById(R.id.txt_rotate1);
        txt_rotate2 = findViewById(R.id.txt_rotate2);
        txt_rotate3 = findViewById(R.id.txt_rotate3);
        txt_rotate4 = findViewById(R.id.txt_rotate4);
        txt_rotate5 = findViewById(R.id.txt_rotate5);

        llscratch = findViewById(R.id.llscratch);
        llvideo = findViewById(R.id.llwatch);
        llspin = findViewById(R.id.llspin);

        // Each of the three tiles plays a bounce effect and then opens another earning screen
        // through AllAdsKeyPlace.ChangeActivity.
        llscratch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(llscratch);
                AllAdsKeyPlace.ChangeActivity(BlackGetExtraCoinActivity.this, BlackScratchCardActivity.class, "false");
            }
        });

        llvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(llvideo);
                AllAdsKeyPlace.ChangeActivity(BlackGetExtraCoinActivity.this, BlackVideoSplashActivity.class, "false");
            }
        });

        llspin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrefMethods.bounceClick(llspin);
                AllAdsKeyPlace.ChangeActivity(BlackGetExtraCoinActivity.this, BlackSpinWheelActivity.class, "false");
            }
        });

    }
    // True while the 120-minute wait since the last stored time is still running
    private boolean CheckTime(String timeKey) {
        boolean flag;
        // A stored 0, the default when the key was never written, means no card round has finished
        // and no wait applies.
        long previousTime = PrefMethods.getLong(timeKey, 0L);
        if (previousTime > 0) {
            long diff = getCurrentTime() - previousTime;
            // Example: a round finished 30 minutes ago gives diff 1,800,000 ms, so time =
            // 7,200,000 - 1,800,000 = 5,400,000 ms and the wait is active; after 121 minutes time
            // is negative and the flag is false.
            time = TimeUnit.MINUTES.toMillis(120L) - diff;
            flag = time >= 0;
        } else {
            flag = false;
        }
        return flag;
    }
    private long getCurrentTime() {
        return new Date().getTime();
    }

    /**
     * Taps counted across all cards; only the first three reach the switch, and the value decides
     * in rotate_animation which indicator flips and when the round ends.
     */
    int counter=0;
    @Override
    public void onClick(View view) {

        // While the 120-minute wait runs, no card opens and nothing is counted.
        if (CheckTime("get_extra_time")) return;
        // Incremented before the check, so taps four and later still raise the count but do
        // nothing else.
        counter++;

        if(counter < 4) {
            // An opened card takes no second tap.
            view.setOnClickListener(null);
            switch (view.getId()) {
                case R.id.img_rotate:
                    txt_rotate.setVisibility(View.VISIBLE);
                    // generate_random_number also adds the drawn value to total_coins, so the
                    // labels and the final total always agree.
                    txt_rotate.setText(generate_random_number() + " coins");
                    rotate_animation(img_rotate);
                    break;


                case R.id.img_rotate1:
                    txt_rotate1.setVisibility(View.VISIBLE);
                    txt_rotate1.setText(generate_random_number() + " coins");
                    rotate_animation(img_rotate1);
                    break;


                case R.id.img_rotate2:
                    txt_rotate2.setVisibility(View.VISIBLE);
                    txt_rotate2.setText(generate_random_number() + " coins");
                    rotate_animation(img_rotate2);
                    break;


                case R.id.img_rotate3:
                    txt_rotate3.setVisibility(View.VISIBLE);
                    txt_rotate3.setText(generate_random_number() + " coins");
                    rotate_animation(img_rotate3);

                    break;
                case R.id.img_rotate4:
                    txt_rotate4.setVisibility(View.VISIBLE);
                    txt_rotate4.setText(generate_random_number() + " coins");
                    rotate_animation(img_rotate4);

                    break;
                case R.id.img_rotate5:
                    txt_rotate5.setVisibility(View.VISIBLE);
                    txt_rotate5.setText(generate_random_number() + " coins");
                    rotate_animation(img_rotate5);
                    break;
            }


        }
    }
    private int generate_random_number() {
        Random random = new Random();
        // nextInt(46) yields 0 to 45, plus 5 gives 5 to 50 inclusive; three cards therefore total
        // between 15 and 150.
        int reward = random.nextInt(max - min + 1) + min;
        total_coins += reward;
        return reward;
    }


    private void rotate_animation(ImageView v) {

        // Flip effect: shrink the width to zero, swap in the opened-card image at the midpoint,
        // then grow back; oa2 starts only from oa1's end listener, so the swap happens while the
        // card is flat.
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(v, "scaleX", 0f, 1f);
        oa1.setInterpolator(new DecelerateInterpolator());
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setImageResource(R.drawable.ic_card_opened);
                oa2.start();
            }
        });
        oa1.start();
        // onClick has already incremented counter, so 1 and 2 flip the first two indicators and
        // any other value (only 3 reaches here) ends the round.
        if(counter==1){
            rotate_small_animation(option1);
        }else if(counter==2){
            rotate_small_animation(option2);
        }else{
            rotate_small_animation(option3);
            // Saving the time before showing the dialog starts the 120-minute cooldown that
            // CheckTime reads on the next visit.
            PrefMethods.putLong("get_extra_time", getCurrentTime());
            display_dialog();
        }
    }
    private void display_dialog() {
        // A new Dialog is built on every call, and the view fields below are reassigned to its
        // views.
        dialog = new Dialog(BlackGetExtraCoinActivity.this,R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.bjp_dialog);
        AllAdsKeyPlace.LoadInterstitialAds(BlackGetExtraCoinActivity.this);
        FrameLayout nativeAdContainer =  dialog.findViewById(R.id.NativeContainar);
        ImageView imgDialogNative = dialog.findViewById(R.id.banner_layout);
        new CommonAds().ShowDialogNativeAdd(BlackGetExtraCoinActivity.this, nativeAdContainer,imgDialogNative);

        // Stretches the dialog window to fill the screen.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

        // Back press cannot close it; only dialog_btn dismisses it.
        dialog.setCancelable(false);
        dialog_image = dialog.findViewById(R.id.dialog_image);
        reward_text = dialog.findViewById(R.id.reward_text);
        dialog_title = dialog.findViewById(R.id.dialog_title);
        dialog_wait_message = dialog.findViewById(R.id.dialog_wait_message);
        dialog_btn = dialog.findViewById(R.id.dialog_btn);
        reward_text.setText("You have earned " + total_coins + " Coins");
        // Points are stored as strings, so each value is parsed, increased by total_coins and
        // written back; the stored strings must hold integers or parseInt throws. Both "point" and
        // "Extratemp" receive the same amount.
        PrefMethods.editor("point", String.valueOf(Integer.parseInt(PrefMethods.getPoints()) + total_coins));
        PrefMethods.editor("Extratemp", String.valueOf(Integer.parseInt(PrefMethods.getPoints("Extratemp")) + total_coins));


        if (Display_Timer) {
            dialog_title.setText("Sorry");
            dialog_wait_message.setVisibility(View.VISIBLE);
            dialog_wait_message.setText("Please try after");
            dialog_image.setImageResource(R.drawable.ic_sorry_emoji);
            // Counts down from the remaining cooldown, ticking once per second into reward_text.
            startTimer(time, 1000);
        }
        dialog_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                dialog.dismiss();

            }
        });

        dialog.show();
    }
    public void startTimer(long time, long intervals) {

        timer = new CountDownTimer(time, intervals) {
            public void onTick(long millisUntilFinished) {

                // Example: 5,400,000 ms gives 5400 s, hours = 1, remainingSeconds = 1800, minutes = 30,
                // seconds = 0, shown as "1:30:0" with no zero padding.
                int seconds = (int) (millisUntilFinished / 1000);

                int hours = seconds / (60 * 60);
                int remainingSeconds = seconds - (hours * 60 * 60);
                int minutes = remainingSeconds / 60;
                seconds = remainingSeconds - (minutes * 60);

                reward_text.setText(hours + ":" + minutes + ":" + seconds);

            }

            public void onFinish() {
                reward_text.setText("00:00:00");
                cancel();
            }

        }.start();
    }
    /**
     * Same flip as rotate_animation, but for the small indicators and with a different final
     * image; it does not touch counter or end the round.
     */
    private void rotate_small_animation(ImageView v) {
        ObjectAnimator oa1 = ObjectAnimator.ofFloat(v, "scaleX", 1f, 0f);
        ObjectAnimator oa2 = ObjectAnimator.ofFloat(v, "scaleX", 0f, 1f);
        oa1.setInterpolator(new DecelerateInterpolator());
        oa2.setInterpolator(new AccelerateDecelerateInterpolator());
        oa1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                v.setImageResource(R.drawable.ectra1);
                oa2.start();
            }
        });
        oa1.start();
    }

    /**
     * Uses the default back handling; the cooldown is saved only if the third card was opened.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) timer.cancel();
    }
}
