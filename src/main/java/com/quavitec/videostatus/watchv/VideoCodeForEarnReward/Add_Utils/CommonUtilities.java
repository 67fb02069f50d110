/*
 * Holds process-wide shared lists, plus helpers for opening store pages, collecting video files
 * from a folder and recording an app install request. FirebaseDownloadService replaces and fills
 * appModelArrayList, while IMAGEALLARY only grows as listAllImages is called. UpdateViews first
 * checks network reachability on a background thread. Then, on the main thread, it records the
 * (AId, PackageName) pair in the DownloadMaster table and, on one Android version, registers
 * SimpleRec so that a later package install can be matched against that table.
 */
package com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.RequestQueue;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.quavitec.videostatus.watchv.EarnAllModel.InstalAppModel;

import java.io.File;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;

public class CommonUtilities {
    public static ArrayList<InstalAppModel> appModelArrayList = new ArrayList<InstalAppModel>();
    public static String Edit_Folder_name = "Video StatusH";
    public static ArrayList<String> IMAGEALLARY = new ArrayList<String>();
    /**
     * Static so the receiver is registered at most once per process; UpdateViews checks it for
     * null before registering.
     */
    private static SimpleRec simpleRec;

    public static void MoreApp(Activity context) {
        context.startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")));
    }

    /**
     * Walks the folder's direct children from last to first and appends each path larger than 1024
     * bytes that contains .mp4. The list is not cleared first, so calling this twice on the same
     * folder adds duplicates. A null listing, as for a non-directory or an unreadable folder, only
     * prints a message.
     */
    public static void listAllImages(File file) {

        File[] list = file.listFiles();
        if (list != null) {
            for (int i = list.length - 1; i >= 0; i--) {
                String filePath = list[i].toString();
                File videoFile = new File(filePath);
                long fileSizeInBytes = videoFile.length();
                Log.d("" + fileSizeInBytes, "" + videoFile.length());
                // Files of 1024 bytes or less, including empty ones, are only logged and skipped.
                if (videoFile.length() <= 1024) {
                    Log.i("Invalid Video", "Delete Video");
                } else {
                    if (videoFile.toString().contains(".mp4") ||
                            videoFile.toString().contains(".mp4") ||
                            videoFile.toString().contains(".mp4")) {
                        IMAGEALLARY.add(filePath);
                    }
                }
                System.out.println(filePath);
            }
        } else {
            System.out.println("Empty Folder");
        }
    }

    /**
     * Uses the market scheme, which needs an installed app that handles it; startActivity throws
     * ActivityNotFoundException when there is none.
     */
    public static void getApp(Context context, String packageName) {
        context.startActivity(new Intent(
                Intent.ACTION_VIEW,
                Uri.parse("market://details?id=" + packageName)));
    }

    /**
     * Run with execute(). The Boolean parameters are ignored, and the result says whether the
     * server answered HTTP 200.
     */
    public static class UpdateViews extends AsyncTask<Boolean, Boolean, Boolean> {
        private RequestQueue mVolleyQueue;
        JsonObjectRequest jsonObjRequest;
        private static final String TAG_REQUEST = "MY_TAG";
        Context mContext;
        String AId, PackageName;
        SQLiteDatabase myDatabase;

        public UpdateViews(String AId, String PackageName, Context context) {
            this.AId = AId;
            this.PackageName = PackageName;
            this.mContext = context;
            mVolleyQueue = Volley.newRequestQueue(mContext);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("Data2", "Req");
        }

        @Override
        protected Boolean doInBackground(Boolean... params) {
            try {
                // The probe URL comes from the watchv.server system property, falling back to the
                // built-in default. A 3000 ms connect timeout bounds how long an offline device
                // waits, and any exception, including that timeout, yields false.
                HttpURLConnection urlc = (HttpURLConnection)
                        (new URL(System.getProperty("watchv.server", "https://www.google.com/")).openConnection());
                urlc.setConnectTimeout(3000);
                urlc.connect();

                boolean reachable = (urlc.getResponseCode() == HttpURLConnection.HTTP_OK);
                urlc.disconnect();
                return reachable;


            } catch (Exception e) {
                e.printStackTrace();
            }

            return false;
        }

        @Override
        protected void onPostExecute(Boolean aBoolean) {
            super.onPostExecute(aBoolean);
            // The queue built in the constructor is stopped here on both outcomes.
            mVolleyQueue.stop();
            if (aBoolean) {
                try {
                    myDatabase = mContext.openOrCreateDatabase(OurAppDatabaseAdapter.DATABASE_NAME, Context.MODE_PRIVATE, null);
                    String q = "INSERT INTO DownloadMaster(AId, PackageName) VALUES (?,?);";
                    SQLiteStatement sta = myDatabase.compileStatement(q);
                    // setTransactionSuccessful still runs if the insert throws, because the inner
                    // catch swallows the error, so the transaction commits whatever was executed.
                    myDatabase.beginTransaction();
                    try {
                        sta.clearBindings();
                        sta.bindString(1, AId);
                        sta.bindString(2, PackageName);
                        sta.execute();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    myDatabase.setTransactionSuccessful();
                    myDatabase.endTransaction();
                } catch (Exception e) {
                    e.printStackTrace();
                    System.gc();
                } finally {
                    myDatabase.close();
                }
                // Registers only when running on exactly API level 26 and not already registered.
                // The application context is used so the receiver outlives the calling component.
                if(Build.VERSION.SDK_INT == Build.VERSION_CODES.O && simpleRec == null)
                {
                    IntentFilter intentFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
                    intentFilter.addDataScheme("package");
                    simpleRec = new SimpleRec();
                    mContext.getApplicationContext().registerReceiver(simpleRec, intentFilter);
                }


            } else {
                Toast.makeText(mContext, "Check Your Internet Connection...", Toast.LENGTH_SHORT).show();
            }
        }
    }

}
