/*
 * Checks that the video splash, started offline, shows an alert dialog, starts nothing while it
 * stays open, and finishes after the positive button is clicked and the looper runs.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.appcompat.app.AlertDialog;
import androidx.test.core.app.ApplicationProvider;

import com.quavitec.videostatus.watchv.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackVideoSplashActivityTest {

    @Test
    public void offlineAsksForTheNetworkAndOkCloses() throws Exception {
        TestSupport.server();
        TestSupport.goOffline(ApplicationProvider.getApplicationContext());
        Activity splash = Robolectric.buildActivity(BlackVideoSplashActivity.class).setup().get();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertTrue(alert.isShowing());
        // A second passes with the dialog open and no navigation.
        TestSupport.idle(1000);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ((AlertDialog) alert).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Idling runs the work posted by the click before finishing is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
    }
}
