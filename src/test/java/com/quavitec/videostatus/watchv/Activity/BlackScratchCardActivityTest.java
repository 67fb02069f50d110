/*
 * Tests the scratch-card game: scratching past a fifth of the card pays the prize shown beneath
 * it, updates the point and counter preferences, and hides the card for a wait, and watch buttons
 * pay points or refill the scratches. The scratch helper takes the card's private listener by
 * reflection and wraps it to record the last share reported, still forwarding each event to the
 * screen, then puts it back. Timers run only when idleFor advances the main looper's clock.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.EarnCommonMoney.ScratchCard;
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
public class BlackScratchCardActivityTest {

    /**
     * Advances the main looper's clock, running every timer due within that span.
     */
    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Drags a finger across the card along each given height (a share of its height); returns the last share reported. */
    private static float scratch(ScratchCard card, float... heights) {
        // Reading the field by name means the helper stops working if that field in ScratchCard is
        // renamed.
        ScratchCard.OnScratchListener screen = ReflectionHelpers.getField(card, "mOnScratchListener");
        // A share stays at -1 if the card never reports a scratch.
        final float[] share = {-1};
        card.setOnScratchListener((c, v) -> {
            share[0] = v;
            screen.onScratch(c, v);
        });
        for (float h : heights) {
            // Shares become pixels: 0.5 on a 200-pixel-high card gives y = 100.
            float y = h * card.getHeight();
            long t = SystemClock.uptimeMillis();
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, y, 0));
            // Four moves to each quarter of the width, then the up event at full width, make one
            // horizontal stroke at that height.
            for (int i = 1; i <= 4; i++) {
                card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, i * card.getWidth() / 4f, y, 0));
            }
            card.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, card.getWidth(), y, 0));
        }
        // The original listener goes back so later touches reach only the screen.
        card.setOnScratchListener(screen);
        return share[0];
    }

    @Before
    public void setUp() throws Exception {
        BlackDailyCheckInActivityTest.freshUser();
        PrefMethods.editor("scratch", "10");
    }

    @Test
    public void scratchingOverAFifthFromDashboardPaysTheShownPoints() throws Exception {
        Activity screen = BlackDailyCheckInActivityTest.fromDashboard(R.id.ll_ScratchCard);
        ScratchCard card = screen.findViewById(R.id.scratchCard);
        String shown = text(screen, R.id.tvPoints).replace(" Pt", "");
        int prize = Integer.parseInt(shown);
        // The prize drawn for the card lies from 1 to 20.
        assertTrue(prize >= 1 && prize <= 20);
        assertEquals("Scratch Left: 10", text(screen, R.id.tvScratch));

        float share = scratch(card, 0.1f);
        // One stroke near the top covers more than 5% but less than 20%, so no points are paid
        // yet.
        assertTrue(share > 0.05f && share < 0.2f);
        assertEquals("0", pref("point"));

        // Two more strokes take the share past a fifth, which triggers the payout.
        assertTrue(scratch(card, 0.3f, 0.5f) > 0.2f);
        assertEquals("You won " + prize + " points!", dialogText());
        assertEquals(shown, pref("point"));
        assertEquals(shown, pref("tempPoint"));
        assertEquals(shown, pref("scratchcardTemp"));
        // The count goes from 0 to 1 while the scratches left go from 10 to 9.
        assertEquals("1", PrefMethods.getScratchCount());
        assertEquals("9", PrefMethods.getScratch());
        assertEquals("Scratch Left: 9", text(screen, R.id.tvScratch));
        assertEquals(View.GONE, card.getVisibility());

        idleFor(1000);
        // One second after the win, a countdown message starts with "Please wait until 2".
        assertTrue(text(screen, R.id.tvMessage).startsWith("Please wait until 2"));
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        // After the 30-second wait the card is visible again; one new stroke stays under a fifth,
        // so no scratch is spent.
        idleFor(30000);
        assertEquals(View.VISIBLE, card.getVisibility());
        assertEquals("Time Left: 00", text(screen, R.id.tvTimeScratch));
        assertTrue(scratch(card, 0.5f) < 0.2f);
        assertEquals("9", PrefMethods.getScratch());
    }

    @Test
    public void theLastScratchLeavesTheWatchButtonThatRefillsTen() throws Exception {
        // Only one scratch is left, so the three strokes below spend the last one.
        PrefMethods.editor("scratch", "1");
        Activity screen = Robolectric.buildActivity(BlackScratchCardActivity.class).setup().get();
        ScratchCard card = screen.findViewById(R.id.scratchCard);
        scratch(card, 0.2f, 0.5f, 0.8f);
        assertEquals("0", PrefMethods.getScratch());
        // 31 s passes the wait, after which the card stays hidden and the out-of-scratches message
        // shows.
        idleFor(31000);
        assertEquals("You have 0 scratch left, Please watch video to get more scratch.", text(screen, R.id.tvMessage));
        assertEquals(View.GONE, card.getVisibility());

        // A screen reopened with zero scratches shows the watch button, whose click sets the count
        // back to 10 and shows the card.
        Activity reopened = Robolectric.buildActivity(BlackScratchCardActivity.class).setup().get();
        View watch = reopened.findViewById(R.id.btnWatch);
        assertEquals(View.VISIBLE, watch.getVisibility());
        watch.performClick();
        assertEquals("10", PrefMethods.getScratch());
        assertEquals("Scratch Left: 10", text(reopened, R.id.tvScratch));
        assertEquals(View.VISIBLE, reopened.findViewById(R.id.scratchCard).getVisibility());
    }

    @Test
    public void watchVideoPaysFifteenAndWaitsFiveMinutes() throws Exception {
        Activity screen = Robolectric.buildActivity(BlackScratchCardActivity.class).setup().get();
        View watch = screen.findViewById(R.id.llWatchVideo);
        watch.performClick();
        // freshUser leaves no points, so the 15 here is the whole watch-video payment.
        assertEquals("15", pref("point"));
        assertFalse(watch.isEnabled());
        // The button stays disabled for five minutes; 301000 ms runs just past 300000.
        idleFor(301000);
        assertTrue(watch.isEnabled());
        assertEquals("Watch Video Ads", text(screen, R.id.tvWatchVideo));
    }
}
