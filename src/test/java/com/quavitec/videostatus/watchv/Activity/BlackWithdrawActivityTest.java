/*
 * Drives the withdrawal screen through its coin check. Each amount tile must show its price and
 * coin cost. A balance one coin short must bring up a Sorry dialog, and a balance that reaches the
 * cost must open the payment form. A full payment is then traced from the missing-contact toast,
 * through the three-second delay, to the deducted balance and the closing Congratulations dialog.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackWithdrawActivityTest {
    private Activity screen;

    @Before
    public void setUp() {
        TestSupport.allowSounds();
        PrefMethods.sharedPreferences("UserData");
        screen = Robolectric.buildActivity(BlackWithdrawActivity.class).setup().get();
    }

    private static String text(Dialog d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    /**
     * Writes the same balance under both point and tempPoint, because the payment test expects
     * both keys to drop together.
     */
    private void point(String value) {
        PrefMethods.editor("point", value);
        PrefMethods.editor("tempPoint", value);
    }

    @Test
    public void eachTileAsksItsPrice() {
        // These are parallel arrays indexed by i. The cost is not a fixed multiple of the price:
        // 400 costs 32000 coins, while 250 costs 25000.
        int[] tiles = {R.id.LL_400, R.id.LL_300, R.id.LL_250, R.id.LL_200, R.id.LL_150, R.id.LL_100};
        String[] prices = {"400", "300", "250", "200", "150", "100"};
        int[] coins = {32000, 30000, 25000, 20000, 18000, 15000};
        for (int i = 0; i < tiles.length; i++) {
            ViewGroup tile = screen.findViewById(tiles[i]);
            // Relies on each tile holding the price label as child 0 and the coin label as child
            // 1.
            assertEquals("₹ " + prices[i], ((TextView) tile.getChildAt(0)).getText().toString());
            assertEquals(coins[i] + " coins", ((TextView) tile.getChildAt(1)).getText().toString());
            // one coin short: the Sorry dialog, nothing taken
            point(String.valueOf(coins[i] - 1));
            tile.performClick();
            Dialog sorry = ShadowDialog.getLatestDialog();
            assertEquals("Sorry", text(sorry, R.id.dialog_title));
            assertEquals("You have not enough coins", text(sorry, R.id.reward_text));
            sorry.findViewById(R.id.dialog_btn).performClick();
            assertFalse(sorry.isShowing());
            // Closing the Sorry dialog leaves the stored balance as it was.
            assertEquals(String.valueOf(coins[i] - 1), PrefMethods.getPoints());
            // just the price: the payment form for the tile's amount
            point(String.valueOf(coins[i]));
            tile.performClick();
            Dialog form = ShadowDialog.getLatestDialog();
            assertEquals(prices[i] + " ₹", text(form, R.id.amount));
            // Closed here so that the next tile's clicks start with no form open.
            form.dismiss();
        }
    }

    @Test
    public void enoughCoinsAskContactThenPayAfterThreeSeconds() {
        // 1000 above the 25000 cost of the 250 tile, which sets the remainder checked later.
        point("26000");
        screen.findViewById(R.id.LL_250).performClick();
        Dialog form = ShadowDialog.getLatestDialog();
        assertEquals("250 ₹", text(form, R.id.amount));
        form.findViewById(R.id.get_payment).performClick();
        assertEquals("Please enter the contact number", ShadowToast.getTextOfLatestToast());
        // With the contact field empty, the form only shows a toast and stays open.
        assertTrue(form.isShowing());

        ((EditText) form.findViewById(R.id.contact_number)).setText("9876543210");
        form.findViewById(R.id.get_payment).performClick();
        assertFalse(form.isShowing());
        // At 2.9 s of simulated time the balance is still 26000, so the deduction waits on a
        // delayed task.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals("26000", PrefMethods.getPoints());
        // Another 0.2 s passes the 3 s mark, and 26000 − 25000 leaves 1000 in both keys.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        assertEquals("1000", PrefMethods.getPoints());
        assertEquals("1000", PrefMethods.getTempPoint());
        Dialog done = ShadowDialog.getLatestDialog();
        assertEquals("Congratulations", text(done, R.id.dialog_title));
        assertEquals("You are going to receive 250₹ in 2 business days", text(done, R.id.reward_text));
        done.findViewById(R.id.dialog_btn).performClick();
        // Pressing the final dialog's button finishes the whole screen.
        assertTrue(screen.isFinishing());
    }
}
