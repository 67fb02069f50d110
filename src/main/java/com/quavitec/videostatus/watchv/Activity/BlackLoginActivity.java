/*
 * Registration screen that stores a name, phone number and e-mail through PrefMethods and sets a
 * "register" flag in the "testapp" preferences. If that flag is already "true" on start, the
 * screen opens BlackHomeActivity and finishes. The register button checks name, phone, password
 * and confirmation in nested order, and shows an error on the first field that fails. A referral
 * code of exactly six characters adds 100 to the stored points before the screen moves on to the
 * home screen.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllAdsKeyPlace;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.CommonAds;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Preferenc_out;

public class BlackLoginActivity extends AppCompatActivity {
    EditText user_name,phone_number,pass_word,confirm_pass_word,email,referal_code;
    TextView register;
   SharedPreferences pref;
    SharedPreferences.Editor editor;
    Preferenc_out preferenc;
    /**
     * Holds the point total read from PrefMethods while the referral bonus is added.
     */
    int Refercoin=0;
     @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_login_activity);
        preferenc = new Preferenc_out(this);
        // This file holds only the register flag; the user details go through PrefMethods.
        pref = getSharedPreferences("testapp", Context.MODE_PRIVATE);
        editor = pref.edit();

        // A missing key yields "nil", so only a stored "true" skips the form. finish() does not
        // return from onCreate, so the rest of this method still runs.
        if (pref.getString("register","nil").equals("true")){
            startActivity(new Intent(BlackLoginActivity.this,BlackHomeActivity.class));
            finish();
        }
        AllAdsKeyPlace.LoadInterstitialAds(this);

        FrameLayout adLayout = findViewById(R.id.ad_view);
        new CommonAds().NativeBannerAdd120(BlackLoginActivity.this,adLayout);
        FrameLayout adLayout1 = findViewById(R.id.ad_view1);
        new CommonAds().NativeBannerAdd120(BlackLoginActivity.this,adLayout1);
        user_name=findViewById(R.id.user_name);
        phone_number=findViewById(R.id.phone_number);
        pass_word=findViewById(R.id.pass_word);
        confirm_pass_word=findViewById(R.id.confirm_pass_word);
        email=findViewById(R.id.email);
         referal_code=findViewById(R.id.referal_code);

        register=findViewById(R.id.register);

        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                String name = user_name.getText().toString();
                String number = phone_number.getText().toString();
                String password = pass_word.getText().toString();
                String ConfirmPass = confirm_pass_word.getText().toString();
                String email_id = email.getText().toString();
                String Referal_code = referal_code.getText().toString();

                // A name must have at least 4 characters; for example, "Ann" fails here and marks
                // the name field.
                if (!name.equals("") && name.length() >= 4) {
                    // Only the length of number is checked here, so any ten or more characters
                    // pass.
                    if (!phone_number.equals("") && (number.length() >= 10)) {

                        // The password needs 8 or more characters; a shorter one marks the
                        // password field and nothing is saved.
                        if (!pass_word.equals("")&&(password.length()>=8)){
                            // On a mismatch, only the confirm field is marked, and no data or flag
                            // is written.
                            if (!password.equals(ConfirmPass)){
                                confirm_pass_word.setError("Please Enter Same Password");
                            }else {
                                PrefMethods.editor("name",name);
                                PrefMethods.editor("mobile",number);
                                PrefMethods.editor("email",email_id);
                                // commit writes synchronously, so the flag is on disk before this
                                // screen finishes and is seen by onCreate on the next launch.
                                editor.putString("register","true");
                                editor.commit();

                                // Only the code's length is checked, so any six characters earn
                                // the bonus, and a code of another length is ignored without a
                                // message.
                                if (referal_code.getText().length()==6){

                                    // The stored points must parse as an int. Example: a stored
                                    // "250" becomes 350 and is saved as "350".
                                    Refercoin= Integer.parseInt(PrefMethods.getPoints());
                                    Refercoin=Refercoin+100;
                                    PrefMethods.editor("point",""+Refercoin);

                                    Toast.makeText(BlackLoginActivity.this, "You get 100 coins", Toast.LENGTH_SHORT).show();

                                }

                                Intent intent = new Intent(BlackLoginActivity.this, BlackHomeActivity.class);
                                 startActivity(intent);
                                finish();
                            }
                        }else {
                            pass_word.setError("Enter Atlist 8 Character ");
                        }

                     } else {
                         phone_number.setError("Enter Valid Phone Number");
                    }

                } else {
                    user_name.setError("Enter Valid Username");
                }

            }
        });

    }

    /**
     * Back closes this screen instead of using the default back handling.
     */
    @Override
    public void onBackPressed() {
        finish();
    }
}
