/*
 * Sets up the application at startup: it writes default counters into the "UserData" preferences
 * when they are absent and keeps a static context and instance for other classes. Its static
 * factory methods build CountDownTimer objects that show countdown text and switch buttons on and
 * off. Some take their views as parameters, while others write to static view fields of the
 * spin-wheel and scratch-card activities, which must be set before the first tick. Timers are
 * returned unstarted, so callers must call start(). The video-ad ones disable their layout as soon
 * as they are built, not when started.
 */
package com.quavitec.videostatus.watchv.EarnCommonMoney;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.multidex.MultiDex;

import com.quavitec.videostatus.watchv.Activity.BlackScratchCardActivity;
import com.quavitec.videostatus.watchv.Activity.BlackSpinWheelActivity;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.model.getLanguage.LangItem;

import java.util.ArrayList;
import java.util.concurrent.TimeUnit;

public class MainAppController extends Application implements Application.ActivityLifecycleCallbacks {
    private static MainAppController mInstance;
    /**
     * Set only on the first onCreate; the timers use it to resolve colors.
     */
    private static Context context;

    /**
     * setLanguages replaces this list, and getLanguages returns the same object, not a copy.
     */
    public ArrayList<LangItem> Vlanguages = new ArrayList<>();
    public static boolean isLanguageApiLoaded, isCategoryApiLoaded, isFullScreenApiLoaded;

