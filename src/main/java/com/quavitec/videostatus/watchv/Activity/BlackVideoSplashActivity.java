/*
 * Splash screen that checks for a network connection. If one exists, it registers itself with
 * ApiGetLanguages as the listener for language data; otherwise it shows an alert whose button
 * closes the screen. When onGetLanguages delivers the data, an "All" entry is put at the top of
 * each category list and the video categories replace the contents of the shared MainAppController
 * Vlanguages list. The screen then hands over to BlackVideoMainActivity and finishes. In this
 * class, only that callback moves on to the main screen.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;

import androidx.appcompat.app.AlertDialog;

import com.quavitec.videostatus.watchv.EarnCommonMoney.MainAppController;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.activity.BlackVideoMainActivity;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.activity.splah.ApiGetLanguages;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.activity.splah.OnGetLanguage;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.model.getLanguage.LangData;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.model.getLanguage.LangItem;

import java.util.ArrayList;

public class BlackVideoSplashActivity extends Activity implements OnGetLanguage {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_video_splash_activity);

        getLanguages();
    }

    public void getLanguages() {
        if (isInternetOn()) {
            ApiGetLanguages.getInstance().setListener(this);
        } else {
            showNetworkAlert();
        }
    }

    /**
     * Returns true only when an active network exists and reports itself connected; a null network
     * info or any exception thrown while asking yields false.
     */
    public boolean isInternetOn() {
        boolean connected = false;
        try {

            ConnectivityManager connectivityManager = (ConnectivityManager) BlackVideoSplashActivity.this
                    .getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
            if (networkInfo != null && networkInfo.isConnected())
                connected = true;

        } catch (Exception e) {
        }
        return connected;

    }

    /**
     * Any exception while building or showing the dialog is caught and only its message is logged.
     */
    public void showNetworkAlert() {

        try {

            AlertDialog.Builder builder = new AlertDialog.Builder(
                    BlackVideoSplashActivity.this);



            builder.setMessage(R.string.check_internet)
                    .setPositiveButton(R.string.ok,
                            new DialogInterface.OnClickListener() {
                                // Tapping OK finishes the splash activity and dismisses the dialog
                                // in the same click.
                                public void onClick(DialogInterface dialog, int id) {
                                    finish();
                                    dialog.dismiss();
                                }
                            })
                    .show();

        } catch (Exception e) {
            Log.d("BadTokenException:::", "" + e.getMessage());
        }

    }

    @Override
    public void onGetLanguages(LangData langData) {

        // One LangItem named "All" is created and inserted at index 0 of all four lists, so the
        // same instance sits first in each of them.
        LangItem langItem = new LangItem();
        langItem.setName("All");

        ArrayList<LangItem> videoCategories = langData.getVideoCategories();
        ArrayList<LangItem> dpCategories = langData.getDpCategories();
        ArrayList<LangItem> jokeCategories = langData.getJokeCategories();
        ArrayList<LangItem> textCategories = langData.getTextCategories();

        // Vlanguages is cleared before the add, so a repeated callback replaces its contents
        // rather than appending. Only the video categories are copied in, giving "All" followed by
        // the fetched video languages.
        MainAppController.getInstance().Vlanguages.clear();
        videoCategories.add(0,langItem);
        dpCategories.add(0,langItem);
        jokeCategories.add(0,langItem);
        textCategories.add(0,langItem);

        MainAppController.getInstance().Vlanguages.addAll(videoCategories);

        // Calling finish() after starting the main screen removes the splash from the back stack,
        // so back from the main screen does not return here.
        Intent intent = new Intent(BlackVideoSplashActivity.this, BlackVideoMainActivity.class);
        startActivity(intent);
        finish();
    }
}
