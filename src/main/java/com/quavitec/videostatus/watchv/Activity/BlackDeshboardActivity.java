/*
 * Runs the main dashboard screen of the app. On create it loads and shows an interstitial ad, puts
 * a native banner into the ad frame and wires every tile, plus the freeloan view, to onClick.
 * onClick opens the matching screen through AllAdsKeyPlace.ChangeActivity, but only while the
 * network is connected. A horizontal list is filled from entries in the bundled paid_user.json
 * asset and scrolls on its own: a main-thread Handler reposts a small scroll step, and on reaching
 * the last item the list is rewound to the start. onResume and onPostResume both refresh the
 * points, number, name and photo shown from PrefMethods.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.quavitec.videostatus.watchv.AllAdapter.MoneyAdapter;
import com.quavitec.videostatus.watchv.EarnAllModel.ModelVideoVadhareApp;
import com.quavitec.videostatus.watchv.EarnAllModel.RecentPaymentDetails;
import com.quavitec.videostatus.watchv.EarnCommonMoney.EndlessRecyclerOnScrollListener;
import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.SlotMachine.SlotMainActivity;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllAdsKeyPlace;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.CommonAds;

import de.hdodenhof.circleimageview.CircleImageView;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlackDeshboardActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Every one of these tiles has this activity as its click listener, so onClick tells them
     * apart by view id.
     */
    private LinearLayout
            llVideoStatus, llLuckySpinner, llDailyCheck, ll_ScratchCard, llGetCoin, ll_RateUs, ll_Invite, ll_NewOffers, ll_MyProfile,  ll_SlotMachine;
    private TextView txtUserName, tvNumber, tvPoints;
    CircleImageView dp;
    /**
     * Set to false at the end of onCreate; nothing else in this class reads it.
     */
    boolean FirstTime = true;

    private Activity activity;
    LinearLayout llFreeLoan;

    // Payment User
    private RecyclerView rvRecentPayment;
    /**
     * Delay in milliseconds between auto-scroll steps. With pixelsToMove at 10, up to 10 px are
     * asked for every 10 ms, about 1000 px a second.
     */
    private long duration = 10;
    /**
     * Only onLoadMore appends to this list; the adapter on screen is built from
     * mArrayListModelVideo instead.
     */
    private ArrayList<RecentPaymentDetails> listRecentPayment = new ArrayList<>();
    private int pixelsToMove = 10;
    private LinearLayoutManager linearLayoutManager;
    private Handler handler;
    MoneyAdapter payment_adapter;
    /**
     * Filled by getPaidUser and handed to MoneyAdapter. The adapter is reattached with this same
     * list each time the auto-scroll rewinds.
     */
    public ArrayList<ModelVideoVadhareApp> mArrayListModelVideo = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_deshboard_activity);

        activity = this;

        // The ad is loaded first and then shown in the same onCreate call, before any view is
        // bound.
        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        // The "UserData" preferences are selected here, before any PrefMethods getter in this
        // class is called.
        PrefMethods.sharedPreferences("UserData");


        // The parsed value is not kept. The call throws NumberFormatException if the stored temp
        // point is not an integer string.
        Integer.parseInt(PrefMethods.getTempPoint());

        txtUserName = findViewById(R.id.txtUserName);
        tvNumber = findViewById(R.id.number);

        tvPoints = findViewById(R.id.tvPoints);
        dp = findViewById(R.id.dp);


        FrameLayout frameLayout = findViewById(R.id.ad_view);
        // Fills the ad_view frame with a native banner.
        new CommonAds().NativeBannerAdd120(this, frameLayout);


        llVideoStatus = findViewById(R.id.llVideoStatus);
        llLuckySpinner = findViewById(R.id.llLuckySpinner);
        llDailyCheck = findViewById(R.id.llDailyCheck);
        ll_ScratchCard = findViewById(R.id.ll_ScratchCard);
        llGetCoin = findViewById(R.id.llGetCoin);
        ll_RateUs = findViewById(R.id.ll_RateUs);
        ll_Invite = findViewById(R.id.ll_Invite);
        ll_NewOffers = findViewById(R.id.ll_NewOffers);
        ll_MyProfile = findViewById(R.id.ll_MyProfile);
        ll_SlotMachine = findViewById(R.id.ll_SlotMachine);


        llVideoStatus.setOnClickListener(this);
        llGetCoin.setOnClickListener(this);
        llLuckySpinner.setOnClickListener(this);
        llDailyCheck.setOnClickListener(this);
        ll_ScratchCard.setOnClickListener(this);
        ll_RateUs.setOnClickListener(this);
        ll_Invite.setOnClickListener(this);
        ll_NewOffers.setOnClickListener(this);
        ll_MyProfile.setOnClickListener(this);
        ll_SlotMachine.setOnClickListener(this);


        llFreeLoan = findViewById(R.id.freeloan);
        llFreeLoan.setOnClickListener(this);

        // Paid users


        rvRecentPayment = findViewById(R.id.rvRecentPayment);
        // Horizontal and not reversed, so the auto-scroll moves with positive x values.
        linearLayoutManager = new LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false);
        rvRecentPayment.setLayoutManager(linearLayoutManager);

        // Runs after the layout manager is set, so the adapter it attaches has a layout to use.
        getPaidUser();


        // Set with setOnScrollListener, this listener runs alongside the one added with
        // addOnScrollListener below.
        rvRecentPayment.setOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoadMore(int current_page) {

                // A shuffled copy of the current list is appended to it, so each call doubles its
                // size; for example, 3 entries become 6. An empty list stays empty.
                ArrayList<RecentPaymentDetails> tempData = new ArrayList<>();


                        tempData.addAll(listRecentPayment);


                Collections.shuffle(tempData);

                listRecentPayment.addAll(tempData);

            }
        });

        // Bound to the main looper, so every scroll step runs on the UI thread; onDestroy drops
        // whatever it still holds.
        handler = new Handler(Looper.getMainLooper());
        final Runnable scrollRunnable = new Runnable() {
            @Override
            public void run() {
                rvRecentPayment.smoothScrollBy(pixelsToMove, 0);
                // The runnable reposts itself, so the steps keep going until removeCallbacks drops
                // it.
                handler.postDelayed(this, duration);
            }
        };

        rvRecentPayment.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The end is reached when the last adapter position is fully visible. With 20
                // items, that is position 19.
                if (linearLayoutManager.findLastCompletelyVisibleItemPosition() == linearLayoutManager.getItemCount() - 1) {
                    // Stops the steps, and any rewind already queued, so that no scroll is queued
                    // while the list is being reset and only one rewind is pending.
                    handler.removeCallbacksAndMessages(null);

                    handler.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // Detaching and reattaching the same adapter rebinds the list from
                            // position 0, which rewinds it to the first entry.
                            recyclerView.setAdapter(null);
                            recyclerView.setAdapter(payment_adapter);

                            // Adds a second 1 s delay, so the list pauses about 2 s at its end
                            // before scrolling again.
                            handler.postDelayed(scrollRunnable, 1000);
                        }
                    }, 1000);
                }
            }
        });

        // The first scroll step starts 1 s after creation.
        handler.postDelayed(scrollRunnable, 1000);


        if(FirstTime){
            FirstTime = false;
        }

    }

    @Override
    public void onPostResume() {
        super.onPostResume();
        Integer.parseInt(PrefMethods.getTempPoint());


        // Adding "" turns the value into a String, so setText shows it as text.
        tvPoints.setText(PrefMethods.getPoints() + "");
        tvNumber.setText(PrefMethods.getNumber());
        txtUserName.setText(PrefMethods.getName());
        // When no photo is stored, the image already in the layout stays.
        if (PrefMethods.getPhoto() != null)
            dp.setImageBitmap(PrefMethods.getPhoto());
    }


    @Override
    public void onClick(View v) {
        // All tile handling depends on a network check. Without a connection, only the toast is
        // shown and no click sound plays.
        if (PrefMethods.isNetworkConnected(this)) {
            // The click sound plays before the view-id dispatch. Each tile below then bounces and
            // opens its screen with the same "false" argument.
            PrefMethods.musicPlayer(R.raw.click);
            switch (v.getId()) {

                case R.id.llVideoStatus:
                    PrefMethods.bounceClick(llVideoStatus);
                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(this, BlackVideoSplashActivity.class, "false");
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.llGetCoin:

                    PrefMethods.bounceClick(llGetCoin);
                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(this, BlackViewHistoryActivity.class, "false");
                    }else{
                        if (PrefMethods.isNetworkConnected(this)) {
                            AllAdsKeyPlace.ChangeActivity(this, BlackViewHistoryActivity.class, "false");
                        } else {
                            Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                        }
                    }

                    break;

                case R.id.llDailyCheck:
                    PrefMethods.bounceClick(llDailyCheck);
                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(this, BlackDailyCheckInActivity.class, "false");
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.llLuckySpinner:
                    PrefMethods.bounceClick(llLuckySpinner);
                    if (PrefMethods.isNetworkConnected(this)) {

                        AllAdsKeyPlace.ChangeActivity(this, BlackSpinWheelActivity.class, "false");


                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.ll_ScratchCard:
                    PrefMethods.bounceClick(ll_ScratchCard);
                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(this, BlackScratchCardActivity.class, "false");
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                // This tile has no action apart from the click sound.
                case R.id.ll_RateUs:
                    break;

                case R.id.ll_Invite:
                    PrefMethods.bounceClick(ll_Invite);

                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(this, BlackShareAppCoinActivity.class, "false");
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.ll_NewOffers:
                    PrefMethods.bounceClick(ll_NewOffers);
                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(this, BlackGetExtraCoinActivity.class, "false");
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.ll_MyProfile:
                    PrefMethods.bounceClick(ll_MyProfile);
                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(this, BlackProfileActivity.class, "false");
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;

                case R.id.ll_SlotMachine:
                    PrefMethods.bounceClick(ll_SlotMachine);
                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(this, SlotMainActivity.class, "false");
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case R.id.freeloan:
                    PrefMethods.bounceClick(llFreeLoan);
                    if (PrefMethods.isNetworkConnected(this)) {
                        AllAdsKeyPlace.ChangeActivity(this, BlackInstallAndEarnActivity.class, "false");
                    } else {
                        Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
                    }
                    break;


            }
        } else {
            Toast.makeText(this, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Applied after super.onBackPressed, so the slide animation covers the finishing
        // transition.
        overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        tvPoints.setText(PrefMethods.getPoints() + "");
        tvNumber.setText(PrefMethods.getNumber());
        txtUserName.setText(PrefMethods.getName());
        if (PrefMethods.getPhoto() != null)
            dp.setImageBitmap(PrefMethods.getPhoto());
    }


    /**
     * Builds the list from the "payed_user" array of the asset. Each object must hold the name,
     * mobile_number, amount, user_image and transaction_id strings. A missing key makes getString
     * throw JSONException, which ends the loop early; no adapter is set then, and the list keeps
     * only the entries added so far.
     */
    private void getPaidUser() {
        try {

            JSONObject mJsonObject = new JSONObject(readJSONFromAsset());
            JSONArray mJsonArray = mJsonObject.getJSONArray("payed_user");
            for (int i = 0; i < mJsonArray.length(); i++) {
                ModelVideoVadhareApp mModelVideo = new ModelVideoVadhareApp();
                JSONObject mJsonObjecuser = mJsonArray.getJSONObject(i);
                mModelVideo.setName(mJsonObjecuser.getString("name"));
                mModelVideo.setMobile_number(mJsonObjecuser.getString("mobile_number"));
                mModelVideo.setAmount(mJsonObjecuser.getString("amount"));
                mModelVideo.setUser_image(mJsonObjecuser.getString("user_image"));
                mModelVideo.setTransaction_id(mJsonObjecuser.getString("transaction_id"));
                mArrayListModelVideo.add(mModelVideo);
            }

            // Shuffled so the order changes on each creation.
            Collections.shuffle(mArrayListModelVideo);
            payment_adapter = new MoneyAdapter(BlackDeshboardActivity.this, mArrayListModelVideo);
            rvRecentPayment.setAdapter(payment_adapter);
            // Made visible only after the adapter is attached.
            rvRecentPayment.setVisibility(View.VISIBLE);

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }



    /**
     * Reads the whole paid_user.json asset into a buffer of the size is.available() reports and
     * decodes it as UTF-8. It returns null when opening or reading throws IOException.
     */
    public String readJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getAssets().open("paid_user.json");
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            json = new String(buffer, "UTF-8");
        } catch (IOException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }



}
