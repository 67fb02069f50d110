/*
 * Tests the Home screen. It checks the six-character referral code made on the first start and
 * kept after it, the screens and intents the four buttons start, the no-internet dialog each
 * button shows offline, and the exit dialog on Back. setUp clears UserData, so the first build of
 * Home in a test starts with no stored code.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackHomeActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.allowSounds();
        PrefMethods.sharedPreferences("UserData").edit().clear().commit();
    }

    private static Activity home() {
        return Robolectric.buildActivity(BlackHomeActivity.class).setup().get();
    }

    private static Intent click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        // Runs work queued by the click before the started intent is read; the method returns null
        // when the click starts nothing.
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void referralCodeIsMadeOnceAndButtonsOpenTheirScreens() throws Exception {
        Activity home = home();
        String code = PrefMethods.getRefCode();
        // Six uppercase letters or digits; the code is the assertion message if the match fails.
        assertTrue(code, code.matches("[A-Z0-9]{6}"));
        // Building Home a second time must keep the code, not replace it.
        home();
        assertEquals(code, PrefMethods.getRefCode());

        Intent dashboard = click(home, R.id.btnGetStart);
        // BlackDeshboardActivityTest runs the dashboard itself.
        assertEquals(BlackDeshboardActivity.class.getName(), dashboard.getComponent().getClassName());
        Intent videos = click(home, R.id.btnSave);
        assertEquals(BlackDownloadActivity.class.getName(), videos.getComponent().getClassName());
        // The videos intent is also started, to check that the screen comes up from it.
        TestSupport.start(videos);
        Intent chooser = click(home, R.id.imgShare);
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps the actual share intent in EXTRA_INTENT.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("https://play.google.com/store/apps/details?id=com.quavitec.videostatus.watchv",
                share.getStringExtra(Intent.EXTRA_TEXT));
        Intent more = click(home, R.id.imgMore);
        assertEquals(Intent.ACTION_VIEW, more.getAction());
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Developer", more.getDataString());
        assertFalse(home.isFinishing());
    }

    @Test
    public void offlineEachButtonShowsNoInternetDialog() {
        // Offline is set before Home is built.
        TestSupport.goOffline(ApplicationProvider.getApplicationContext());
        Activity home = home();
        Dialog previous = null;
        for (int id : new int[]{R.id.btnGetStart, R.id.btnSave, R.id.imgShare, R.id.imgMore}) {
            assertNull(click(home, id));
            Dialog dialog = ShadowDialog.getLatestDialog();
            // Each button gives a new dialog rather than showing the previous one again.
            assertNotSame(previous, dialog);
            assertTrue(dialog.isShowing());
            assertEquals("No internet connection available.",
                    ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString());
            // OK dismisses the dialog, so the next button's dialog is checked on its own.
            dialog.findViewById(R.id.btnOk).performClick();
            assertFalse(dialog.isShowing());
            previous = dialog;
        }
    }

    @Test
    public void backShowsExitDialogWhoseCancelKeepsAndExitClosesTheApp() {
        Activity home = home();
        // Both ad networks answer "no ad" to the dialog's preload.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        home.onBackPressed();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The banner area in the dialog stays visible even though no ad loaded.
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.banner_layout).getVisibility());
        dialog.findViewById(R.id.btncancelexit).performClick();
        assertFalse(dialog.isShowing());
        // Cancel only dismisses the dialog and Home keeps running.
        assertFalse(home.isFinishing());

        home.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        // A second Back builds a new dialog.
        assertNotSame(dialog, exit);
        exit.findViewById(R.id.btnexitapp).performClick();
        assertFalse(exit.isShowing());
        // Exit dismisses the dialog and finishes Home.
        assertTrue(home.isFinishing());
    }
}
