/*
 * Tests the extra-coin card screen. Tapping three cards reveals random rewards, whose sum is paid
 * and which starts a two-hour wait; reopening during the wait shows a Sorry dialog with the time
 * left, and the cards pay nothing. The wait is measured from get_extra_time in UserData, which
 * waitEndedMinutesAgo backdates.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static com.quavitec.videostatus.watchv.Activity.BlackDailyCheckInActivityTest.pref;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackGetExtraCoinActivityTest {

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Stores get_extra_time that many minutes before now: 30 leaves about 1:30 of the two-hour
     * wait, and 121 leaves none.
     */
    private static void waitEndedMinutesAgo(long minutes) {
        PrefMethods.sharedPreferences("UserData").edit()
                .putLong("get_extra_time", System.currentTimeMillis() - minutes * 60000).commit();
    }

    @Before
    public void setUp() throws Exception {
        BlackDailyCheckInActivityTest.freshUser();
    }

    @Test
    public void threeCardsFromDashboardPayTheirSumAndStartTheWait() throws Exception {
        PrefMethods.editor("point", "100");
        Activity screen = BlackDailyCheckInActivityTest.fromDashboard(R.id.ll_NewOffers);
        // No Sorry dialog for a fresh user, since freshUser cleared get_extra_time.
        assertNull(ShadowDialog.getLatestDialog());
        // Each pair is a card image and the label that shows its coins once the card is tapped.
        int[][] cards = {{R.id.img_rotate, R.id.txt_rotate}, {R.id.img_rotate3, R.id.txt_rotate3}, {R.id.img_rotate5, R.id.txt_rotate5}};
        int sum = 0;
        for (int[] card : cards) {
            screen.findViewById(card[0]).performClick();
            TextView label = screen.findViewById(card[1]);
            assertEquals(View.VISIBLE, label.getVisibility());
            // The label reads like "12 coins"; the number is parsed out and each card must give 5
            // to 50.
            int coins = Integer.parseInt(label.getText().toString().replace(" coins", ""));
            assertTrue(coins >= 5 && coins <= 50);
            sum += coins;
        }
        // Advances the main looper by one second before the result dialog is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("You have earned " + sum + " Coins", text(dialog, R.id.reward_text));
        assertEquals(String.valueOf(100 + sum), pref("point"));
        // point gains the round's sum on top of 100, while Extratemp holds only this round's sum.
        assertEquals(String.valueOf(sum), pref("Extratemp"));
        long stored = PrefMethods.sharedPreferences("UserData").getLong("get_extra_time", 0);
        // The wait start was stored during this round, within the last minute.
        assertTrue(System.currentTimeMillis() - stored < 60000);

        dialog.findViewById(R.id.dialog_btn).performClick();
        // A fourth card after the round neither reveals its label nor changes point.
        screen.findViewById(R.id.img_rotate1).performClick();
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.txt_rotate1).getVisibility());
        assertEquals(String.valueOf(100 + sum), pref("point"));
    }

    @Test
    public void reopeningWithinTwoHoursShowsSorryWithTheTimeLeft() throws Exception {
        PrefMethods.editor("point", "40");
        waitEndedMinutesAgo(30);
        Activity screen = Robolectric.buildActivity(BlackGetExtraCoinActivity.class).setup().get();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Sorry", text(dialog, R.id.dialog_title));
        assertEquals("Please try after", text(dialog, R.id.dialog_wait_message));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // Thirty minutes into a 120-minute wait leaves 1:30:00 less the seconds already run, so
        // the text is 1:29:xx or 1:30:xx; the actual text is the assertion message.
        assertTrue(text(dialog, R.id.reward_text), text(dialog, R.id.reward_text).matches("1:(29|30):\\d+"));
        assertEquals("40", pref("point"));
        // The cards stay shut while the wait runs.
        dialog.findViewById(R.id.dialog_btn).performClick();
        // Card taps while the wait runs.
        for (int card : new int[]{R.id.img_rotate, R.id.img_rotate1, R.id.img_rotate2}) {
            screen.findViewById(card).performClick();
        }
        assertNotEquals(View.VISIBLE, screen.findViewById(R.id.txt_rotate).getVisibility());
        assertEquals("40", pref("point"));

        // Reset first, so that an earlier dialog is not mistaken for one from the new screen.
        ShadowDialog.reset();
        waitEndedMinutesAgo(121);
        Robolectric.buildActivity(BlackGetExtraCoinActivity.class).setup();
        // After 121 minutes the two hours are over, so a new screen shows no Sorry dialog.
        assertNull(ShadowDialog.getLatestDialog());
    }
}
