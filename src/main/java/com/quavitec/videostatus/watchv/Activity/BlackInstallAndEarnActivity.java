/*
 * Shows a list of apps the user can install or open to earn points. On each resume, it first shows
 * the shared list cached in CommonUtilities.appModelArrayList if it is non-empty. It then reads a
 * URL from the Firebase node allkeys/0, fetches JSON from that URL with Volley, and parses the
 * "AllAppData" array on an AsyncTask. After parsing, the cache and adapter are replaced only when
 * the fresh list is non-empty and differs in size from the cache. Each row shows "Open Now" or
 * "Install Now" depending on whether its package is present, and a tap either launches that app or
 * starts the install-reward flow in CommonUtilities.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.google.firebase.database.DatabaseReference;
import com.google.firebase.database.FirebaseDatabase;
import com.google.firebase.database.ValueEventListener;
import com.quavitec.videostatus.watchv.EarnAllModel.InstalAppModel;
import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.CommonUtilities;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class BlackInstallAndEarnActivity extends AppCompatActivity {

    RecyclerView recyclarView;
    PayPaymentAdapter payPaymentAdapter;
    /**
     * Set to a new empty list by getAppSettingData, filled on a worker thread by
     * DecodeAppSettingData, and handed to the shared cache in onPostExecute.
     */
    ArrayList<InstalAppModel> appModels;
    JsonObjectRequest jsonObjRequest;

    private static final String TAG_REQUEST = "MY_TAG";
    /**
     * Created lazily on the first fetch and reused on later resumes; it stays null if no URL was
     * ever read from Firebase.
     */
    private RequestQueue mVolleyQueue;
    JSONObject responseAppData;
    JSONArray allAppData;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_install_and_earn_activity);

        PrefMethods.sharedPreferences("UserData");

        PrefMethods.toolbar(this,getResources().getString(R.string.installandearn),true);
        recyclarView = findViewById(R.id.recyclarView);
    }


    @Override
    protected void onResume() {
        super.onResume();

        // The cache is static in CommonUtilities, so a list fetched by an earlier instance of this
        // screen is shown at once, before the network refresh below completes.
        if (CommonUtilities.appModelArrayList.size()!=0)
        {   Log.e("TAG", ""+CommonUtilities.appModelArrayList.size() );
            LinearLayoutManager layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
            recyclarView.setLayoutManager(layoutManager);
            payPaymentAdapter = new PayPaymentAdapter(BlackInstallAndEarnActivity.this, CommonUtilities.appModelArrayList);
            recyclarView.setAdapter(payPaymentAdapter);
        }
        // Runs on every resume, so returning to this screen fetches again; the shown list changes
        // only if the size check in onPostExecute passes.
        getAllKeysFromFirebase(this);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stopping the queue halts its dispatchers, so pending requests get no callbacks into this
        // destroyed activity.
        if (mVolleyQueue != null) mVolleyQueue.stop();
    }

    /**
     * getPackageInfo throws NameNotFoundException for a package that is not installed, and the
     * catch turns that into false; any other exception also yields false.
     */
    private boolean appInstalledOrNot(String packageName) {
        PackageManager packageManager = getPackageManager();
        try {
            packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
            return true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Reads allkeys/0 once from the Firebase Realtime Database; the listener is not kept, so later
     * changes there are seen only on the next call.
     */
    public void getAllKeysFromFirebase(Context mContext) {
        try {
            DatabaseReference databaseReference = FirebaseDatabase.getInstance().getReference().child("allkeys").child("0");
            databaseReference.addListenerForSingleValueEvent(new ValueEventListener() {
                public void onCancelled(DatabaseError databaseError) {
                    Toast.makeText(mContext, "Internet Connection Error", Toast.LENGTH_SHORT).show();
                }

                public void onDataChange(DataSnapshot dataSnapshot) {

                    try {
                        // If the node is missing, nothing happens. A non-string app_url fails the
                        // String cast, and a null one makes Uri.parse throw; either way the catch
                        // skips the fetch.
                        if (dataSnapshot.exists()) {
                            try {
                                String appUrl = (String) dataSnapshot.child("app_url").getValue();
                                getAppSettingData(appUrl);
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Creates the queue on first use and resets appModels before issuing a GET to appUrl; the
     * response listener passes the AllAppData array to DecodeAppSettingData.
     */
    private void getAppSettingData(String appUrl) {

        if (mVolleyQueue == null) mVolleyQueue = Volley.newRequestQueue(this);

        appModels = new ArrayList<>();

        // The URL is round-tripped through Uri.Builder without adding parameters, so the request
        // goes to appUrl as parsed.
        Uri.Builder builder = Uri.parse(appUrl).buildUpon();
        jsonObjRequest = new JsonObjectRequest(Request.Method.GET, builder.toString(), null, new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                try {
                    responseAppData = response;
                    // getJSONArray throws when the key is missing or is not an array; the catch
                    // then skips parsing and the list on screen stays as it was.
                    allAppData = responseAppData.getJSONArray("AllAppData");
                    new DecodeAppSettingData(allAppData, "AllAppData").execute();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                // Only these Volley error types show a toast; any other VolleyError is ignored
                // without feedback.
                if ((error instanceof NetworkError) || (error instanceof ServerError) || (error instanceof AuthFailureError) ||
                        (error instanceof ParseError) || (error instanceof NoConnectionError) || (error instanceof TimeoutError)) {
                    Toast.makeText(BlackInstallAndEarnActivity.this, "Internet Connection Error", Toast.LENGTH_SHORT).show();
                }
            }
        });

        // 30000 ms timeout for the first attempt, with Volley's default retry count and backoff
        // multiplier.
        jsonObjRequest.setRetryPolicy(new DefaultRetryPolicy(30000, DefaultRetryPolicy.DEFAULT_MAX_RETRIES, DefaultRetryPolicy.DEFAULT_BACKOFF_MULT));
        jsonObjRequest.setTag(TAG_REQUEST);

        mVolleyQueue.add(jsonObjRequest);
    }


    /**
     * Converts each JSON object into an InstalAppModel in doInBackground, then updates the shared
     * cache and the RecyclerView in onPostExecute on the main thread.
     */
    public class DecodeAppSettingData extends AsyncTask<Object, Integer, String> {

        JSONArray jsonArr, jsonArrayabc;

        String type;

        public DecodeAppSettingData(JSONArray jsonArr, String type) {
            this.jsonArr = jsonArr;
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
                    // Each element needs all six keys; getString throws on a missing key, and the
                    // catch ends the loop. Example: with 5 entries where the third lacks App_Logo,
                    // appModels keeps 2. Numeric values are turned into strings by getString.
                    for (int i = 0; i < jsonArr.length(); i++) {
                        JSONObject appObject = jsonArr.getJSONObject(i);
                        InstalAppModel appModel = new InstalAppModel();
                        appModel.setApp_Id(appObject.getString("App_Id"));
                        appModel.setApp_PackageName(appObject.getString("App_PackageName"));
                        appModel.setApp_Logo(appObject.getString("App_Logo"));
                        appModel.setApp_Name(appObject.getString("App_Name"));
                        appModel.setInstall_Amount(appObject.getString("Install_Amount"));
                        appModel.setApp_Desc(appObject.getString("App_Desc"));
                        appModels.add(appModel);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    System.gc();
                }
            } finally {
                // Logged whether parsing finished or stopped early.
                Log.e("Insert ", "Success");
            }
            return null;
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);

            // Example: with 8 cached and 8 fetched, nothing changes even if the contents differ;
            // with 8 cached and 9 fetched, the cache becomes the new list and a new adapter is
            // set. An empty fetch never clears the cache.
            if (appModels.size()!=CommonUtilities.appModelArrayList.size() && appModels.size()!=0)
            {
                CommonUtilities.appModelArrayList = new ArrayList<>();
                // The cache now refers to the same list object as appModels; the next
                // getAppSettingData assigns appModels a new list, so it does not touch this one.
                CommonUtilities.appModelArrayList = appModels;

                LinearLayoutManager layoutManager = new LinearLayoutManager(BlackInstallAndEarnActivity.this, LinearLayoutManager.VERTICAL, false);
                recyclarView.setLayoutManager(layoutManager);
                payPaymentAdapter = new PayPaymentAdapter(BlackInstallAndEarnActivity.this, CommonUtilities.appModelArrayList);
                recyclarView.setAdapter(payPaymentAdapter);
            }

        }
    }



    /**
     * Binds InstalAppModel entries to appdownloadlayout rows; list is the caller's list, kept by
     * reference.
     */
    public class PayPaymentAdapter extends RecyclerView.Adapter<PayPaymentAdapter.MyViewHolder> {

        ArrayList<InstalAppModel> list;
        Activity activity;

        public PayPaymentAdapter(Activity mActivity, ArrayList<InstalAppModel> appList) {
            this.activity = mActivity;
            this.list = appList;
        }

        @NonNull
        @Override
        public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.appdownloadlayout, parent, false);
            return new MyViewHolder(v);
        }

        /**
         * Uses the enclosing activity's PackageManager with the same rule as the activity's
         * method: any thrown exception means not installed.
         */
        private boolean appInstalledOrNot(String packageName) {
            PackageManager packageManager = getPackageManager();
            try {
                packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
            }
            return false;
        }

        @Override
        public void onBindViewHolder(final MyViewHolder holder, final int position) {

            try {

                // The launcher icon is shown while the logo loads and when loading fails.
                Glide.with(activity).asBitmap().load(list.get(position).getApp_Logo())
                        .apply(new RequestOptions())
                        .placeholder(R.mipmap.ic_launcher).error(R.mipmap.ic_launcher).into(holder.ImgIcon);

                holder.txtAppName.setText(list.get(position).getApp_Name());
                holder.txtAppDesc.setText(list.get(position).getApp_Desc());
                // Example: an Install_Amount of "50" shows "Install & Open app to get 50 pt".
                holder.InstalAmount.setText("Install & Open app to get " + list.get(position).getInstall_Amount() + " pt");

                // The label is chosen at bind time, so it updates only when the row is bound
                // again, for example when onResume sets a new adapter.
                if (appInstalledOrNot(list.get(position).getApp_PackageName())) {
                    holder.txtViewCount.setText("Open Now");

                } else {
                    holder.txtViewCount.setText("Install Now");
                }

                holder.LLInstal.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        // Installed state is checked again at tap time because the package may
                        // have been installed or removed after the row was bound.
                        if (appInstalledOrNot(list.get(position).getApp_PackageName())) {
                            Intent launchIntent = getPackageManager().getLaunchIntentForPackage(list.get(position).getApp_PackageName());
                            startActivity(launchIntent);

                        } else {
                            // For a missing app, UpdateViews is started with the row's amount and
                            // package before CommonUtilities.getApp is called for the same
                            // package.
                            new CommonUtilities.UpdateViews(list.get(position).getInstall_Amount(), list.get(position).getApp_PackageName(), activity).execute(new Boolean[0]);
                            CommonUtilities.getApp(activity, list.get(position).getApp_PackageName());
                        }
                    }
                });

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        /**
         * Holds the row's views, looked up once per inflated row so rebinding does not repeat
         * findViewById.
         */
        public class MyViewHolder extends RecyclerView.ViewHolder {

            public ImageView ImgIcon;
            public TextView txtAppName, txtAppDesc, txtViewCount, InstalAmount;
            public LinearLayout LLInstal;

            public MyViewHolder(View view) {
                super(view);

                LLInstal = view.findViewById(R.id.LLInstal);
                ImgIcon = view.findViewById(R.id.ImgIcon);
                txtAppName = view.findViewById(R.id.txtAppName);
                InstalAmount = view.findViewById(R.id.InstalAmount);
                txtAppDesc = view.findViewById(R.id.txtAppDesc);
                txtViewCount = view.findViewById(R.id.txtViewCount);

            }
        }
    }
}
