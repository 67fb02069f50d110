/*
 * Checks that the splash starts FirebaseDownloadService and that the service overwrites preset
 * preferences with the test server's values and fills the shared offer list. The service is built
 * from the intent the splash recorded, because Robolectric only records started services. The test
 * then waits until three offers are stored and the service has stopped itself, and only after that
 * compares each field.
 */
package com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils;

import android.app.Activity;
import android.content.Intent;

import androidx.test.core.app.ApplicationProvider;

import com.quavitec.videostatus.watchv.Activity.BlackSplashActivity;
import com.quavitec.videostatus.watchv.EarnAllModel.InstalAppModel;
import com.quavitec.videostatus.watchv.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class FirebaseDownloadServiceTest {

    @Test
    public void splashStartsServiceThatStoresRemoteConfigAndOfferList() throws Exception {
        String server = TestSupport.server();
        TestSupport.allowSounds();
        AppPrefs prefs = new AppPrefs(ApplicationProvider.getApplicationContext());
        // These preset values differ from the ones the service must store ("1", "No"). A match
        // later therefore proves the service wrote them.
        prefs.setActivityType("0");
        prefs.setAlterNetInter("Yes");
        // Cleared so the wait below cannot pass on a list left by an earlier test.
        CommonUtilities.appModelArrayList = null;

        Activity splash = Robolectric.buildActivity(BlackSplashActivity.class).setup().get();
        Intent started = shadowOf(splash).getNextStartedService();
        assertEquals(FirebaseDownloadService.class.getName(), started.getComponent().getClassName());
        // Only onCreate is run here. The assertions below depend on the work that follows it.
        FirebaseDownloadService service = Robolectric.buildService(FirebaseDownloadService.class, started).create().get();

        // All three conditions must hold together, so the checks below never read a half-written
        // state.
        assertTrue(TestSupport.waitFor(() -> CommonUtilities.appModelArrayList != null
                && CommonUtilities.appModelArrayList.size() == 3 && shadowOf(service).isStoppedBySelf(), 20000));
        assertEquals("1", prefs.getActivityType());
        assertEquals("No", prefs.getAlterNetInter());
        assertEquals("2", prefs.getInterstitialConumter());
        assertEquals("0", prefs.getAdmobEnable());
        assertEquals("000000000000000_100000000000001", prefs.getBG_Intertitial_KEY());
        assertEquals("000000000000000_100000000000002", prefs.getBG_Native_Banner());
        assertEquals("000000000000000_100000000000003", prefs.getBG_Native_KEY());
        assertEquals("000000000000000", prefs.getBG_AppID());
        assertEquals("ca-app-pub-0000000000000000/2222222222", prefs.getAM_INTERTITIAL());
        InstalAppModel last = CommonUtilities.appModelArrayList.get(2);
        assertEquals("3", last.getApp_Id());
        assertEquals("com.example.offers.wordpuzzle", last.getApp_PackageName());
        assertEquals("Word Puzzle", last.getApp_Name());
        assertEquals("100", last.getInstall_Amount());
        // The logo path is joined to the base address returned by TestSupport.server().
        assertEquals(server + "img/wordpuzzle.png", last.getApp_Logo());
        assertEquals("A word game for short breaks.", last.getApp_Desc());
    }
}
