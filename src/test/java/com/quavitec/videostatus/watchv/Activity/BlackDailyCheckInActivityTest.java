/*
 * Robolectric tests of the daily check-in screen: the first claim reached from the dashboard, a
 * full week of claims on successive days, and the restart at day one after a missed day or a
 * finished week. Each test starts from cleared UserData preferences. It then sets the claimed
 * days, last check-in date and point totals through PrefMethods before building the screen, clicks
 * day labels, and reads the reward dialog and the stored totals. The public helpers freshUser,
 * fromDashboard and pref are also used by other screen tests in this package.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackDailyCheckInActivityTest {
    /**
     * Day label ids in order, so DAYS[d - 1] is the label of day d; the loops below rely on that
     * order.
     */
    private static final int[] DAYS = {R.id.tvDay1, R.id.tvDay2, R.id.tvDay3, R.id.tvDay4, R.id.tvDay5, R.id.tvDay6, R.id.tvDay7};

    /** The app keeps its first context for PrefMethods, so the stored user data outlives a test: start each from none. */
    public static void freshUser() throws Exception {
        TestSupport.server();
        TestSupport.allowSounds();
        // Empties the UserData file with commit, so the write has finished before any screen is
        // built.
        PrefMethods.sharedPreferences("UserData").edit().clear().commit();
    }

    /**
     * Opens the dashboard, taps the tile and starts the screen it asks for. The dashboard is closed
     * first: its payout list scrolls on its own, on every frame.
     */
    public static Activity fromDashboard(int tileId) throws Exception {
        ActivityController<BlackDeshboardActivity> dashboard = Robolectric.buildActivity(BlackDeshboardActivity.class).setup();
        dashboard.get().findViewById(tileId).performClick();
        // The click only records the intent on the shadow; it is taken here, before the dashboard
        // is destroyed.
        Intent next = shadowOf(dashboard.get()).getNextStartedActivity();
        dashboard.pause().stop().destroy();
        return TestSupport.start(next);
    }

    public static String pref(String key) {
        return PrefMethods.getPoints(key);
    }

    public static String dialogText() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Fails if the latest dialog was already dismissed; with no dialog at all, getLatestDialog
        // gives null and the next call throws instead.
        assertTrue(dialog.isShowing());
        return ((TextView) dialog.findViewById(R.id.tvDescription)).getText().toString();
    }

    private static String daysAgo(int days) {
        Calendar cal = Calendar.getInstance();
        cal.add(Calendar.DATE, -days);
        // Dates use the dd-MMM-yyyy pattern in the default locale, the form compared with
        // getCheckInDate; daysAgo(0) is today and daysAgo(1) is yesterday.
        return new SimpleDateFormat("dd-MMM-yyyy").format(cal.getTime());
    }

    /** Stores days 1..claimed as claimed, the last of them on the given day. */
    private static void claimed(int claimed, String lastDate) {
        // Only days 1..claimed are set to true, and later days keep whatever was stored before.
        // For example, claimed(3, x) sets day1, day2 and day3.
        for (int d = 1; d <= claimed; d++) {
            PrefMethods.setDay("day" + d, true);
        }
        PrefMethods.editor("checkInDate", lastDate);
    }

    private static void assertOnlyEnabled(Activity screen, int day) {
        // Checks all seven labels, so day 0 matches none of them and assertOnlyEnabled(screen, 0)
        // asserts that every label is disabled.
        for (int d = 1; d <= 7; d++) {
            assertEquals("day" + d, d == day, screen.findViewById(DAYS[d - 1]).isEnabled());
        }
    }

    @Before
    public void setUp() throws Exception {
        freshUser();
    }

    @Test
    public void firstCheckInFromDashboardPaysTenAndLocksTheDay() throws Exception {
        // Fresh user: no day is claimed, so only day 1 may be clicked.
        Activity screen = fromDashboard(R.id.llDailyCheck);
        assertOnlyEnabled(screen, 1);
        screen.findViewById(R.id.tvDay1).performClick();
        assertEquals("You got 10 points! Press Ok.", dialogText());
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("10", pref("point"));
        assertEquals("10", pref("tempPoint"));
        assertFalse(screen.findViewById(R.id.tvDay1).isEnabled());
        assertEquals("10", ((TextView) screen.findViewById(R.id.tvPointToolbar)).getText().toString());

        // A second screen on the same day finds day 1 claimed and today stored as the check-in
        // date, so no label is enabled.
        Activity again = Robolectric.buildActivity(BlackDailyCheckInActivity.class).setup().get();
        assertOnlyEnabled(again, 0);
    }

    @Test
    public void eachFollowingDayPaysFiveMoreToBothTotals() throws Exception {
        // pay[d - 1] is the reward for day d, 10 plus 5 for each earlier day: day 1 pays 10 and
        // day 7 pays 40.
        int[] pay = {10, 15, 20, 25, 30, 35, 40};
        PrefMethods.editor("point", "100");
        // The totals start at different values, so the test can tell that each is added to rather
        // than overwritten; after day 1 they are 110 and 17.
        PrefMethods.editor("tempPoint", "7");
        int point = 100;
        int temp = 7;
        for (int day = 1; day <= 7; day++) {
            // Each pass moves the last check-in back to yesterday, as if a day had passed since
            // the previous claim, so the next day becomes the enabled one.
            PrefMethods.editor("checkInDate", daysAgo(1));
            Activity screen = Robolectric.buildActivity(BlackDailyCheckInActivity.class).setup().get();
            assertOnlyEnabled(screen, day);
            screen.findViewById(DAYS[day - 1]).performClick();
            point += pay[day - 1];
            temp += pay[day - 1];
            assertEquals("You got " + pay[day - 1] + " points! Press Ok.", dialogText());
            assertEquals(String.valueOf(point), pref("point"));
            assertEquals(String.valueOf(temp), pref("tempPoint"));
            // Each claim stores today's date as the check-in date, which the next pass then
            // backdates.
            assertEquals(daysAgo(0), PrefMethods.getCheckInDate());
        }
    }

    @Test
    public void aMissedDayOrAFinishedWeekStartsAgainAtDayOne() throws Exception {
        // Three days claimed, the last one two days ago: the streak is broken, so day 1 is enabled
        // and the stored claimed days are cleared.
        claimed(3, daysAgo(2));
        Activity missed = Robolectric.buildActivity(BlackDailyCheckInActivity.class).setup().get();
        assertOnlyEnabled(missed, 1);
        assertFalse(PrefMethods.getDay("day2"));

        // All seven days claimed, the last yesterday: the week is complete, so it restarts at day
        // 1 as well.
        claimed(7, daysAgo(1));
        Activity week = Robolectric.buildActivity(BlackDailyCheckInActivity.class).setup().get();
        assertOnlyEnabled(week, 1);
        assertFalse(PrefMethods.getDay("day7"));
        week.findViewById(R.id.tvDay1).performClick();
        // point was cleared by freshUser, so the restarted day 1 brings the total from nothing to
        // 10.
        assertEquals("10", pref("point"));
    }
}
