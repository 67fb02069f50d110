package com.quavitec.videostatus.watchv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.concurrent.Callable;

import replacement.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/** Helpers shared by the tests: the replacement server, sounds, screens and waiting. */
public class TestSupport {
    private static ReplacementServer server;

    /** Starts the replacement server once and points the app's server setting at it. */
    public static synchronized String server() throws Exception {
        if (server == null) {
            server = ReplacementServer.start(0);
            System.setProperty("watchv.server", server.baseUrl());
        }
        return server.baseUrl();
    }

    /** Robolectric's MediaPlayer plays only sources it has media info for: give every source some. */
    public static void allowSounds() {
        ShadowMediaPlayer.setMediaInfoProvider(dataSource -> new ShadowMediaPlayer.MediaInfo(200, 0));
    }

    /** Takes every network down, as the app's connection checks see them. */
    public static void goOffline(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        for (NetworkInfo info : cm.getAllNetworkInfo()) {
            shadowOf(info).setConnectionStatus(NetworkInfo.State.DISCONNECTED);
        }
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    /** Creates, starts and resumes the screen the intent names. */
    @SuppressWarnings("unchecked")
    public static Activity start(Intent intent) throws Exception {
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the main looper for the given real time, so that network answers can arrive. */
    public static void idle(long millis) throws Exception {
        waitFor(() -> false, millis);
    }

    /** Runs the main looper until the condition holds or the time is up; returns the condition. */
    public static boolean waitFor(Callable<Boolean> condition, long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) {
                return true;
            }
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
        return condition.call();
    }
}
