/*
 * Robolectric tests of the dashboard: the stored user fields, the payout list and its detail
 * dialog, the screen each tile opens, that nothing stays queued on the main looper after the
 * screen is destroyed, and that tiles only toast when offline. setUp clears UserData and stores
 * the points, name and mobile number that the first test expects to see on screen. Expected payout
 * rows are read from the paid_user.json asset, not fixed in the test, so they follow the asset's
 * content.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.SlotMachine.SlotMainActivity;
import com.quavitec.videostatus.watchv.TestSupport;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.time.Duration;
import java.util.Scanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The dashboard scrolls its payout list on its own from 1 s on. Under Robolectric the frames of a
 * running animation move the looper clock, so idling the looper after a tile's bounce would run
 * that scrolling for ever: these tests never idle the looper once the screen is up.
 */
@RunWith(RobolectricTestRunner.class)
public class BlackDeshboardActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.allowSounds();
        PrefMethods.sharedPreferences("UserData").edit().clear().commit();
        PrefMethods.editor("point", "320");
        PrefMethods.editor("name", "Asha");
        // These three values are the ones read back from tvPoints, txtUserName and number in the
        // first test.
        PrefMethods.editor("mobile", "9876543210");
    }

    /** The dashboard as Get Started opens it (BlackHomeActivityTest follows that button). */
    private static Activity dashboard() {
        return Robolectric.buildActivity(BlackDeshboardActivity.class).setup().get();
    }

    private static String text(Object holder, int id) {
        // Accepts either a Dialog or a row View, because the two have separate findViewById
        // methods.
        View view = holder instanceof Dialog ? ((Dialog) holder).findViewById(id) : ((View) holder).findViewById(id);
        return ((TextView) view).getText().toString();
    }

    @Test
    public void showsStoredUserAndPayoutsWhoseDialogGivesTheirDetails() throws Exception {
        Activity dashboard = dashboard();
        assertEquals("320", ((TextView) dashboard.findViewById(R.id.tvPoints)).getText().toString());
        assertEquals("Asha", ((TextView) dashboard.findViewById(R.id.txtUserName)).getText().toString());
        assertEquals("9876543210", ((TextView) dashboard.findViewById(R.id.number)).getText().toString());

        InputStream in = ApplicationProvider.getApplicationContext().getAssets().open("paid_user.json");
        // The \A delimiter matches only at the start of input, so next() returns the whole asset
        // as one string.
        JSONArray paid = new JSONObject(new Scanner(in, "UTF-8").useDelimiter("\\A").next()).getJSONArray("payed_user");
        RecyclerView list = dashboard.findViewById(R.id.rvRecentPayment);
        assertEquals(View.VISIBLE, list.getVisibility());
        // One adapter item for each entry in the payed_user array.
        assertEquals(paid.length(), list.getAdapter().getItemCount());

        // The row's entry in the asset is found by matching its title, not its position. If
        // several entries share the name, the last one wins; if none matches, user stays null and
        // the next line throws.
        View row = list.getChildAt(1);
        JSONObject user = null;
        for (int i = 0; i < paid.length(); i++) {
            if (paid.getJSONObject(i).getString("name").equals(text(row, R.id.title))) {
                user = paid.getJSONObject(i);
            }
        }
        assertEquals("RS. " + user.getString("amount"), text(row, R.id.tvAmount));
        assertEquals(user.getString("mobile_number"), text(row, R.id.tvMobileNo));
        row.findViewById(R.id.thumbnail).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(user.getString("name"), text(dialog, R.id.title));
        // The expected strings include the dialog's exact spacing, so any change to the label
        // format breaks these checks.
        assertEquals("Mobile      :  " + user.getString("mobile_number"), text(dialog, R.id.titlePhone));
        assertEquals("Amount  :  " + user.getString("amount"), text(dialog, R.id.tvGetAmount));
        assertEquals("Transaction ID  :  " + user.getString("transaction_id"), text(dialog, R.id.tvGetTransactionID));
        dialog.findViewById(R.id.btnExit).performClick();
        assertFalse(dialog.isShowing());
    }

    /**
     * TILES[i] must open screens[i] in eachTileOpensItsScreen; the offline test clicks the same
     * ten tiles.
     */
    private static final int[] TILES = {R.id.llVideoStatus, R.id.llGetCoin, R.id.llDailyCheck, R.id.llLuckySpinner,
            R.id.ll_ScratchCard, R.id.ll_Invite, R.id.ll_NewOffers, R.id.ll_MyProfile, R.id.ll_SlotMachine, R.id.freeloan};

    @Test
    public void eachTileOpensItsScreen() throws Exception {
        // Kept in the same order as TILES.
        Class<?>[] screens = {BlackVideoSplashActivity.class, BlackViewHistoryActivity.class, BlackDailyCheckInActivity.class,
                BlackSpinWheelActivity.class, BlackScratchCardActivity.class, BlackShareAppCoinActivity.class,
                BlackGetExtraCoinActivity.class, BlackProfileActivity.class, SlotMainActivity.class, BlackInstallAndEarnActivity.class};
        Activity dashboard = dashboard();
        for (int i = 0; i < TILES.length; i++) {
            dashboard.findViewById(TILES[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each pass sees only the
            // intent from its own tile.
            Intent next = shadowOf(dashboard).getNextStartedActivity();
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Opening a screen leaves the dashboard running.
            assertFalse(dashboard.isFinishing());
        }
        dashboard.findViewById(R.id.ll_RateUs).performClick();
        // The Rate Us tile starts no activity here.
        assertNull(shadowOf(dashboard).getNextStartedActivity());
    }

    @Test
    public void closingStopsTheSelfScrollingList() {
        ActivityController<BlackDeshboardActivity> dashboard = Robolectric.buildActivity(BlackDeshboardActivity.class).setup();
        dashboard.pause().stop().destroy();
        // Three seconds passes the 1 s start of self-scrolling, so any scroll task left after
        // destroy would still be pending.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Nothing is left queued on the main looper: no scroll step, no rewind.
        assertEquals(Duration.ZERO, shadowOf(Looper.getMainLooper()).getNextScheduledTaskTime());
    }

    @Test
    public void offlineTileOnlyToasts() {
        Activity dashboard = dashboard();
        TestSupport.goOffline(dashboard);
        for (int tile : TILES) {
            // Reset for each tile, so the toast that is read comes from that tile's click.
            ShadowToast.reset();
            dashboard.findViewById(tile).performClick();
            assertNull(shadowOf(dashboard).getNextStartedActivity());
            assertEquals("Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
        }
    }
}
