/*
 * Redeem screen where each of six amount tiles sets a coin cost and opens a payment dialog.
 * onClick stores the cost in rewarded_coins and then calls display_dioalog, which compares it with
 * the balance from PrefMethods.getPoints(). With enough coins the user fills in details and taps
 * the pay button; otherwise a "not enough coins" dialog appears. The pay button requires a contact
 * number and shows a progress dialog for three seconds. Success_Dialog then subtracts
 * rewarded_coins from the balance, stores the result under "point" and "tempPoint", and shows a
 * confirmation whose button closes the activity. Because rewarded_coins and rewarded_rs are shared
 * fields, the order onClick, display_dioalog, Success_Dialog matters.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllAdsKeyPlace;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.CommonAds;
import com.startapp.android.publish.adsCommon.StartAppAd;

public class BlackWithdrawActivity extends AppCompatActivity implements View.OnClickListener {
    LinearLayout LL_400, LL_300, LL_250, LL_200, LL_150, LL_100;

    /**
     * Amount shown for the chosen tile. display_dioalog sets it from its rs argument, and the
     * confirmation text reuses it.
     */
    int rewarded_rs = 0;
    /**
     * Coin cost of the chosen tile. onClick must set it before display_dioalog runs, because both
     * the balance check and the later deduction read it.
     */
    int rewarded_coins = 0;

    /**
     * Holds whichever dialog was built last. Each path overwrites it, so a listener calling
     * dialog.dismiss() acts on the dialog the field holds at click time.
     */
    Dialog dialog;

    ImageView user_image;
    EditText email_id, user_name, money;
    EditText contact_number;
    LinearLayout get_payment;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_withdraw_activity);

        PrefMethods.sharedPreferences("UserData");
        PrefMethods.toolbar(this, getResources().getString(R.string.tranfsermoney), true);

        AllAdsKeyPlace.LoadInterstitialAds(BlackWithdrawActivity.this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(BlackWithdrawActivity.this);

        ImageView imgAds = findViewById(R.id.imgAds);
        FrameLayout NativeAdsContainer = findViewById(R.id.NativeAdsContainer);
        new CommonAds().NativeAdd(this,NativeAdsContainer,imgAds);

        LL_400 = findViewById(R.id.LL_400);
        LL_300 = findViewById(R.id.LL_300);
        LL_250 = findViewById(R.id.LL_250);
        LL_200 = findViewById(R.id.LL_200);
        LL_150 = findViewById(R.id.LL_150);
        LL_100 = findViewById(R.id.LL_100);

        LL_400.setOnClickListener(this);
        LL_300.setOnClickListener(this);
        LL_250.setOnClickListener(this);
        LL_200.setOnClickListener(this);
        LL_150.setOnClickListener(this);
        LL_100.setOnClickListener(this);

    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Islocal picks the currency sign: true shows "$" and false shows "₹". Every tile in onClick
     * passes false.
     */
    private void display_dioalog(int rs, Boolean Islocal) {

        rewarded_rs = rs;

        // The stored balance is parsed as an integer, so a non-numeric value throws
        // NumberFormatException. Example: with 20000 points, the 250 tile (25000 coins) fails this
        // check and shows the "not enough coins" dialog. The 200 tile (20000 coins) passes,
        // because the test is >=.
        if (Integer.parseInt(PrefMethods.getPoints()) >= rewarded_coins) {
            dialog = new Dialog(BlackWithdrawActivity.this, R.style.creativeDialogTheme);
            dialog.setContentView(R.layout.payment_dialog);
            dialog.show();

            user_image = dialog.findViewById(R.id.user_image);
            email_id = dialog.findViewById(R.id.email_id);
            user_name = dialog.findViewById(R.id.user_name);
            money = dialog.findViewById(R.id.amount);
            contact_number = dialog.findViewById(R.id.contact_number);
            get_payment = dialog.findViewById(R.id.get_payment);

            get_payment.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Only the contact number is checked; the email, name and other fields may be
                    // left empty.
                    if (contact_number.getText().toString().equals("") || contact_number.getText().toString().equals(null) ) {
                        Toast.makeText(BlackWithdrawActivity.this, "Please enter the contact number", Toast.LENGTH_SHORT).show();
                    }else {


                        // The field still points at the payment dialog here, because
                        // Success_Dialog replaces it only after the three-second delay.
                        dialog.dismiss();
                        final ProgressDialog progressDialog = new ProgressDialog(BlackWithdrawActivity.this);
                        progressDialog.setMessage("Please Wait");
                        progressDialog.show();

                        // A Handler created without arguments uses the current (main) thread's
                        // looper, so the Runnable and Success_Dialog run on the UI thread after
                        // 3000 ms.
                        Handler handler = new Handler();
                        handler.postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                progressDialog.dismiss();
                                Success_Dialog(Islocal);
                            }
                        }, 3000);
                    }
                }
            });

            if (Islocal) {
                money.setText(String.valueOf(rewarded_rs) + " $");
            } else {
                money.setText(String.valueOf(rewarded_rs) + " ₹");
            }

        } else {

            dialog = new Dialog(BlackWithdrawActivity.this, R.style.creativeDialogTheme);
            dialog.setContentView(R.layout.bjp_dialog);
            // On this path the interstitial ads are loaded again and a native ad is placed inside
            // the failure dialog before it is shown.
            AllAdsKeyPlace.LoadInterstitialAds(this);

            FrameLayout dialog_native = dialog.findViewById(R.id.NativeContainar);
            ImageView dialog_image_native = dialog.findViewById(R.id.banner_layout);
            new CommonAds().ShowDialogNativeAdd(this,dialog_native, dialog_image_native);

            dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            dialog.setCancelable(false);

            LinearLayout ok_dialog = dialog.findViewById(R.id.dialog_btn);
            ImageView dialog_img_show = dialog.findViewById(R.id.dialog_image);
            TextView dialog_title = dialog.findViewById(R.id.dialog_title);
            TextView reward_text = dialog.findViewById(R.id.reward_text);
            dialog_img_show.setImageResource(R.drawable.paisa_fail);
            dialog_title.setText("Sorry");
            reward_text.setText("You have not enough coins");


            ok_dialog.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PrefMethods.musicPlayer(R.raw.click);
                    dialog.dismiss();
                }
            });

            // On Android, enabling touch-outside cancel also marks the dialog cancelable, so after
            // this call both an outside tap and back close it.
            dialog.setCanceledOnTouchOutside(true);
            dialog.show();
        }
    }

    private void Success_Dialog(Boolean Islocal) {

        // Deduction example: with 32000 points and the 200 tile (20000 coins), newPoints is 12000,
        // and that value is written to both "point" and "tempPoint". The balance is not re-checked
        // here; display_dioalog compared it before opening the payment dialog.
        String currentPoints = PrefMethods.getPoints();
        int newPoints = Integer.parseInt(currentPoints) - rewarded_coins;
        PrefMethods.editor("point",String.valueOf(newPoints));
        PrefMethods.editor("tempPoint",String.valueOf(newPoints));

        dialog = new Dialog(BlackWithdrawActivity.this, R.style.creativeDialogTheme);
        dialog.setContentView(R.layout.bjp_dialog);
        dialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        dialog.setCancelable(false);

        LinearLayout ok_dialog = dialog.findViewById(R.id.dialog_btn);
        ImageView dialog_img_show = dialog.findViewById(R.id.dialog_image);
        TextView dialog_title = dialog.findViewById(R.id.dialog_title);
        TextView reward_text = dialog.findViewById(R.id.reward_text);
        dialog_img_show.setImageResource(R.drawable.bhajp);
        dialog_title.setText("Congratulations");

        if(Islocal){
            reward_text.setText("You are going to receive " + rewarded_rs + "$ in 2 business days");
        }else{
            reward_text.setText("You are going to receive " + rewarded_rs + "₹ in 2 business days");
        }

        // The confirmation button also finishes the activity, while a touch outside only dismisses
        // the dialog and leaves the screen open.
        ok_dialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                finish();
            }
        });

        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            // Tile costs: 400 costs 32000 coins, 300 costs 30000, 250 costs 25000, 200 costs
            // 20000, 150 costs 18000 and 100 costs 15000. rewarded_coins is assigned before each
            // call because display_dioalog reads it at once.
            case R.id.LL_400:
                rewarded_coins = 32000;
                display_dioalog(400,false);
                break;
            case R.id.LL_300:
                rewarded_coins = 30000;
                display_dioalog(300,false);
                break;
            case R.id.LL_250:
                rewarded_coins = 25000;
                display_dioalog(250,false);
                break;
            case R.id.LL_200:
                rewarded_coins = 20000;
                display_dioalog(200,false);
                break;
            case R.id.LL_150:
                rewarded_coins = 18000;
                display_dioalog(150,false);
                break;
            case R.id.LL_100:
                rewarded_coins = 15000;
                display_dioalog(100,false);
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // StartAppAd handles the back press before the activity's normal back handling closes it.
        StartAppAd.onBackPressed(this);
        super.onBackPressed();
    }
}
