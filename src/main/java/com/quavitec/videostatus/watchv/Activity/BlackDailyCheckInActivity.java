/*
 * Runs a seven-day check-in streak. When the screen opens, it formats today's and yesterday's
 * dates and compares them with the stored check-in date. It clears the stored day flags once a
 * full week is done or a day was skipped, then enables the first day whose flag is missing. If a
 * check-in already happened today, it enables none. Tapping the enabled day credits its reward to
 * the "point" and "tempPoint" counters, stores the day flag and today's date, restyles that tile
 * and opens a reward dialog. selectedDays paints all seven tiles from the stored flags.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllAdsKeyPlace;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.CommonAds;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Activity for the daily check-in screen. The day flags "day1".."day7" and the "checkInDate" key
 * in the "UserData" preferences are the only state carried between visits; every enable and paint
 * decision is rebuilt from them in onCreate.
 */
public class BlackDailyCheckInActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Holds this same activity and is used as the context for resource lookups and the reward
     * dialog.
     */
    private Activity activity;

    /**
     * One tappable tile per streak day. onCreate enables at most one of them per visit, so onClick
     * is only reached for the day that is due.
     */
    private TextView tvDay1, tvDay2, tvDay3, tvDay4, tvDay5, tvDay6, tvDay7;

    /**
     * Each day has a title text and an image in the same spot, and exactly one of the two is
     * visible: the title while unclaimed, the image once claimed.
     */
    private TextView tvTitle1, tvTitle2, tvTitle3, tvTitle4, tvTitle5, tvTitle6, tvTitle7;
    private ImageView imgTitle1, imgTitle2, imgTitle3, imgTitle4, imgTitle5, imgTitle6, imgTitle7;
    LinearLayout llscratch, llspin, llvideo;
    FirebaseAnalytics firebaseAnalytics;
    /**
     * Both are built in the "dd-MMM-yyyy" pattern and compared with the stored check-in date by
     * plain string equality. They are computed once in onCreate, so a claim stores the date from
     * when the screen was opened.
     */
    private String currentDate, previousDate;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_daily_check_in_activity);

        activity = this;
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);
        // This is the same "UserData" store that is queried below with contains for the day keys.
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(activity, getResources().getString(R.string.dailyCheck), true);
        RelativeLayout layout = findViewById(R.id.BannerAdsContainer);
        ImageView imgAds = findViewById(R.id.imgAds);
        FrameLayout frameLayout = findViewById(R.id.NativeAdsContainer);
        new CommonAds().NativeAdd(this, frameLayout, imgAds);
        FrameLayout adView = findViewById(R.id.ad_view);
        new CommonAds().NativeBannerAdd120(this,adView);

        tvDay1 = findViewById(R.id.tvDay1);
        tvDay2 = findViewById(R.id.tvDay2);
        tvDay3 = findViewById(R.id.tvDay3);
        tvDay4 = findViewById(R.id.tvDay4);
        tvDay5 = findViewById(R.id.tvDay5);
        tvDay6 = findViewById(R.id.tvDay6);
        tvDay7 = findViewById(R.id.tvDay7);

        tvTitle1 = findViewById(R.id.tvTitle1);
        tvTitle2 = findViewById(R.id.tvTitle2);
        tvTitle3 = findViewById(R.id.tvTitle3);
        tvTitle4 = findViewById(R.id.tvTitle4);
        tvTitle5 = findViewById(R.id.tvTitle5);
        tvTitle6 = findViewById(R.id.tvTitle6);
        tvTitle7 = findViewById(R.id.tvTitle7);

        imgTitle1 = findViewById(R.id.imgTitle1);
        imgTitle2 = findViewById(R.id.imgTitle2);
        imgTitle3 = findViewById(R.id.imgTitle3);
        imgTitle4 = findViewById(R.id.imgTitle4);
        imgTitle5 = findViewById(R.id.imgTitle5);
        imgTitle6 = findViewById(R.id.imgTitle6);
        imgTitle7 = findViewById(R.id.imgTitle7);


        // All seven tiles share this activity as listener; whether a tap can happen depends on the
        // enabled state set below.
        tvDay1.setOnClickListener(this);
        tvDay2.setOnClickListener(this);
        tvDay3.setOnClickListener(this);
        tvDay4.setOnClickListener(this);
        tvDay5.setOnClickListener(this);
        tvDay6.setOnClickListener(this);
        tvDay7.setOnClickListener(this);

        // The MMM part is a month abbreviation from the default locale. Stored and freshly
        // formatted dates therefore only match when produced under the same pattern and locale.
        @SuppressLint("SimpleDateFormat")
        SimpleDateFormat dateFormat = new SimpleDateFormat("dd-MMM-yyyy");

        Date date = Calendar.getInstance().getTime();
        currentDate = dateFormat.format(date);

        // Calendar.add with DATE rolls across month and year boundaries, so the first day of a
        // month yields the last day of the previous month as yesterday.
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -1);
        previousDate = dateFormat.format(cal.getTime());

        // Already claimed today: every tile is disabled and none is animated, although
        // selectedDays below still paints the claimed ones grey.
        if (PrefMethods.getCheckInDate().equals(currentDate)) {
            tvDay1.setEnabled(false);
            tvDay2.setEnabled(false);
            tvDay3.setEnabled(false);
            tvDay4.setEnabled(false);
            tvDay5.setEnabled(false);
            tvDay6.setEnabled(false);
            tvDay7.setEnabled(false);

        } else {

            // Start over after a full week or when yesterday was missed
            if (PrefMethods.sharedPreferences("UserData").contains("day7")) {
                // A stored "day7" means the last streak finished, so all flags are dropped and the
                // next claim counts as day 1 again.
                removeAllDays();
            } else if (!PrefMethods.getCheckInDate().equals(previousDate)) {
                removeAllDays();
            }
            // Picks the first missing flag in order. For example, with "day1" and "day2" stored
            // but not "day3", only tvDay3 is enabled and given the continuing bounce, while the
            // other six are disabled.
            if (!PrefMethods.sharedPreferences("UserData").contains("day1")) {
                tvDay1.setEnabled(true);
                PrefMethods.bounceContinue(tvDay1);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(false);

            } else if (!PrefMethods.sharedPreferences("UserData").contains("day2")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(true);
                PrefMethods.bounceContinue(tvDay2);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(false);

            } else if (!PrefMethods.sharedPreferences("UserData").contains("day3")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(true);
                PrefMethods.bounceContinue(tvDay3);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(false);

            } else if (!PrefMethods.sharedPreferences("UserData").contains("day4")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(true);
                PrefMethods.bounceContinue(tvDay4);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(false);

            } else if (!PrefMethods.sharedPreferences("UserData").contains("day5")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(true);
                PrefMethods.bounceContinue(tvDay5);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(false);

            } else if (!PrefMethods.sharedPreferences("UserData").contains("day6")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(true);
                PrefMethods.bounceContinue(tvDay6);
                tvDay7.setEnabled(false);

            } else if (!PrefMethods.sharedPreferences("UserData").contains("day7")) {
                tvDay1.setEnabled(false);
                tvDay2.setEnabled(false);
                tvDay3.setEnabled(false);
                tvDay4.setEnabled(false);
                tvDay5.setEnabled(false);
                tvDay6.setEnabled(false);
                tvDay7.setEnabled(true);
                PrefMethods.bounceContinue(tvDay7);

            }
        }
        // These three tiles are shortcuts that open the scratch card, video and spin wheel screens
        // through AllAdsKeyPlace.ChangeActivity, each passing "false".
        llscratch = findViewById(R.id.scratchll);
        llspin = findViewById(R.id.spinll);
        llvideo = findViewById(R.id.videoll);

        llscratch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llscratch);
                AllAdsKeyPlace.ChangeActivity(BlackDailyCheckInActivity.this, BlackScratchCardActivity.class, "false");
            }
        });
        llvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llvideo);
                AllAdsKeyPlace.ChangeActivity(BlackDailyCheckInActivity.this, BlackVideoSplashActivity.class, "false");
            }
        });
        llspin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(llspin);
                AllAdsKeyPlace.ChangeActivity(BlackDailyCheckInActivity.this, BlackSpinWheelActivity.class, "false");

            }
        });

        // Runs after the reset step, so tiles whose flags were just removed are painted as
        // unclaimed.
        selectedDays();
    }

    /**
     * Handles a tap on the enabled day tile. Rewards rise by 5 per day, from 10 on day 1 to 40 on
     * day 7, which is 175 for a full week. Each amount is added to both the "point" and
     * "tempPoint" counters.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tvDay1:
                // Both stored counters are kept as strings and parsed here; a stored value that is
                // not a whole number makes Integer.parseInt throw NumberFormatException. Example:
                // a "point" of "100" becomes 110 after day 1.
                int point1 = Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt("10");
                int tempPoint1 = Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt("10");

                // Writing the day flag and today's date together is what makes the next visit
                // either disable every tile (same day) or continue the streak (next day).
                PrefMethods.setDay("day1", true);
                PrefMethods.editor("checkInDate", currentDate);

                PrefMethods.editor("point", String.valueOf(point1));
                PrefMethods.editor("tempPoint", String.valueOf(tempPoint1));
                // Stops the animation set on this tile in onCreate, then disables the tile and
                // applies the same claimed styling that selectedDays uses. This avoids repainting
                // all seven tiles.
                tvDay1.clearAnimation();
                tvDay1.setEnabled(false);
                tvDay1.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay1.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle1.setVisibility(View.GONE);
                imgTitle1.setVisibility(View.VISIBLE);

                // The amount passed is only for display; the points were already saved above.
                pointDialog("10");
                break;

            // Day 2 credits 15 points, following the same save-then-restyle steps as day 1.
            case R.id.tvDay2:
                int point2 = Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt("15");
                int tempPoint2 = Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt("15");

                PrefMethods.setDay("day2", true);
                PrefMethods.editor("checkInDate", currentDate);

                PrefMethods.editor("point", String.valueOf(point2));
                PrefMethods.editor("tempPoint", String.valueOf(tempPoint2));

                tvDay2.clearAnimation();
                tvDay2.setEnabled(false);
                tvDay2.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay2.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle2.setVisibility(View.GONE);
                imgTitle2.setVisibility(View.VISIBLE);

                pointDialog("15");
                break;

            // Day 3 credits 20 points.
            case R.id.tvDay3:
                int point3 = Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt("20");

                int tempPoint3 = Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt("20");
                PrefMethods.setDay("day3", true);
                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(point3));
                PrefMethods.editor("tempPoint", String.valueOf(tempPoint3));
                tvDay3.clearAnimation();
                tvDay3.setEnabled(false);
                tvDay3.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay3.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle3.setVisibility(View.GONE);
                imgTitle3.setVisibility(View.VISIBLE);

                pointDialog("20");
                break;

            // Day 4 credits 25 points.
            case R.id.tvDay4:
                int point4 = Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt("25");
                int tempPoint4 = Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt("25");


                PrefMethods.setDay("day4", true);
                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(point4));
                PrefMethods.editor("tempPoint", String.valueOf(tempPoint4));

                tvDay4.clearAnimation();
                tvDay4.setEnabled(false);
                tvDay4.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay4.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle4.setVisibility(View.GONE);
                imgTitle4.setVisibility(View.VISIBLE);

                pointDialog("25");
                break;

            // Day 5 credits 30 points.
            case R.id.tvDay5:
                int point5 = Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt("30");
                int tempPoint5 = Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt("30");


                PrefMethods.setDay("day5", true);

                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(point5));
                PrefMethods.editor("tempPoint", String.valueOf(tempPoint5));

                tvDay5.clearAnimation();
                tvDay5.setEnabled(false);
                tvDay5.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay5.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle5.setVisibility(View.GONE);
                imgTitle5.setVisibility(View.VISIBLE);

                pointDialog("30");
                break;

            // Day 6 credits 35 points.
            case R.id.tvDay6:
                int point6 = Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt("35");
                int tempPoint6 = Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt("35");


                PrefMethods.setDay("day6", true);

                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(point6));
                PrefMethods.editor("tempPoint", String.valueOf(tempPoint6));
                tvDay6.clearAnimation();
                tvDay6.setEnabled(false);
                tvDay6.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay6.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle6.setVisibility(View.GONE);
                imgTitle6.setVisibility(View.VISIBLE);

                pointDialog("35");
                break;

            // Day 7 credits 40 points. Storing "day7" makes the next visit on a new day clear all
            // flags and restart at day 1.
            case R.id.tvDay7:
                int point7 = Integer.parseInt(PrefMethods.getPoints()) + Integer.parseInt("40");
                int tempPoint7 = Integer.parseInt(PrefMethods.getTempPoint()) + Integer.parseInt("40");


                PrefMethods.setDay("day7", true);

                PrefMethods.editor("checkInDate", currentDate);
                PrefMethods.editor("point", String.valueOf(point7));
                PrefMethods.editor("tempPoint", String.valueOf(tempPoint7));
                tvDay7.clearAnimation();
                tvDay7.setEnabled(false);
                tvDay7.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
                tvDay7.setTextColor(activity.getResources().getColor(R.color.black));
                tvTitle7.setVisibility(View.GONE);
                imgTitle7.setVisibility(View.VISIBLE);

                pointDialog("40");
                break;

            default:
                break;
        }
        // Repeats the toolbar setup from onCreate after the stored points have changed. This runs
        // for every click routed here, including the default branch.
        PrefMethods.toolbar(activity, getResources().getString(R.string.dailyCheck), true);

        // Logs a "DC" analytics event with ButtonClick set to "daily_check" after each click
        // handled by this method.
        Bundle params = new Bundle();
        params.putString("ButtonClick", "daily_check");
        firebaseAnalytics.logEvent("DC", params);

    }

    /**
     * Removes each day flag that is present and leaves "checkInDate" untouched. Because of that, a
     * same-day revisit is still recognised after a reset. Calling it with no flags stored changes
     * nothing.
     */
    public void removeAllDays() {

        if (PrefMethods.sharedPreferences("UserData").contains("day1")) {
            PrefMethods.removeDay("day1");
        }

        if (PrefMethods.sharedPreferences("UserData").contains("day2")) {
            PrefMethods.removeDay("day2");
        }

        if (PrefMethods.sharedPreferences("UserData").contains("day3")) {
            PrefMethods.removeDay("day3");
        }

        if (PrefMethods.sharedPreferences("UserData").contains("day4")) {
            PrefMethods.removeDay("day4");
        }

        if (PrefMethods.sharedPreferences("UserData").contains("day5")) {
            PrefMethods.removeDay("day5");
        }

        if (PrefMethods.sharedPreferences("UserData").contains("day6")) {
            PrefMethods.removeDay("day6");
        }

        if (PrefMethods.sharedPreferences("UserData").contains("day7")) {
            PrefMethods.removeDay("day7");
        }


    }

    /**
     * Paints each of the seven tiles from its stored flag. A claimed day gets a lightGray
     * background filter, black text and its image shown. An unclaimed day gets the daily colour,
     * white text and its title shown. It never changes which tile is enabled.
     */
    public void selectedDays() {
        if (PrefMethods.sharedPreferences("UserData").contains("day1")) {

            tvDay1.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay1.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle1.setVisibility(View.GONE);
            imgTitle1.setVisibility(View.VISIBLE);
        } else {
            tvDay1.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            tvDay1.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle1.setVisibility(View.VISIBLE);
            imgTitle1.setVisibility(View.GONE);
        }

        // Same claimed/unclaimed painting rule as day 1, applied to day 2.
        if (PrefMethods.sharedPreferences("UserData").contains("day2")) {

            tvDay2.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay2.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle2.setVisibility(View.GONE);
            imgTitle2.setVisibility(View.VISIBLE);
        } else {
            tvDay2.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            tvDay2.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle2.setVisibility(View.VISIBLE);
            imgTitle2.setVisibility(View.GONE);

        }

        // Same painting rule for day 3.
        if (PrefMethods.sharedPreferences("UserData").contains("day3")) {

            tvDay3.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay3.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle3.setVisibility(View.GONE);
            imgTitle3.setVisibility(View.VISIBLE);
        } else {
            tvDay3.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            tvDay3.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle3.setVisibility(View.VISIBLE);
            imgTitle3.setVisibility(View.GONE);
        }

        // Same painting rule for day 4.
        if (PrefMethods.sharedPreferences("UserData").contains("day4")) {

            tvDay4.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay4.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle4.setVisibility(View.GONE);
            imgTitle4.setVisibility(View.VISIBLE);
        } else {
            tvDay4.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            tvDay4.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle4.setVisibility(View.VISIBLE);
            imgTitle4.setVisibility(View.GONE);
        }

        // Same painting rule for day 5.
        if (PrefMethods.sharedPreferences("UserData").contains("day5")) {

            tvDay5.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay5.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle5.setVisibility(View.GONE);
            imgTitle5.setVisibility(View.VISIBLE);
        } else {
            tvDay5.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            tvDay5.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle5.setVisibility(View.VISIBLE);
            imgTitle5.setVisibility(View.GONE);
        }

        // Same painting rule for day 6.
        if (PrefMethods.sharedPreferences("UserData").contains("day6")) {

            tvDay6.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay6.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle6.setVisibility(View.GONE);
            imgTitle6.setVisibility(View.VISIBLE);
        } else {
            tvDay6.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            tvDay6.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle6.setVisibility(View.VISIBLE);
            imgTitle6.setVisibility(View.GONE);
        }

        // Same painting rule for day 7, the tile whose flag triggers the weekly reset.
        if (PrefMethods.sharedPreferences("UserData").contains("day7")) {

            tvDay7.getBackground().setColorFilter(activity.getResources().getColor(R.color.lightGray), PorterDuff.Mode.SRC_ATOP);
            tvDay7.setTextColor(activity.getResources().getColor(R.color.black));
            tvTitle7.setVisibility(View.GONE);
            imgTitle7.setVisibility(View.VISIBLE);
        } else {
            tvDay7.getBackground().setColorFilter(activity.getResources().getColor(R.color.daily), PorterDuff.Mode.SRC_ATOP);
            tvDay7.setTextColor(activity.getResources().getColor(R.color.white));
            tvTitle7.setVisibility(View.VISIBLE);
            imgTitle7.setVisibility(View.GONE);
        }

    }

    /**
     * Shows the reward message in a popup styled dialog that also hosts a native ad. Pressing OK
     * plays the click sound and closes it. The points argument is inserted into the text as given.
     */
    public void pointDialog(String points) {
        final Dialog dialog = new Dialog(activity, R.style.PopupDialog);
        dialog.setContentView(R.layout.layout_dialog_spin);
        // Loads another interstitial each time a reward dialog opens, alongside the one loaded in
        // onCreate.
        AllAdsKeyPlace.LoadInterstitialAds(this);
        FrameLayout frameLayout = dialog.findViewById(R.id.NativeContainar);
        ImageView banner_layout = dialog.findViewById(R.id.banner_layout);
        new CommonAds().ShowDialogNativeAdd(this, frameLayout, banner_layout);

        // The transparent window background lets the dialog layout's own shape show instead of the
        // default dialog frame.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        // Not cancelable, so back presses and outside touches do not close it; the OK button is
        // the only way out.
        dialog.setCancelable(false);
        dialog.show();

        TextView textView = dialog.findViewById(R.id.tvDescription);

        Button btnOk = dialog.findViewById(R.id.btnOk);

        // For example, a day 4 claim shows "You got 25 points! Press Ok.".
        textView.setText("You got " + points + " points! Press Ok.");

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                PrefMethods.bounceClick(btnOk);
                PrefMethods.musicPlayer(R.raw.click);
                dialog.dismiss();
            }
        });
    }

    /**
     * Hands back navigation entirely to AllAdsKeyPlace.BackPressWithAlternate without calling
     * super, so whether the screen closes depends on that method.
     */
    @Override
    public void onBackPressed() {
        AllAdsKeyPlace.BackPressWithAlternate(this);
    }
}
