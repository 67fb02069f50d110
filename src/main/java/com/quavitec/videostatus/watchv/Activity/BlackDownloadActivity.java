/*
 * Shows the "My Videos" screen as a grid of files from the app's edit folder on external storage.
 * getImage runs first: when READ_EXTERNAL_STORAGE is granted, fetchImage clears the shared static
 * CommonUtilities.IMAGEALLARY list and refills it from the folder through listAllImages.
 * DownlodedAdapter is then built over that same static list and shown in an 8-span grid. Back
 * presses are handed to AllAdsKeyPlace.BackPressWithAlternate.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.analytics.FirebaseAnalytics;
import com.quavitec.videostatus.watchv.AllAdapter.DownlodedAdapter;
import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllAdsKeyPlace;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.CommonUtilities;

import java.io.File;

public class BlackDownloadActivity extends AppCompatActivity {


    private Activity activity;

    RecyclerView recyclarView;
    LinearLayout ll_mainlinear;
    DownlodedAdapter videoAdapter;

    FirebaseAnalytics firebaseAnalytics;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_download_activity);

        activity = BlackDownloadActivity.this;

        // The analytics instance is kept in a field; this class makes no other use of it.
        firebaseAnalytics = FirebaseAnalytics.getInstance(this);

        AllAdsKeyPlace.LoadInterstitialAds(this);
        AllAdsKeyPlace.ShowInterstitialAdsOnCreate(this);

        getImage();
        PrefMethods.toolbar(activity, "My Videos", false);
        ll_mainlinear = findViewById(R.id.ll_mainlinear);
        recyclarView = findViewById(R.id.recyclarView);
        recyclarView.setVisibility(View.VISIBLE);

        ll_mainlinear.setVisibility(View.VISIBLE);

        // The adapter shares the static list. If permission is still being requested at this
        // point, the list has not been refreshed for this screen yet.
        videoAdapter = new DownlodedAdapter(activity, CommonUtilities.IMAGEALLARY);

        GridLayoutManager layoutManager = new GridLayoutManager(activity, 8);

        // Every seventh item spans the full row, the others take half of it
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // Full-width rows come at positions 6, 13 and 20. So positions 0–5 make three rows
                // of two, position 6 has a row of its own, and positions 7–12 again pair up.
                return ((position % 7) == 6) ? 8 : 4;
            }
        });

        recyclarView.setLayoutManager(layoutManager);

        recyclarView.setAdapter(videoAdapter);
    }

    private void getImage() {
        // Below API 23, permissions are granted at install time, so the folder is read right away.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            fetchImage();
        } else {
            if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                fetchImage();
            } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                // Asks with request code 5, the code onRequestPermissionsResult answers.
                requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                        5);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String permissions[], int[] grantResults) {
        // Request code 5 is the one getImage asks with; when it is denied, the permission is asked
        // for again with code 5.
        switch (requestCode) {
            case 5: {
                // Only the first result is checked, which matches the single permission that was
                // asked for.
                if ((grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    fetchImage();
                    videoAdapter.notifyDataSetChanged();
                } else if (checkSelfPermission(Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                    requestPermissions(new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                            5);
                }
                return;
            }
        }
    }

    // Reloads the image list from the app's edit folder on external storage
    private void fetchImage() {
        // Cleared first so that reloading does not add the same files twice to the shared list.
        CommonUtilities.IMAGEALLARY.clear();
        File folder = new File(Environment.getExternalStorageDirectory().getAbsolutePath() + "/" + CommonUtilities.Edit_Folder_name + "/");
        CommonUtilities.listAllImages(folder);
    }


    @Override
    public void onBackPressed() {
        // The back press is handed on whole, and super.onBackPressed is not called here.
        AllAdsKeyPlace.BackPressWithAlternate(this);

    }


}
