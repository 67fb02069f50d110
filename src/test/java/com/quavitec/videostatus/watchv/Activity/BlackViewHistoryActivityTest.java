/*
 * Checks that the history screen, reached from the dashboard's coin tile, shows the four per-game
 * totals stored in "UserData", and that its withdraw button opens the withdraw screen.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackViewHistoryActivityTest {

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void showsEarningsPerGameAndOpensWithdraw() throws Exception {
        TestSupport.allowSounds();
        PrefMethods.sharedPreferences("UserData");
        // Each key gets a distinct value, so a view showing the wrong key fails its assertion.
        PrefMethods.editor("spintemp", "11");
        PrefMethods.editor("scratchcardTemp", "22");
        PrefMethods.editor("videotemp", "33");
        PrefMethods.editor("Extratemp", "44");

        Activity history = BlackDailyCheckInActivityTest.fromDashboard(R.id.llGetCoin);
        assertEquals(BlackViewHistoryActivity.class, history.getClass());
        assertEquals("11", text(history, R.id.luckyspinpoint));
        assertEquals("22", text(history, R.id.scratchpoint));
        assertEquals("33", text(history, R.id.videopointss));
        assertEquals("44", text(history, R.id.dailyattendancepoint));

        history.findViewById(R.id.withdraw).performClick();
        // The withdraw click must start exactly this intent, whose target is checked next.
        Intent intent = shadowOf(history).getNextStartedActivity();
        assertEquals(BlackWithdrawActivity.class.getName(), intent.getComponent().getClassName());
    }
}