    @Override
    public void onCreate() {
        super.onCreate();


        mInstance = this;
        if (context == null) {
            context = this;
        }

        // Registers this class for activity lifecycle callbacks, but every callback below is
        // empty.
        registerActivityLifecycleCallbacks(this);

        try {
            // Each default has its own try block, so a failure on one key does not skip the rest.
            // Existing values are never overwritten, so stored counts survive restarts.
            if (!PrefMethods.sharedPreferences("UserData").contains("spin")) {
                PrefMethods.editor("spin", "10");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!PrefMethods.sharedPreferences("UserData").contains("scratch")) {
                PrefMethods.editor("scratch", "10");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            if (!PrefMethods.sharedPreferences("UserData").contains("scratchBySpin")) {
                PrefMethods.editor("scratchBySpin", "5");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            if (!PrefMethods.sharedPreferences("UserData").contains("tempPoint")) {
                PrefMethods.editor("tempPoint", "0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public static Context getContext() {
        return context;
    }

    /**
     * Counts down 30 seconds in 1 second ticks on the spin-wheel activity's static time label.
     */
    public static CountDownTimer timerSpin() {

        return new CountDownTimer(1000 * 30, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {


                BlackSpinWheelActivity.tvTime.setTextColor(getContext().getResources().getColor(R.color.white));


                // Keeps only the seconds within the current minute, padded to two digits: 125000
                // ms gives 125 - 120 = 5, shown as "05".
                String hms = String.format("%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );
                BlackSpinWheelActivity.tvTime.setText("Time Left: " + hms);
            }

            @Override
            public void onFinish() {

                BlackSpinWheelActivity.tvTime.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));

                BlackSpinWheelActivity.tvTime.setText("Time Left: 00");

            }

        };
    }

    /**
     * Like timerSpin, but drives the given button: narrower padding while counting, wider padding
     * and the text "Spin" when done.
     */
    public static CountDownTimer timerSlotSpin(Button spinButton) {

        return new CountDownTimer(1000 * 30, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {


                spinButton.setPadding(40, 0, 40, 0);
                spinButton.setTextColor(getContext().getResources().getColor(R.color.white));


                String hms = String.format("%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );
                spinButton.setText("Time Left: " + hms);
            }

            @Override
            public void onFinish() {

                spinButton.setPadding(80, 0, 80, 0);
                spinButton.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));

                spinButton.setText("Spin");
            }

        };
    }

    public static CountDownTimer timerVideoAd_spin() {
        BlackSpinWheelActivity.llWatchVideoAds.setEnabled(false);

        // 300 seconds, but the text shows only the seconds within the current minute: 299000 ms
        // gives 299 - 240 = 59, shown as "59".
        return new CountDownTimer(1000 * 300, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                String hms = String.format("%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );
                BlackSpinWheelActivity.tvWatchVideoAd.setText("Watch Video Ads: " + hms);
            }

            @Override
            public void onFinish() {

                BlackSpinWheelActivity.tvWatchVideoAd.setText("Watch Video Ads");
                BlackSpinWheelActivity.llWatchVideoAds.setEnabled(true);


            }

        };
    }

    /**
     * Same 300 second countdown as timerVideoAd_spin, but on the layout and text passed in; the
     * layout stays disabled until onFinish.
     */
    public static CountDownTimer timerVideoAd_Slot(LinearLayout ll, TextView tv) {
        ll.setEnabled(false);

        return new CountDownTimer(1000 * 300, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                String hms = String.format("%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );
                tv.setText("Watch Video Ads: " + hms);
            }

            @Override
            public void onFinish() {

                tv.setText("Watch Video Ads");
                ll.setEnabled(true);


            }

        };
    }

    /**
     * Same as timerVideoAd_spin, but on the scratch-card activity's static watch-video views.
     */
    public static CountDownTimer timerVideoAd_scratch() {
        BlackScratchCardActivity.llWatchVideo.setEnabled(false);

        return new CountDownTimer(1000 * 300, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {

                String hms = String.format("%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );
                BlackScratchCardActivity.tvWatchVideo.setText("Watch Video Ads: " + hms);
            }

            @Override
            public void onFinish() {

                BlackScratchCardActivity.tvWatchVideo.setText("Watch Video Ads");
                BlackScratchCardActivity.llWatchVideo.setEnabled(true);


            }

        };
    }

    /**
     * On every tick it hides the card and the watch button and shows the waiting message, so the
     * card cannot be scratched for 30 seconds.
     */
    public static CountDownTimer timerScratch() {

        return new CountDownTimer(1000 * 30, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                BlackScratchCardActivity.llMessage.setVisibility(View.VISIBLE);
                BlackScratchCardActivity.btnWatch.setVisibility(View.GONE);
                BlackScratchCardActivity.mScratchCard.setVisibility(View.GONE);


                BlackScratchCardActivity.tvTimeScratch.setTextColor(getContext().getResources().getColor(R.color.white));


                String hms = String.format("%02d",
                        TimeUnit.MILLISECONDS.toSeconds(millisUntilFinished) - TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(millisUntilFinished))
                );
                BlackScratchCardActivity.tvMessage.setText("Please wait until " + hms + " seconds to finish.");
                BlackScratchCardActivity.tvTimeScratch.setText("Time Left: " + hms);
            }

            @Override
            public void onFinish() {

                // The remaining count is compared as the string "0". When none are left, the watch
                // button comes back and the card stays hidden; otherwise the card is shown again.
                if (PrefMethods.getScratch().equals("0")) {
                    BlackScratchCardActivity.tvMessage.setText("You have 0 scratch left, Please watch video to get more scratch.");
                    BlackScratchCardActivity.btnWatch.setVisibility(View.VISIBLE);
                    BlackScratchCardActivity.mScratchCard.setVisibility(View.GONE);
                } else {
                    BlackScratchCardActivity.llMessage.setVisibility(View.GONE);
                    BlackScratchCardActivity.mScratchCard.setVisibility(View.VISIBLE);
                }


                // Runs on both branches, so the card is cleared whether or not it becomes visible.
                BlackScratchCardActivity.mScratchCard.clearCanvas();

                BlackScratchCardActivity.tvTimeScratch.setTextColor(getContext().getResources().getColor(R.color.colorPrimary));

                BlackScratchCardActivity.tvTimeScratch.setText("Time Left: 00");

            }

        };
    }

    /**
     * Returns the instance stored in onCreate, or null if called before then.
     */
    public static synchronized MainAppController getInstance() {
        return mInstance;
    }

    /**
     * Runs before onCreate, so MultiDex is installed before the preference defaults are written.
     */
    @Override
    public void attachBaseContext(Context base) {
        super.attachBaseContext(base);

        MultiDex.install(this);
    }

    public ArrayList<LangItem> getLanguages() {
        return Vlanguages;
    }

    public void setLanguages(ArrayList<LangItem> languages) {
        this.Vlanguages = languages;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }
}
