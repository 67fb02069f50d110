package com.quavitec.videostatus.watchv.VideoAdsComnPoint;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.test.core.app.ApplicationProvider;

import com.quavitec.videostatus.watchv.DemoActivity;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TestSupport;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.AppPrefs;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class AllAdsKeyPlaceTest {
    private AppPrefs prefs;

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        prefs = new AppPrefs(ApplicationProvider.getApplicationContext());
        // The keys the splash or the remote config store before any screen runs.
        prefs.setBG_AppID("000000000000000");
        prefs.setBG_Intertitial_KEY("000000000000000_100000000000001");
        prefs.setBG_Native_KEY("000000000000000_100000000000003");
        prefs.setInterstitialConumter("2");
        // As in a fresh process: an earlier test's pending request lost its answer with its looper.
        AllInterstitialAd_Alternate.LoadedFlag = AllInterstitialAd_Alternate.RequestFlag = false;
        AllInterstitialAd_Alternate.FBCreateLoadedFlag = AllInterstitialAd_Alternate.FBCreateRequestFlag = false;
        AllInterstitialAdPriority0.FBCreateLoadedFlag = AllInterstitialAdPriority0.FBCreateRequestFlag = false;
    }

    /** The Facebook fallback answers "no ad" 500 ms after a load (looper time), StartApp at once. */
    static void letNetworksAnswer() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static Activity screen() {
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    /**
     * Six changes with one interstitial offer per two: every one ends in the destination, the
     * source finishing only for the exact true tags; then four back presses each end the screen.
     */
    private void changesAndBackPresses(String alternate) {
        prefs.setAlterNetInter(alternate);
        AllAdsKeyPlace.LoadInterstitialAds(screen());
        letNetworksAnswer();
        String[] tags = {"true", "false", "True", "yes", "TRUE", "FALSE"};
        for (String tag : tags) {
            Activity source = screen();
            AllAdsKeyPlace.ChangeActivity(source, DemoActivity.class, tag);
            letNetworksAnswer();
            Intent next = shadowOf(source).getNextStartedActivity();
            assertEquals(tag, DemoActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(tag, tag.equals("true") || tag.equals("True") || tag.equals("TRUE"), source.isFinishing());
        }
        for (int i = 0; i < 4; i++) {
            Activity source = screen();
            AllAdsKeyPlace.BackPressWithAlternate(source);
            letNetworksAnswer();
            assertTrue(source.isFinishing());
        }
    }

    @Test
    public void alternateYesReachesDestinationsThroughBothAdSlots() {
        int before = AllAdsKeyPlace.AdsCounter;
        changesAndBackPresses("Yes");
        // Three of the six changes offered an interstitial, each from the slot whose turn it was.
        assertEquals(before + 3, AllAdsKeyPlace.AdsCounter);
    }

    /**
     * The alternate slots called directly: a slot that fell back to the no-ad close still answers
     * the next change on its turn, and a back press with its slot used up ends its own screen.
     */
    @Test
    public void alternateSlotsAnswerAfterANoAdClose() {
        AllInterstitialAd_Alternate.LoadInterstitialAd(screen(), "false");
        letNetworksAnswer();
        AllInterstitialAd_Alternate alternate = new AllInterstitialAd_Alternate();
        for (int i = 0; i < 4; i++) {
            Activity source = screen();
            alternate.ChangeActivityWithAds(source, DemoActivity.class, "true");
            letNetworksAnswer();
            assertTrue("change " + i, source.isFinishing());
        }
        for (int i = 0; i < 2; i++) {
            Activity source = screen();
            alternate.BackPressWithAlternate(source);
            letNetworksAnswer();
            assertTrue("back " + i, source.isFinishing());
        }
    }

    @Test
    public void alternateNoReachesDestinations() {
        changesAndBackPresses("No");
    }

    @Test
    public void priorityShowClosesAtOnceWithoutAnAdAndRequestsTheNext() {
        Activity activity = screen();
        AllInterstitialAdPriority0.LoadInterstitialAd(activity, "false");
        letNetworksAnswer();
        assertFalse(AllInterstitialAdPriority0.FBCreateRequestFlag);
        boolean[] closed = {false};
        AllInterstitialAdPriority0.ShowInterstitialAd(activity, "false", () -> closed[0] = true);
        assertTrue(closed[0]);
        assertTrue(AllInterstitialAdPriority0.FBCreateRequestFlag);
    }

    @Test
    public void nativeInterstitialDialogReportsErrorAndCloses() {
        Activity activity = screen();
        AllAdsKeyPlace.NativeAddLoaded = 0;
        NativeAdsInterstitialAds dialog = new NativeAdsInterstitialAds(activity, R.style.interstitial_full_screen_theme);
        boolean[] heard = {false, false, false};
        dialog.setOnAdsListener(new NativeAdsInterstitialAds.OnAdsListener() {
            public void onAddLoadedListener() { heard[0] = true; }
            public void onAddErrorListener() { heard[1] = true; }
        });
        dialog.setOnCloseListener(() -> heard[2] = true);
        letNetworksAnswer();
        assertFalse(heard[0]);
        assertTrue(heard[1]);
        assertEquals(0, AllAdsKeyPlace.NativeAddLoaded);
        dialog.show();
        assertTrue(((Dialog) ShadowDialog.getLatestDialog()).isShowing());
        dialog.findViewById(R.id.btnNativeAdClose).performClick();
        assertTrue(heard[2]);
    }

    @Test
    public void nativeContainerWithNoAdShowsPlaceholder() {
        Activity activity = screen();
        FrameLayout container = new FrameLayout(activity);
        ImageView placeholder = new ImageView(activity);
        placeholder.setVisibility(View.GONE);
        new CommonAds().NativeAdd(activity, container, placeholder);
        letNetworksAnswer();
        assertEquals(View.VISIBLE, placeholder.getVisibility());
    }
}
