/*
 * Static helpers for the video screens. createFile builds the download path from a video's name
 * and id. shareVideo rebuilds the same path and sends that file to the app chosen by the action
 * code. The rest shows a store rating dialog, resolves a theme background for clickable views, and
 * holds the list and start index used by the pager.
 */
package com.quavitec.videostatus.watchv.TikTokVideoStatus.utility;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.util.TypedValue;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.model.video_list.ModelVideo;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.CommonUtilities;

import java.io.File;
import java.util.ArrayList;

public class Utility {
    // The list the video pager shows, and the page it opens on.
    public static ArrayList<ModelVideo> dataItems = new ArrayList<>();
    public static int SelectedVideo = 0;

    /**
     * The video's file in the folder that My Videos lists, named from the video's name and id,
     * for example "Funny_song_7.mp4" (shown there as "Funny song 7"). The folder is created when
     * missing; the file itself is not.
     */
    public static File createFile(ModelVideo modelVideo) {
        // The folder sits under the root of external storage, named by
        // CommonUtilities.Edit_Folder_name.
        File folder = new File(Environment.getExternalStorageDirectory(), CommonUtilities.Edit_Folder_name);
        if (!folder.exists()) {
            // mkdirs also creates any missing parent folders.
            folder.mkdirs();
        }
        // After trimming, each run of backslash, slash, colon, asterisk, question mark, quote,
        // angle bracket, pipe or whitespace becomes a single underscore: "Funny  song?" becomes
        // "Funny_song_", and with id 7 the file is "Funny_song__7.mp4".
        String name = modelVideo.getName().trim().replaceAll("[\\\\/:*?\"<>|\\s]+", "_");
        // The id keeps two videos with the same name from sharing a file.
        return new File(folder, name + "_" + modelVideo.getId() + ".mp4");
    }

    /**
     * Sends the downloaded file: 1 to WhatsApp, 2 to Instagram, 3 to Facebook, 6 to any app
     * through a chooser. The file Uri needs the relaxed StrictMode VM policy that the video
     * screen sets.
     */
    public static void shareVideo(Activity activity, int action, ModelVideo modelVideo) {
        // The same inputs give the same path, so this points at the file Downloader wrote.
        File file = createFile(modelVideo);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("video/*");
        intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(file));
        try {
            switch (action) {
                case 1:
                    intent.setPackage("com.whatsapp");
                    activity.startActivity(intent);
                    break;
                case 2:
                    intent.setPackage("com.instagram.android");
                    activity.startActivity(intent);
                    break;
                case 3:
                    intent.setPackage("com.facebook.katana");
                    activity.startActivity(intent);
                    break;
                case 6:
                    activity.startActivity(Intent.createChooser(intent, activity.getString(R.string.share_using)));
                    break;
                // Any other code, 0 included, only shows a toast; Downloader never passes 0 here.
                default:
                    Toast.makeText(activity, "Video already downloaded", Toast.LENGTH_SHORT).show();
                    break;
            }
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "App is not installed", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * Offers a rating: Rate Now opens this app's store page through a market: URI, and Later only
     * dismisses. Any exception from building or showing the dialog is printed and ignored.
     */
    public static void showAppRaterOnDownload(final Activity activity) {
        try {
            new AlertDialog.Builder(activity)
                    .setTitle("Rate " + activity.getString(R.string.app_name))
                    .setMessage("If you enjoy this app, please take a moment to rate it. Thanks for your support!")
                    .setPositiveButton("Rate Now", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            try {
                                activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                        Uri.parse("market://details?id=" + activity.getPackageName())));
                            } catch (ActivityNotFoundException e) {
                                e.printStackTrace();
                            }
                        }
                    })
                    .setNegativeButton("Later", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    })
                    .show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The theme's borderless ripple background on API 21+, the plain selectable background
     * before.
     */
    public static int getClickableBGBorderLessIfGreaterThen21(Context context) {
        TypedValue outValue = new TypedValue();
        // LOLLIPOP is API 21, the first level with the borderless attribute.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackgroundBorderless, outValue, true);
        } else {
            context.getTheme().resolveAttribute(android.R.attr.selectableItemBackground, outValue, true);
        }
        return outValue.resourceId;
    }
}
