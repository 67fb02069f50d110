/*
 * Wraps one SharedPreferences file, opened in private mode, and reads and writes int values in it
 * by key. Writes go through apply, so readers in the process see them at once and the disk write
 * happens later.
 */
package com.quavitec.videostatus.watchv.VideoCodeForEarnReward;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Int values kept in their own SharedPreferences file.
 */
public class Preferenc_out {
    public static final String PREFS_NAME = "reward_prefs";
    private SharedPreferences sharedPreferences;

    public Preferenc_out(Context context) {
        sharedPreferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public void putInt(String key, int value) {
        sharedPreferences.edit().putInt(key, value).apply();
    }

    public int getInt(String key, int defaultValue) {
        // Returns defaultValue when the key has never been stored.
        return sharedPreferences.getInt(key, defaultValue);
    }
}
