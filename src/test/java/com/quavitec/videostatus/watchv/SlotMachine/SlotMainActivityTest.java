/*
 * Tests the slot machine screen by swapping in a Random whose draws set each reel's turn, pressing
 * spin, and moving the main looper's clock past the spin. The coins won are read as the rise in
 * the stored point balance. setUp starts each test from a fresh user through the check-in test's
 * helper, whose pref and dialogText readers are also used here.
 */
package com.quavitec.videostatus.watchv.SlotMachine;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quavitec.videostatus.watchv.Activity.BlackDailyCheckInActivityTest;
import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Random;

import static com.quavitec.videostatus.watchv.Activity.BlackDailyCheckInActivityTest.dialogText;
import static com.quavitec.videostatus.watchv.Activity.BlackDailyCheckInActivityTest.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SlotMainActivityTest {

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Makes the reels turn 8000 + 1000 * k px for the given k, wheel by wheel. */
    private static void reelSteps(SlotMainActivity screen, int... k) {
        // Each nextInt call ignores its bound and returns the next k in call order, cycling
        // through the array.
        screen.random = new Random() {
            int next;

            @Override
            public int nextInt(int bound) {
                return k[next++ % k.length];
            }
        };
    }

    /**
     * Reads the three private selection fields by reflection: the item each wheel came to rest on.
     */
    private static int[] selections(Activity screen) {
        return new int[]{ReflectionHelpers.getField(screen, "wheel1Selection"),
                ReflectionHelpers.getField(screen, "wheel2Selection"),
                ReflectionHelpers.getField(screen, "wheel3Selection")};
    }

    /** Spins with the given reel turns and returns the coins won once the result is shown. */
    private static int spin(SlotMainActivity screen, int... k) {
        int before = Integer.parseInt(pref("point"));
        int extraBefore = Integer.parseInt(pref("Extratemp"));
        reelSteps(screen, k);
        // Cleared so that the null check below sees only a dialog raised by this spin.
        ShadowDialog.reset();
        screen.findViewById(R.id.spin).performClick();
        // 5.6 s of simulated time covers the reel turn and the result.
        idleFor(5600);
        int won = Integer.parseInt(pref("point")) - before;
        // Extratemp must rise by exactly the amount added to point, even when that amount is zero.
        assertEquals(String.valueOf(extraBefore + won), pref("Extratemp"));
        if (won > 0) {
            assertEquals("You won " + won + " points!", dialogText());
        } else {
            assertNull(ShadowDialog.getLatestDialog());
        }
        return won;
    }

    /** Spins a new screen, whose reels start alike, with the given reel turns; returns the coins won. */
    private static int spinNew(int... k) {
        return spin(Robolectric.buildActivity(SlotMainActivity.class).setup().get(), k);
    }

    @Before
    public void setUp() throws Exception {
        BlackDailyCheckInActivityTest.freshUser();
        PrefMethods.editor("scratchBySpin", "5");
    }

    @Test
    public void threeEqualReelsFromDashboardPaySixtySixToEightyThenWait() throws Exception {
        SlotMainActivity screen = (SlotMainActivity) BlackDailyCheckInActivityTest.fromDashboard(R.id.ll_SlotMachine);
        assertEquals("Slot Left : 5", text(screen, R.id.SlotCount));
        // Equal k on all wheels turns each by 8000 + 3000 = 11000 px, so all three come to rest on
        // the same item.
        int won = spin(screen, 3, 3, 3);
        int[] reels = selections(screen);
        assertTrue(reels[0] >= 1 && reels[0] <= 4 && reels[0] == reels[1] && reels[1] == reels[2]);
        assertTrue(won >= 66 && won <= 80);
        // One spin uses one slot, so 5 becomes 4.
        assertEquals("4", PrefMethods.getSlot());
        assertEquals("Slot Left : 4", text(screen, R.id.SlotCount));
        assertEquals(String.valueOf(won), text(screen, R.id.tvPoints));
        // After a spin the button counts down a wait instead of reading Spin.
        assertTrue(text(screen, R.id.spin).startsWith("Time Left: "));

        // A press during the wait only shows the 30-second dialog and uses no slot.
        screen.findViewById(R.id.spin).performClick();
        assertEquals("Please wait until 30 seconds to finish.", dialogText());
        assertEquals("4", PrefMethods.getSlot());
        idleFor(30000);
        assertEquals("Spin", text(screen, R.id.spin));
    }

    @Test
    public void onlyNeighbouringEqualReelsPayTwentyToThirty() throws Exception {
        // Twenty slots cover up to eight spins in the loop plus the two after it.
        PrefMethods.editor("slot", "20");
        int k = 1;
        while (true) {
            SlotMainActivity screen = Robolectric.buildActivity(SlotMainActivity.class).setup().get();
            // The outer wheels turn 8000 px and the middle one 8000 + 1000k. k grows until the
            // middle reel lands on a different item.
            int won = spin(screen, 0, k, 0);
            int[] reels = selections(screen);
            if (reels[0] != reels[1]) {
                assertEquals(reels[0], reels[2]);
                // The first and third reels match but are not neighbours, so that spin pays
                // nothing.
                assertEquals(0, won);
                break;
            }
            // Fails once k would pass 8, so at most k = 1 to 8 are tried.
            assertTrue(++k <= 8);
        }
        // A fresh screen is built for each spin, because only screens whose reels start alike make
        // equal k land on the same item. Here only the first two reels match.
        int won = spinNew(0, 0, k);
        assertTrue(won >= 20 && won <= 30);
        // Here only the last two reels match, and this also pays 20 to 30.
        won = spinNew(k, 0, 0);
        assertTrue(won >= 20 && won <= 30);
    }

    @Test
    public void withoutSlotsTheOfferSellsFiveForFiftyOrGivesOneForAVideo() throws Exception {
        PrefMethods.editor("slot", "0");
        PrefMethods.editor("point", "100");
        Activity screen = Robolectric.buildActivity(SlotMainActivity.class).setup().get();
        View offer = screen.findViewById(R.id.RL_Offer);
        // With no slots left, a press opens the offer panel instead of spinning.
        screen.findViewById(R.id.spin).performClick();
        assertEquals(View.VISIBLE, offer.getVisibility());

        screen.findViewById(R.id.LL_GetMoreSlot).performClick();
        assertEquals("5", PrefMethods.getSlot());
        // Five slots cost 50 points, so 100 becomes 50.
        assertEquals("50", pref("point"));
        View watch = screen.findViewById(R.id.llWatchVideoAds);
        watch.performClick();
        assertEquals("6", PrefMethods.getSlot());
        assertEquals("60", pref("point"));
        // A video grants one slot and 10 points: point goes from 50 to 60 and tempPoint reads 10.
        assertEquals("10", pref("tempPoint"));
        assertFalse(watch.isEnabled());
        idleFor(301000);
        // The video option stays disabled for about five minutes; 301 s re-enables it.
        assertTrue(watch.isEnabled());

        screen.findViewById(R.id.ImgClose).performClick();
        assertEquals(View.GONE, offer.getVisibility());
        assertEquals("Slot Left : 6", text(screen, R.id.SlotCount));
        assertEquals("60", text(screen, R.id.tvPoints));

        PrefMethods.editor("point", "40");
        screen.findViewById(R.id.LL_GetMoreSlot).performClick();
        assertEquals("6", PrefMethods.getSlot());
        // With 40 points, below the 50 price, buying changes neither slots nor points.
        assertEquals("40", pref("point"));
    }

    @Test
    public void leavingDuringASpinShowsNoResultOnTheClosedScreen() {
        ActivityController<SlotMainActivity> slot = Robolectric.buildActivity(SlotMainActivity.class).setup();
        reelSteps(slot.get(), 3, 3, 3);
        ShadowDialog.reset();
        slot.get().findViewById(R.id.spin).performClick();
        // 5 s is still inside the 5.6 s a spin needs, so the screen is destroyed before its result
        // is due.
        idleFor(5000);
        slot.pause().stop().destroy();
        idleFor(1000);
        assertNull(ShadowDialog.getLatestDialog());
    }
}
