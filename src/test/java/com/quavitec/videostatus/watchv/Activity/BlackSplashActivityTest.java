/*
 * Tests the launch splash: when online it waits five seconds, then opens registration or
 * DemoActivity depending on the stored activity type, and finishes. When offline, a dialog holds
 * it until OK is clicked. A fresh AppPrefs on the application context reads back what the splash
 * stored.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.quavitec.videostatus.watchv.DemoActivity;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TestSupport;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackSplashActivityTest {
    private Context context;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.allowSounds();
        context = ApplicationProvider.getApplicationContext();
    }

    private Activity startSplash() {
        return Robolectric.buildActivity(BlackSplashActivity.class).setup().get();
    }

    /**
     * Asserts nothing has started at 4.9 s and returns what started by 5.1 s, pinning the delay
     * between the two.
     */
    private Intent after5Seconds(Activity splash) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(splash).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void onlineOpensRegisterAfterFiveSecondsAndWritesDefaults() {
        Activity splash = startSplash();
        Intent next = after5Seconds(splash);
        assertEquals(BlackLoginActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
        AppPrefs prefs = new AppPrefs(context);
        // With nothing stored, the splash writes the defaults "1" and "No".
        assertEquals("1", prefs.getActivityType());
        assertEquals("No", prefs.getAlterNetInter());
    }

    @Test
    public void activityTypeZeroOpensDemoAndStoredValuesStay() {
        AppPrefs prefs = new AppPrefs(context);
        // A preset activity type of "0" selects DemoActivity, and the counter preset to 7 is still
        // 7 afterward, so these defaults don't replace stored values.
        prefs.setActivityType("0");
        prefs.setInterstitialConumter("7");
        Intent next = after5Seconds(startSplash());
        assertEquals(DemoActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("7", prefs.getInterstitialConumter());
    }

    @Test
    public void offlineShowsNoInternetDialogWhoseOkGoesOn() {
        TestSupport.goOffline(context);
        Activity splash = startSplash();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Six seconds is longer than the delay, yet nothing starts while the dialog is open.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
        assertNull(shadowOf(splash).getNextStartedActivity());
        // OK starts the same five-second wait, which then opens registration.
        dialog.findViewById(R.id.btnOk).performClick();
        Intent next = after5Seconds(splash);
        assertEquals(BlackLoginActivity.class.getName(), next.getComponent().getClassName());
    }
}
