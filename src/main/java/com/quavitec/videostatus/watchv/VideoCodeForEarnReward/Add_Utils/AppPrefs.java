/*
 * Stores ad and app configuration as strings in the private SharedPreferences file named by
 * USER_PREFS, with one key per setting and a getter and setter for each key. Every getter returns
 * the empty string when its key is absent. Every setter writes through the one editor created in
 * the constructor and commits synchronously, so the value is on disk when the setter returns.
 * FirebaseDownloadService fills these values from a remote configuration snapshot.
 */
package com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPrefs {
    /**
     * Changing this name switches to a different preferences file, so values saved earlier would
     * no longer be read.
     */
    public static final String USER_PREFS = "USER PREFS";
    public SharedPreferences appSharedPref;
    /**
     * The editor is created once and reused by every setter. Each setter commits its own single
     * put, so several settings are never batched into one write.
     */
    public SharedPreferences.Editor prefEditor;
    /**
     * These strings are the stored key names, not the values. Renaming one orphans whatever was
     * saved under the old key.
     */
    public  String ActivityType = "ActivityType";
    public  String InterstitialConumter = "InterstitialConumter";
    public  String AdmobEnable = "AdmobEnable";

    public AppPrefs(Context context) {
        this.appSharedPref = context.getSharedPreferences(USER_PREFS, Context.MODE_PRIVATE);
        this.prefEditor = appSharedPref.edit();
    }

    public String getAdmobEnable() {
        // An empty string means the key was never set, or was set to null, because putString with
        // a null value removes the key.
        return appSharedPref.getString(AdmobEnable, "");
    }
    public void setAdmobEnable(String AdmobEnableData) {
        // commit() blocks the calling thread until the disk write finishes, and the success flag
        // it returns is ignored here.
        prefEditor.putString(AdmobEnable, AdmobEnableData).commit();
    }

    String BG_AppID = "BG_AppID";

    public String getBG_AppID() {
        return appSharedPref.getString(BG_AppID, "");
    }
    public void setBG_AppID(String BG_AppID_KEY) {
        prefEditor.putString(BG_AppID, BG_AppID_KEY).commit();
    }

    String BG_Native_KEY = "BG_Native_KEY";
    public String getBG_Native_KEY() {
        return appSharedPref.getString(BG_Native_KEY, "");
    }
    public void setBG_Native_KEY(String BG_Native_KEYS) {
        prefEditor.putString(BG_Native_KEY, BG_Native_KEYS).commit();
    }


    String BG_Native_Banner = "BG_Native_Banner";
    public String getBG_Native_Banner() {
        return appSharedPref.getString(BG_Native_Banner, "");
    }
    public void setBG_Native_Banner(String BG_Native_Banners) {
        prefEditor.putString(BG_Native_Banner, BG_Native_Banners).commit();
    }

    String BG_Intertitial_KEY = "BG_Intertitial_KEY";

    public String getBG_Intertitial_KEY() {
        return appSharedPref.getString(BG_Intertitial_KEY, "");
    }

    public void setBG_Intertitial_KEY(String BG_Intertitial_KEYS) {
        prefEditor.putString(BG_Intertitial_KEY, BG_Intertitial_KEYS).commit();
    }

    String AM_AppID = "AM_AppID";
    public String getAM_AppID() {
        return appSharedPref.getString(AM_AppID, "");
    }
    public void setAM_AppID(String BG_AppID_KEY) {
        prefEditor.putString(AM_AppID, BG_AppID_KEY).commit();
    }

    String AM_NATIVE_BIG_HOME = "AM_NATIVE_BIG_HOME";
    public String getAM_NATIVE_BIG_HOME() {
        return appSharedPref.getString(AM_NATIVE_BIG_HOME, "");
    }
    public void setAM_NATIVE_BIG_HOME(String AM_NATIVE_BIG_HOME_KEY) {
        prefEditor.putString(AM_NATIVE_BIG_HOME, AM_NATIVE_BIG_HOME_KEY).commit();
    }

    String AM_INTERTITIAL = "AM_INTERTITIAL";
    public String getAM_INTERTITIAL() {
        return appSharedPref.getString(AM_INTERTITIAL, "");
    }
    public void setAM_INTERTITIAL(String AM_INTERTITIAL_KEY) {
        prefEditor.putString(AM_INTERTITIAL, AM_INTERTITIAL_KEY).commit();
    }

    public String AlterNetInter = "AlterNetInter";
    public String getAlterNetInter() {
        return appSharedPref.getString(AlterNetInter, "");
    }
    public void setAlterNetInter(String AlterNetInterValue) {
        prefEditor.putString(AlterNetInter, AlterNetInterValue).commit();
    }


    public String getInterstitialConumter() {
        return appSharedPref.getString(InterstitialConumter, "");
    }
    public void setInterstitialConumter(String InterstitialConumterData) {
        prefEditor.putString(InterstitialConumter, InterstitialConumterData).commit();
    }


    public String getActivityType() {
        return appSharedPref.getString(ActivityType, "");
    }
    public void setActivityType(String ActivityTypeData) {
        prefEditor.putString(ActivityType, ActivityTypeData).commit();
    }
}
