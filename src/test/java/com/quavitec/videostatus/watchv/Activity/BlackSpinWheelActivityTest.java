/*
 * Tests the spin wheel: a spin turns for about 7 seconds, pays the sector under the pointer,
 * counts the spin, lowers scratchBySpin and starts a 30-second wait. An out-of-spins dialog
 * refills the spins, and watching an ad pays 20. The expected prize is computed from the screen's
 * private degree field using the same sector table as LABELS.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.widget.TextView;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static com.quavitec.videostatus.watchv.Activity.BlackDailyCheckInActivityTest.dialogText;
import static com.quavitec.videostatus.watchv.Activity.BlackDailyCheckInActivityTest.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackSpinWheelActivityTest {
    /**
     * Points for each 30-degree sector from 15 degrees onward; the index is (angle - 15) / 30, so
     * an angle of 45 gives index 1 and 3 points.
     */
    private static final int[] LABELS = {2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, 1};

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Before
    public void setUp() throws Exception {
        BlackDailyCheckInActivityTest.freshUser();
        // Ten spins and five spins toward a bonus scratch card.
        PrefMethods.editor("spin", "10");
        PrefMethods.editor("scratchBySpin", "5");
    }

    @Test
    public void spinFromDashboardPaysItsSectorAndStartsTheWait() throws Exception {
        Activity screen = BlackDailyCheckInActivityTest.fromDashboard(R.id.llLuckySpinner);
        screen.findViewById(R.id.imgSpinButton).performClick();
        // The count is unchanged at the click and drops only when the wheel stops.
        assertEquals("10", PrefMethods.getSpin());
        // No second spin can start while the wheel turns.
        assertFalse(screen.findViewById(R.id.imgSpinButton).isEnabled());
        // 7100 ms runs past the roughly 7-second turn.
        idleFor(7100);
        assertTrue(screen.findViewById(R.id.imgSpinButton).isEnabled());
        // The cast binds before %, so a degree of 7545 gives 7545 % 360 = 345 and an angle of 15,
        // which is index 0 and 2 points; a multiple of 360 gives an angle of 360.
        int angle = 360 - (int) ReflectionHelpers.getField(screen, "degree") % 360;
        // Angles under 15 fall before the first sector and pay 1.
        int won = angle < 15 ? 1 : LABELS[(angle - 15) / 30];
        assertEquals("You won " + won + " points!", dialogText());
        assertEquals(String.valueOf(won), pref("point"));
        assertEquals(String.valueOf(won), pref("tempPoint"));
        assertEquals(String.valueOf(won), pref("spintemp"));
        assertEquals("9", PrefMethods.getSpin());
        assertEquals("1", PrefMethods.getSpinCount());
        // Each finished spin lowers scratchBySpin from 5 to 4.
        assertEquals("4", PrefMethods.getScratchBySpin());
        assertEquals("Spin Left: 9", text(screen, R.id.tvSpin));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();

        idleFor(1000);
        assertTrue(text(screen, R.id.tvTime).startsWith("Time Left: 2"));
        screen.findViewById(R.id.imgSpinButton).performClick();
        // A click during the wait only shows this dialog.
        assertEquals("Please wait until 30 seconds to finish.", dialogText());
        idleFor(8000);
        // 8 s later the count is still 9, so that click started no spin.
        assertEquals("9", PrefMethods.getSpin());
        idleFor(22000);
        assertEquals("Time Left: 00", text(screen, R.id.tvTime));
    }

    @Test
    public void endAngleMapsToSectorPointsWithOnePointOutsideEverySector() throws Exception {
        // Starting at 2, the second spin brings this count to zero, which adds a scratch card to
        // that win's dialog.
        PrefMethods.editor("scratchBySpin", "2");
        Activity screen = Robolectric.buildActivity(BlackSpinWheelActivity.class).setup().get();
        // end angle mod 360 -> points: 360 - 355 = 5 lies before the first sector
        int[][] cases = {{355, 1}, {345, 2}, {316, 2}, {315, 3}, {16, 12}, {15, 1}, {0, 1}};
        int total = 0;
        for (int[] c : cases) {
            screen.findViewById(R.id.imgSpinButton).performClick();
            // Set after the click so the spin stops there; 7200 is twenty full turns, so only c[0]
            // decides the sector.
            ReflectionHelpers.setField(screen, "degree", 7200 + c[0]);
            idleFor(7000);
            total += c[1];
            assertEquals("angle " + c[0], String.valueOf(total), pref("point"));
            // A reference comparison picks out the second case, the one where scratchBySpin
            // reaches zero.
            if (c == cases[1]) {
                assertEquals("You won 2 points, and get 1 scratch card!", dialogText());
            }
            // Each spin's 30-second wait is run out so the next click spins.
            idleFor(30000);
        }
        // Each of the seven cases adds one to the spin count.
        assertEquals(String.valueOf(cases.length), PrefMethods.getSpinCount());
    }

    @Test
    public void withoutSpinsTheWaitDialogThenTheOutOfSpinDialogRefillsTen() throws Exception {
        PrefMethods.editor("spin", "1");
        Activity screen = Robolectric.buildActivity(BlackSpinWheelActivity.class).setup().get();
        screen.findViewById(R.id.imgSpinButton).performClick();
        // The only spin has finished and none are left, but the wait still runs, so the wait
        // dialog takes priority.
        idleFor(8000);
        assertEquals("0", PrefMethods.getSpin());
        screen.findViewById(R.id.imgSpinButton).performClick();
        assertEquals("Please wait until 30 seconds to finish.", dialogText());

        idleFor(30000);
        // After the wait, a click with no spins left shows the out-of-spin dialog; its watch
        // button closes it and sets both the spins and the spin count to 10.
        screen.findViewById(R.id.imgSpinButton).performClick();
        Dialog outOfSpin = ShadowDialog.getLatestDialog();
        outOfSpin.findViewById(R.id.btnWatch).performClick();
        assertFalse(outOfSpin.isShowing());
        assertEquals("10", PrefMethods.getSpin());
        assertEquals("10", PrefMethods.getSpinCount());
        assertEquals("Spin Left: 10", text(screen, R.id.tvSpin));
    }

    @Test
    public void watchVideoAdsPaysTwentyAndWaitsFiveMinutes() throws Exception {
        // Starting at 5 gives a balance of 25, while tempPoint holds only this payment of 20.
        PrefMethods.editor("point", "5");
        Activity screen = Robolectric.buildActivity(BlackSpinWheelActivity.class).setup().get();
        screen.findViewById(R.id.llWatchVideoAds).performClick();
        assertEquals("25", pref("point"));
        assertEquals("20", pref("tempPoint"));
        assertEquals("25", text(screen, R.id.tvPointToolbar));
        assertFalse(screen.findViewById(R.id.llWatchVideoAds).isEnabled());
        // Still disabled at 299 s and enabled by 301 s, which pins the wait to about five minutes.
        idleFor(299000);
        assertFalse(screen.findViewById(R.id.llWatchVideoAds).isEnabled());
        idleFor(2000);
        assertTrue(screen.findViewById(R.id.llWatchVideoAds).isEnabled());
        assertEquals("Watch Video Ads", text(screen, R.id.tvWatchVideoAd));
    }
}
