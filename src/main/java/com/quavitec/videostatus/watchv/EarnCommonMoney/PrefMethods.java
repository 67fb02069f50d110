/*
 * Static helpers for this package: preference storage, small UI effects, sound playback, toolbar
 * setup, a connectivity check and a blocking progress dialog. sharedPreferences(name) opens a file
 * through the MainAppController context and keeps it in a static field. editor, editorClear,
 * getLong and putLong act on whichever file was opened last, so a file must be opened first. Each
 * "UserData" getter reopens that file, which resets the field to it. progressDialogShow and
 * progressDialogClose share one static dialog and are meant to be called in pairs.
 */
package com.quavitec.videostatus.watchv.EarnCommonMoney;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Base64;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;

import com.quavitec.videostatus.watchv.R;

public class PrefMethods {
    private Activity activity;

    public PrefMethods(Activity activity) {
        this.activity = activity;
    }

    /**
     * Stays null until sharedPreferences is first called, so editor, editorClear, getLong and
     * putLong throw a NullPointerException before then.
     */
    public static SharedPreferences _sharedPreferences;
    /**
     * Holds only the most recently created dialog; a second show replaces the reference, and a
     * later close dismisses only the newer one.
     */
    static ProgressDialog pd;

    public static SharedPreferences sharedPreferences(String name) {
        // Returns the preferences and also stores them as the target of the static write helpers.
        return _sharedPreferences = MainAppController.getContext().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    public static SharedPreferences.Editor editor(String key, String value) {
        // The value is written synchronously with commit, so the returned editor already holds
        // saved changes.
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
        return editor;
    }

    /**
     * Converts density-independent pixels to pixels, e.g. 16dip on a screen with density 2.0 gives
     * 32.0px.
     */
    public static float dipToPx(Context context, float dipValue) {
        float density = context.getResources().getDisplayMetrics().density;
        return dipValue * density;
    }

    public static SharedPreferences.Editor editorClear() {
        SharedPreferences.Editor editor = _sharedPreferences.edit();
        // Removes every key in the file opened last, which is "UserData" if any getter ran after
        // the last sharedPreferences call.
        editor.clear();
        editor.commit();
        return editor;
    }

    public static long getLong(String key, long defValue) {
        return _sharedPreferences.getLong(key, defValue);
    }

    public static void putLong(String key, final long value) {
        // Unlike the string and boolean writers, this uses apply, so the disk write happens
        // asynchronously.
        _sharedPreferences.edit().putLong(key, value).apply();
    }



    public static String getPoints(String key) {
        // Points are stored as strings, so callers must parse them; a missing key reads as "0".
        return sharedPreferences("UserData").getString(key, "0");
    }
    public static String getPoints() {
        return sharedPreferences("UserData").getString("point", "0");
    }
    public static String getSpin() {
        return sharedPreferences("UserData").getString("spin", "0");
    }
    public static String getSlot() {
        // This is the only counter whose missing value defaults to "5" instead of "0".
        return sharedPreferences("UserData").getString("slot", "5");
    }
    public static String getRateUs() {
        return sharedPreferences("UserData").getString("rateus", "0");
    }
    public static String getSpinCount() {
        return sharedPreferences("UserData").getString("spinCount", "0");
    }
    public static String getVideoCount() {
        return sharedPreferences("UserData").getString("videoCount", "0");
    }
    public static String getNumber() {
        return sharedPreferences("UserData").getString("mobile", "0");
    }
    public static String getEmail() {
        return sharedPreferences("UserData").getString("email", "");
    }
    public static String getRefCode() {
        return sharedPreferences("UserData").getString("refCode", "");
    }
    public static String getName() {
        return sharedPreferences("UserData").getString("name", "0");
    }
    public static Bitmap getPhoto() {
        String photo =sharedPreferences("UserData").getString("photo", "");
        // An empty or missing "photo" entry means there is no picture, so null is returned without
        // decoding.
        if (photo.equalsIgnoreCase("")){
            return null;
        }else {
            // The stored string is Base64 text of image bytes; BitmapFactory returns null if those
            // bytes do not form a supported image.
            byte[] decodedString = Base64.decode(photo,
                    Base64.DEFAULT);
            return BitmapFactory.decodeByteArray(decodedString, 0,
                    decodedString.length);
        }
    }
    public static String getScratch() {
        return sharedPreferences("UserData").getString("scratch", "0");
    }
    public static String getScratchCount() {
        return sharedPreferences("UserData").getString("scratchCount", "0");
    }
    public static String getScratchBySpin() {
        return sharedPreferences("UserData").getString("scratchBySpin", "0");
    }
    /**
     * The caller picks the key, so each flag is stored separately in "UserData" and is saved
     * synchronously with commit.
     */
    public static void setDay(String key, boolean isSign) {
        SharedPreferences.Editor editor = sharedPreferences("UserData").edit();
        editor.putBoolean(key,isSign);
        editor.commit();
    }
    public static boolean getDay(String key) {
        // A key that was never set or was removed by removeDay reads as false.
        return sharedPreferences("UserData").getBoolean(key,false);
    }
    public static void removeDay(String key) {
        SharedPreferences.Editor editor = sharedPreferences("UserData").edit();
        editor.remove(key);
        editor.commit();
    }
    public static String getCheckInDate() {
        return sharedPreferences("UserData").getString("checkInDate", "0");
    }
    public static String getTempPoint() {
        return sharedPreferences("UserData").getString("tempPoint", "0");
    }

    public static void bounceContinue(View view) {
        final Animation animationContinueBounce = AnimationUtils.loadAnimation(MainAppController.getContext(),
                R.anim.bounce_click_continue);
        view.startAnimation(animationContinueBounce);
    }

    public static void bounceClick(View view) {
        final Animation animationBounce = AnimationUtils.loadAnimation(MainAppController.getContext(),
                R.anim.bounce_click);
        // The custom interpolator replaces the one loaded from the animation resource before the
        // animation starts.
        MyBounceInterpolator interpolator = new MyBounceInterpolator(0.1, 10.0);
        animationBounce.setInterpolator(interpolator);
        view.startAnimation(animationBounce);
    }

    public static void musicPlayer(int soundId) {
        final MediaPlayer player = MediaPlayer.create(MainAppController.getContext(), soundId);
        player.setLooping(false);
        player.setVolume(100.0f, 100.0f);
        player.start();
        // Each call creates its own player, and this listener stops and releases it once playback
        // finishes.
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                player.stop();
                player.release();
            }
        });
    }

    /**
     * The activity's layout must contain R.id.toolbar with the title, point, text and back views;
     * otherwise findViewById returns null.
     */
    public static Toolbar toolbar(final Activity activity, String title, boolean showPoints) {
        Toolbar toolbar = activity.findViewById(R.id.toolbar);
        TextView tvTitle = toolbar.findViewById(R.id.tvTitle);
        LinearLayout llPoint = toolbar.findViewById(R.id.llPoint);
        TextView tvPointToolbar = toolbar.findViewById(R.id.tvPointToolbar);
        ImageView imgBack = toolbar.findViewById(R.id.imgBack);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Pressing back finishes the activity and plays a slide-right exit transition.
                activity.finish();
                activity.overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_right);
            }
        });
        tvTitle.setText(title);
        // When showPoints is false, the visibility of llPoint is left as set in the layout.
        if(showPoints){
            llPoint.setVisibility(View.VISIBLE);
            // Shows the "point" value read at setup time; the label does not refresh on later
            // changes.
            tvPointToolbar.setText(getPoints());
        }
        return toolbar;
    }


    public static boolean isNetworkConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm != null)
        {
            // Returns true as soon as any reported network is CONNECTED, and false if there is no
            // manager or no connected network.
            NetworkInfo[] netInfo = cm.getAllNetworkInfo();
            for (int i = 0; i < netInfo.length; i++) {
                if (netInfo[i].getState() == NetworkInfo.State.CONNECTED)
                    return true;
            }
        }
        return false;
    }

    public static void progressDialogShow(Activity a){
        // Failures, such as showing a dialog for an activity that is finishing, are printed rather
        // than thrown.
        try {
            pd =new ProgressDialog(a);
            pd.setMessage("Please Wait....");
            pd.setCanceledOnTouchOutside(false);
            pd.setCancelable(false);
            pd.show();
        }catch (Exception e){
            e.printStackTrace();
        }
    }
    public static void progressDialogClose(){
        try {
            // If no dialog was ever shown, pd is null and the resulting exception is caught and
            // printed.
            pd.dismiss();
        }catch(Exception e){
            e.printStackTrace();
        }
    }

}
