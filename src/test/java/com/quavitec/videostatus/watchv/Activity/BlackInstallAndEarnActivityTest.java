/*
 * Tests the install-and-earn flow. Offers fill the list; tapping one opens its store page and
 * records the package with its reward in OurAppDatabaseAdapter's database through
 * CommonUtilities.UpdateViews. A later package-added broadcast for a recorded package pays the
 * reward into point and tempPoint. install() fakes an install by adding the package to the shadow
 * package manager and calling the manifest's receiver directly. The negative cases check that a
 * failed server call records nothing and that installing a package that was not recorded pays
 * nothing.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TestSupport;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.CommonUtilities;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.FirebaseDownloadService;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.OurAppDatabaseAdapter;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackInstallAndEarnActivityTest {
    /**
     * Package of the first listed offer, Pocket Notes, whose store link the first test checks.
     */
    private static final String NOTES = "com.example.offers.pocketnotes";
    private Context context;
    private OurAppDatabaseAdapter db;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.allowSounds();
        context = ApplicationProvider.getApplicationContext();
        // The offer list is static and would otherwise keep the previous test's offers.
        CommonUtilities.appModelArrayList = new ArrayList<>();
        db = new OurAppDatabaseAdapter(context);
        db.createDatabase(); // as the splash does
        // UserData is opened here but not cleared; point and tempPoint, the totals these tests
        // check, are set right after.
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.editor("point", "1000");
        PrefMethods.editor("tempPoint", "200");
    }

    private Activity openFromDashboard() throws Exception {
        Activity screen = BlackDailyCheckInActivityTest.fromDashboard(R.id.freeloan);
        assertEquals(BlackInstallAndEarnActivity.class, screen.getClass());
        return screen;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private void install(String name) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = name;
        // Install time is set to now.
        info.firstInstallTime = System.currentTimeMillis();
        shadowOf(context.getPackageManager()).installPackage(info);
        // Robolectric registers manifest receivers by action only, so a broadcast with package
        // data never matches them: hand it to the receivers the manifest names for it instead.
        Intent added = new Intent(Intent.ACTION_PACKAGE_ADDED, Uri.parse("package:" + name));
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(added, 0);
        // Exactly one receiver in the manifest must handle a package-added broadcast.
        assertEquals(1, receivers.size());
        ((BroadcastReceiver) Class.forName(receivers.get(0).activityInfo.name).newInstance()).onReceive(context, added);
    }

    @Test
    public void offerInstallRecordsAndInstalledPackagePays() throws Exception {
        Activity screen = openFromDashboard();
        RecyclerView list = screen.findViewById(R.id.recyclarView);
        // The list fills asynchronously, so the test waits up to 10 s for three rows.
        assertTrue(TestSupport.waitFor(() -> list.getChildCount() == 3, 10000));
        View row = list.getChildAt(0);
        assertEquals("Pocket Notes", text(row, R.id.txtAppName));
        assertEquals("Write quick notes and lists.", text(row, R.id.txtAppDesc));
        // This offer pays 50, the amount added to both totals after the install.
        assertEquals("Install & Open app to get 50 pt", text(row, R.id.InstalAmount));
        assertEquals("Install Now", text(row, R.id.txtViewCount));

        row.findViewById(R.id.LLInstal).performClick();
        Intent store = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=" + NOTES, store.getDataString());
        // The tap's server call saves the record for NOTES, which then holds "50", the offer's
        // reward.
        assertTrue(TestSupport.waitFor(() -> db.getAppIdFromPackageName(NOTES).equals("50"), 10000));

        install(NOTES);
        // 1000 + 50 for point and 200 + 50 for tempPoint.
        assertEquals("1050", PrefMethods.getPoints());
        assertEquals("250", PrefMethods.getTempPoint());

        // Rebinding the rows shows Open Now for the offer that is now installed.
        list.getAdapter().notifyDataSetChanged();
        TestSupport.idle(50);
        assertEquals("Open Now", text(list.getChildAt(0), R.id.txtViewCount));
    }

    @Test
    public void serviceFillsTheOfferListTheScreenShowsAtOnce() throws Exception {
        // Creating the service fetches the offers into the static list and later stops it; no
        // activity is involved.
        ServiceController<FirebaseDownloadService> service = Robolectric.buildService(FirebaseDownloadService.class).create();
        assertTrue(TestSupport.waitFor(() -> CommonUtilities.appModelArrayList.size() == 3, 10000));
        assertEquals("Step Counter", CommonUtilities.appModelArrayList.get(1).getApp_Name());
        assertTrue(TestSupport.waitFor(() -> shadowOf(service.get()).isStoppedBySelf(), 5000));

        // A screen built afterwards shows the filled list at once, without waiting.
        RecyclerView list = Robolectric.buildActivity(BlackInstallAndEarnActivity.class).setup().get().findViewById(R.id.recyclarView);
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void unreachableServerRecordsNothing() throws Exception {
        String server = System.getProperty("watchv.server");
        // Points the server at an unreachable address for this call only; finally restores the old
        // value so later tests reach the normal server.
        System.setProperty("watchv.server", "http://127.0.0.1:1/");
        try {
            // Arguments are the reward, the package and a context, as the tap on an offer would
            // pass them.
            new CommonUtilities.UpdateViews("50", NOTES, context).execute();
            assertTrue(TestSupport.waitFor(() -> ShadowToast.getTextOfLatestToast() != null, 10000));
        } finally {
            System.setProperty("watchv.server", server);
        }
        assertEquals("Check Your Internet Connection...", ShadowToast.getTextOfLatestToast());
        // The failed call saves nothing to the download table.
        assertEquals(0, db.getDownloadMasterSize());
        install(NOTES);
        // With no record for NOTES, installing it leaves point unchanged.
        assertEquals("1000", PrefMethods.getPoints());
    }

    @Test
    public void unrecordedPackagePaysNothing() throws Exception {
        // Records a different package with 75, so the table gets one row but none for NOTES.
        new CommonUtilities.UpdateViews("75", "com.example.offers.stepcounter", context).execute();
        assertTrue(TestSupport.waitFor(() -> db.getDownloadMasterSize() == 1, 10000));
        install(NOTES);
        assertEquals("1000", PrefMethods.getPoints());
        // Neither total changes for an install of a package that has no record.
        assertEquals("200", PrefMethods.getTempPoint());
    }
}
