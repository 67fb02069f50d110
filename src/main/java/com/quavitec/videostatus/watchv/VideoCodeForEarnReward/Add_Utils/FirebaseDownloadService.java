/*
 * Runs as a started service that, on creation, reads one configuration record from Firebase
 * Realtime Database at allkeys/0 and copies its string fields into AppPrefs. It then downloads the
 * list of promoted apps from the URL in the record's app_url field. Volley makes the download, and
 * an AsyncTask turns the JSON array into InstalAppModel objects and appends them to
 * CommonUtilities.appModelArrayList. The service stops itself when the record is absent, the read
 * is cancelled, the HTTP request fails or decoding finishes.
 */
package com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.IBinder;
import android.util.Log;
import android.widget.Toast;

import com.android.volley.AuthFailureError;
import com.android.volley.DefaultRetryPolicy;
import com.android.volley.NetworkError;
import com.android.volley.NoConnectionError;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.ServerError;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.android.volley.toolbox.Volley;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quavitec.videostatus.watchv.EarnAllModel.InstalAppModel;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class FirebaseDownloadService extends Service {
    /**
     * Hold the last response and its AllAppData array; both are set on the main thread in the
     * Volley listener before the decode task starts.
     */
    JSONArray allAppData;
    private RequestQueue mVolleyQueue;
    JsonObjectRequest jsonObjRequest;
    JSONObject responseAppData;
    private static final String TAG_REQUEST = "MY_TAG";

    @Override
    public void onCreate() {
        super.onCreate();
        Log.e("Service", "Created");
        // Loading starts from onCreate, so it runs once per service instance, not on each
        // startService call.
        getAllKeysFromFirebase(FirebaseDownloadService.this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        Log.e("Service", "Bind");
        // Binding is not supported; the service is used only through start and stopSelf.
        return null;
    }

    @Override
    public void onDestroy() {
        Log.e("Service", "Destroyed");
        super.onDestroy();
        // Stops the queue's dispatcher threads. The queue is null when the service is destroyed
        // before getAppSettingData has run.
        if (mVolleyQueue != null) mVolleyQueue.stop();
        this.stopSelf();
    }

    public void getAllKeysFromFirebase(final Context mContext) {
        try {
            final AppPrefs appPrefs = new AppPrefs(mContext);
            DatabaseReference databaseReference = FirebaseDatabase.getInstance()
                    .getReference()
                    .child("allkeys")
                    .child("0");
            // A single-value listener reads the node once and then detaches, so later changes in
            // the database are not delivered here.
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                @Override
                public void onDataChange(DataSnapshot snapshot) {
                    try {

                        if (snapshot.exists()) {
                            try {
                                // Each child is cast to String. A missing child gives null, which
                                // clears that preference. A non-string value throws
                                // ClassCastException, which skips every later setter and the app
                                // list download.
                                appPrefs.setActivityType((String) snapshot.child("test_flag").getValue());
                                appPrefs.setAdmobEnable((String) snapshot.child("admob_enable").getValue());
                                appPrefs.setInterstitialConumter((String) snapshot.child("full_ads_counter").getValue());
                                appPrefs.setAlterNetInter((String) snapshot.child("interstitial_ads_type").getValue());

                                //Admob
                                appPrefs.setAM_AppID((String) snapshot.child("admob_appid").getValue());
                                appPrefs.setAM_INTERTITIAL((String) snapshot.child("am_interstitial").getValue());
                                appPrefs.setAM_NATIVE_BIG_HOME((String) snapshot.child("am_native").getValue());

                                //OurKeysSettingPage
                                appPrefs.setBG_Intertitial_KEY((String) snapshot.child("bg_intertitial_key").getValue());
                                appPrefs.setBG_Native_Banner((String) snapshot.child("bg_native_banner").getValue());
                                appPrefs.setBG_Native_KEY((String) snapshot.child("bg_native_key").getValue());
                                appPrefs.setBG_AppID((String) snapshot.child("bg_appid").getValue());

                                //Getting AppSettingData
                                String appUrl = (String) snapshot.child("app_url").getValue();
                                // Reached only after all eleven settings above were stored without
                                // an exception.
                                getAppSettingData(appUrl);

                            } catch (Exception e) {
                                e.printStackTrace();

                            }
                        } else {
                            stopSelf();
                        }

                    } catch (Exception e) {
                        e.printStackTrace();

                    }
                }

                @Override
                public void onCancelled(DatabaseError error) {
                    // Runs when the read is denied or fails; the service ends without touching
                    // stored settings.
                    Toast.makeText(mContext, "Internet Connection Error", Toast.LENGTH_SHORT).show();
                    stopSelf();

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A fresh queue is created on each call and kept in mVolleyQueue so that onDestroy can stop
     * it.
     */
    private void getAppSettingData(String appUrl) {
        mVolleyQueue = Volley.newRequestQueue(this);
        // The shared list is replaced with an empty one before the request. Readers therefore see
        // no apps until the decode task fills it, and the list stays empty if the request fails.
        CommonUtilities.appModelArrayList = new ArrayList<InstalAppModel>();

        // A null app_url makes Uri.parse throw, and that exception reaches the catch in
        // onDataChange.
        Uri.Builder buildURL = Uri.parse(appUrl).buildUpon();
        String urlToRequest = buildURL.toString();

        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, urlToRequest, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {

                        try {

                            responseAppData = response;
                            // getJSONArray throws if the response has no AllAppData array, and
                            // then no decode task starts.
                            allAppData = responseAppData.getJSONArray("AllAppData");
                            new DecodeAppSettingData(allAppData, "AllAppData").execute();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {

                if (error instanceof NetworkError) {
                } else if (error instanceof ServerError) {

                } else if (error instanceof AuthFailureError) {

                } else if (error instanceof ParseError) {

                } else if (error instanceof NoConnectionError) {

                } else if (error instanceof TimeoutError) {
                }
                // Every error kind, whichever branch above matched, ends the service.
                stopSelf();
            }
        });
        // 30 second timeout
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(
                30000,
                DefaultRetryPolicy.DEFAULT_MAX_RETRIES,
                DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjRequest.setTag(TAG_REQUEST);
        mVolleyQueue.add(jsonObjRequest);
    }

    /**
     * A non-static inner class, so onPostExecute can call the service's stopSelf; type decides
     * whether finishing ends the service.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {
        JSONArray jsonArr;
        String type;
        JSONArray jsonArrayabc;

        public DecodeAppSettingData(JSONArray json, String type) {
            this.jsonArr = json;
            this.type = type;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();


        }

        @Override
        protected String doInBackground(Object... params) {
            try {
                try {
                    // Each element must carry all six string keys. getString throws on the first
                    // missing key, which ends the loop and keeps only the apps added before it.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject jsonObject = jsonArr.getJSONObject(i);
                        InstalAppModel installAppModel = new InstalAppModel();
                        installAppModel.setApp_Id(jsonObject.getString("App_Id"));
                        installAppModel.setApp_PackageName(jsonObject.getString("App_PackageName"));
                        installAppModel.setApp_Logo(jsonObject.getString("App_Logo"));
                        installAppModel.setApp_Name(jsonObject.getString("App_Name"));
                        installAppModel.setInstall_Amount(jsonObject.getString("Install_Amount"));
                        installAppModel.setApp_Desc(jsonObject.getString("App_Desc"));
                        // Appends from the background thread to the static list that
                        // getAppSettingData has just replaced.
                        CommonUtilities.appModelArrayList.add(installAppModel);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    System.gc();
                }
            } finally {
                Log.e("Insert ", "Success");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            // The only caller in this service passes AllAppData, so a finished decode ends the
            // service.
            if(type.equalsIgnoreCase("AllAppData"))
            {
                stopSelf();
            }


        }
    }
}
