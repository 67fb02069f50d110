/*
 * Tests the vertical-swipe video player. player() fills the shared Utility.dataItems with two
 * server videos and opens on the second; one test reaches the player from the list screen instead.
 * Simulated time on the main looper checks the 20-coin watch reward and what pausing or leaving
 * does to it. Other tests cover back routing, page binding and the sensor listener, favourites,
 * downloading with progress, cancelling, sharing, and the offline alert. setUp clears the UserData
 * store, and tests set the statics they rely on.
 */
package com.quavitec.videostatus.watchv.TikTokVideoStatus.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.Uri;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.google.gson.Gson;
import com.prabhat1707.verticalpager.VerticalViewPager;
import com.google.gson.reflect.TypeToken;
import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TestSupport;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.model.video_list.ModelVideo;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.utility.DatabaseHandler;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.utility.Downloader;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.utility.Utility;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllAdsKeyPlace;
import com.quavitec.videostatus.watchv.VideoAdsComnPoint.AllInterstitialAd_Alternate;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.AppPrefs;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.CommonUtilities;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Preferenc_out;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSensor;

import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackFilpVideoActivityTest {
    private Context context;
    private String server;
    /**
     * Set by player(), so tests can pause, resume and destroy the same player.
     */
    private ActivityController<BlackFilpVideoActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The server URL must exist before player() formats the video URLs with it.
        server = TestSupport.server();
        TestSupport.allowSounds();
        context = ApplicationProvider.getApplicationContext();
        // The stored user data outlives each test: the app keeps its first context.
        PrefMethods.sharedPreferences("UserData").edit().clear().commit();
    }

    /**
     * Advances the main looper's simulated clock, running the tasks that fall due.
     */
    private static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The player opened on the second of two server videos, its page bound. */
    private BlackFilpVideoActivity player() {
        // Each %1$s becomes the server's base URL, so thumbnails and videos load from it.
        String json = "[{id:5,name:'Train Window Dreams',view_counter:'12000',thumb:'%1$simg/thumb5.png',video:'%1$svideos/5.mp4'},"
                + "{id:7,name:'Cricket in the Lane',view_counter:'3390',thumb:'%1$simg/thumb7.png',video:'%1$svideos/7.mp4'}]";
        Utility.dataItems = new Gson().fromJson(String.format(json, server), new TypeToken<ArrayList<ModelVideo>>() {}.getType());
        // Index 1 selects the video with id 7, whose name the title check below expects.
        Utility.SelectedVideo = 1;
        controller = Robolectric.buildActivity(BlackFilpVideoActivity.class).setup();
        BlackFilpVideoActivity player = controller.get();
        // 100 ms lets the page-binding tasks run before the title is read.
        pass(100);
        assertEquals("Cricket in the Lane", player.video_detail_tv_name.getText().toString());
        return player;
    }

    private static int points(String key) {
        return Integer.parseInt(PrefMethods.getPoints(key));
    }

    @Test
    public void fifteenSecondsOnATappedVideoPayTwentyAndBackReturnsToTheList() throws Exception {
        ActivityController<Activity> list = BlackVideoMainActivityTest.openList();
        RecyclerView videos = list.get().findViewById(R.id.rvVideos);
        videos.scrollToPosition(5);
        TestSupport.idle(50);
        // Taps the sixth video in the list screen opened by the list test's helper.
        videos.findViewHolderForAdapterPosition(5).itemView.performClick();
        BlackFilpVideoActivity player = (BlackFilpVideoActivity) BlackVideoMainActivityTest.next(list, false).get();
        pass(100);
        assertEquals("Kitchen Stories", player.video_detail_tv_name.getText().toString());
        VerticalViewPager pager = player.findViewById(R.id.yviewpager);
        assertSame(pager, player.view.getParent());
        // The bound page sits at page 5 of the pager, five pager widths from its left edge.
        assertEquals(5 * pager.getWidth(), player.view.getLeft());
        // 2 s then 14 s: 16 s after opening, nothing has been paid yet.
        pass(2000 + 14000);
        assertEquals(0, points("point"));
        pass(1100);
        // 1.1 s more passes 17 s and pays 20 coins into point, videotemp and reward_coins.
        assertEquals(20, points("point"));
        assertEquals(20, points("videotemp"));
        assertEquals(20, new Preferenc_out(context).getInt("reward_coins", 0));

        player.onBackPressed();
        assertTrue(player.isFinishing());
        // With the list screen still running, back only finishes the player.
        assertNull(shadowOf(player).getNextStartedActivity());
    }

    @Test
    public void leavingBeforeTheWindowEndsPaysNothingAndOpensTheListWhenItIsGone() {
        // Marks the list screen as gone, so back must start it.
        BlackVideoMainActivity.isMainActivityRunning = false;
        BlackFilpVideoActivity player = player();
        pass(2000 + 10000);
        player.onBackPressed();
        assertEquals(BlackVideoMainActivity.class.getName(), shadowOf(player).getNextStartedActivity().getComponent().getClassName());
        assertTrue(player.isFinishing());
        // Nothing arrives in the 20 s after leaving, so leaving before the window ends cancels the
        // reward.
        pass(20000);
        assertEquals(0, points("point"));
        assertEquals(0, new Preferenc_out(context).getInt("reward_coins", 0));
    }

    @Test
    public void nothingIsPaidWhileAwayOrAfterABackWithinTwoSeconds() {
        BlackVideoMainActivity.isMainActivityRunning = false;
        BlackFilpVideoActivity player = player();
        controller.pause();
        // While paused no time counts, so 20 s away pays nothing.
        pass(20000);
        assertEquals(0, points("point"));
        controller.resume();
        // After resume, 15.1 s is enough for the 20 coins.
        pass(15100);
        assertEquals(20, points("point"));
        ((VerticalViewPager) player.findViewById(R.id.yviewpager)).setCurrentItem(0);
        // Back comes 1 s after swiping to page 0, within two seconds, and the destroyed player
        // pays no second reward.
        pass(1000);
        player.onBackPressed();
        controller.pause().stop().destroy();
        pass(20000);
        assertEquals(20, points("point"));
    }

    @Test
    public void swipingBindsEveryPageAndHoldsOnlyLivePagesAndOneSensorListener() {
        SensorManager sensors = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        // Adds an accelerometer so that the player has a sensor to register a listener with.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        BlackFilpVideoActivity player = player();
        VerticalViewPager pager = player.findViewById(R.id.yviewpager);
        ModelVideo a = Utility.dataItems.get(0), b = Utility.dataItems.get(1);
        // Appends copies of the two videos, giving six pages.
        Utility.dataItems.addAll(Arrays.asList(a, b, a, b));
        pager.getAdapter().notifyDataSetChanged();
        // Together with the two ad statics reset before each swipe, this runs every swipe under
        // the same ad settings.
        new AppPrefs(context).setAlterNetInter("Yes");
        // Goes forward, back to the first page, then forward again, so pages are bound both when
        // created and when returned to.
        for (int page : new int[] {2, 3, 4, 3, 2, 1, 0, 1, 2, 3, 4}) {
            AllAdsKeyPlace.AdsCounter = 0;
            AllInterstitialAd_Alternate.FBCreateRequestFlag = true;
            pager.setCurrentItem(page);
            pass(100);
            assertEquals(Utility.dataItems.get(page).getName(), player.video_detail_tv_name.getText().toString());
        }
        // viewArrayList must match the pager's live children, so pages the pager removes are
        // dropped from it.
        assertEquals(pager.getChildCount(), player.viewArrayList.size());
        // Repeated binding leaves exactly one sensor listener, and destroy removes it.
        assertEquals(1, shadowOf(sensors).getListeners().size());
        controller.pause().stop().destroy();
        assertTrue(shadowOf(sensors).getListeners().isEmpty());
    }

    @Test
    public void heartAddsThenRemovesTheFavourite() {
        BlackFilpVideoActivity player = player();
        DatabaseHandler db = new DatabaseHandler(context);
        player.videoDetailIvFav.performClick();
        // Only the shown video (id 7) is stored, and the heart switches to its filled icon.
        assertTrue(db.checkIsFav("7", "Favorite_Video", "video_id"));
        assertFalse(db.checkIsFav("5", "Favorite_Video", "video_id"));
        assertEquals(R.drawable.ic_fav_fill, shadowOf(player.videoDetailIvFav.getDrawable()).getCreatedFromResId());
        player.videoDetailIvFav.performClick();
        // A second tap removes the row and restores the blank heart.
        assertFalse(db.checkIsFav("7", "Favorite_Video", "video_id"));
        assertEquals(R.drawable.ic_fav_blank, shadowOf(player.videoDetailIvFav.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void downloadShowsProgressLeavesTheFileForMyVideosAndShareSendsIt() throws Exception {
        BlackFilpVideoActivity player = player();
        ModelVideo video = Utility.dataItems.get(1);
        // The path the download is expected to write to.
        File file = Utility.createFile(video);
        player.iv_download.performClick();
        // A dialog comes up with the download; its positive button is pressed at the end of the
        // test.
        Dialog rater = ShadowDialog.getLatestDialog();
        assertTrue(rater.isShowing());
        assertEquals(android.view.View.VISIBLE, player.layoutProgress.getVisibility());
        // Waits up to 10 s of real time for the download of id 7 to stop running.
        assertTrue(TestSupport.waitFor(() -> !Downloader.isDownloadRunning("7"), 10000));
        assertEquals(100f, player.progressBarDownload.getProgress(), 0f);
        assertEquals(android.view.View.GONE, player.layoutProgress.getVisibility());
        // The whole 256 KiB body is on disk.
        assertEquals(256 * 1024, file.length());
        // A finished download is recorded in the fav_video table.
        assertTrue(new DatabaseHandler(context).checkIsFav("7", "fav_video", "video_id"));
        assertEquals(R.drawable.ic_download_complete, shadowOf(player.iv_download.getDrawable()).getCreatedFromResId());
        CommonUtilities.IMAGEALLARY.clear();
        CommonUtilities.listAllImages(file.getParentFile());
        // Listing the download folder returns this file first.
        assertEquals(file.getPath(), CommonUtilities.IMAGEALLARY.get(0));
        assertNull(shadowOf(player).getNextStartedActivity());

        pass(600);
        player.videoDetailIvWhatsapp.performClick();
        Intent sent = shadowOf(player).getNextStartedActivity();
        // The share sends to the messaging app's package and carries the downloaded file's URI.
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.whatsapp", sent.getPackage());
        assertEquals(Uri.fromFile(file), sent.getParcelableExtra(Intent.EXTRA_STREAM));

        ((androidx.appcompat.app.AlertDialog) rater).getButton(Dialog.BUTTON_POSITIVE).performClick();
        // Running the posted tasks lets the positive button's action open the store details page
        // for this package.
        pass(0);
        Intent store = shadowOf(player).getNextStartedActivity();
        assertEquals(Uri.parse("market://details?id=" + context.getPackageName()), store.getData());
    }

    @Test
    public void shareOfAVideoNotDownloadedDownloadsItFirst() throws Exception {
        BlackFilpVideoActivity player = player();
        player.videoDetailIvShare.performClick();
        // The video is not on disk yet, so nothing starts at once; the chooser appears only after
        // the download.
        assertNull(shadowOf(player).getNextStartedActivity());
        assertTrue(TestSupport.waitFor(() -> shadowOf(player).peekNextStartedActivity() != null, 10000));
        Intent chooser = shadowOf(player).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent sent = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        // The wrapped send intent streams the file the download wrote.
        assertEquals(Uri.fromFile(Utility.createFile(Utility.dataItems.get(1))), sent.getParcelableExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void cancelStopsTheDownloadAndDeletesThePart() throws Exception {
        BlackFilpVideoActivity player = player();
        File file = Utility.createFile(Utility.dataItems.get(1));
        player.iv_download.performClick();
        // Cancelling right after starting stops the running download and hides the progress.
        player.imgCancelDownload.performClick();
        assertFalse(Downloader.isDownloadRunning("7"));
        assertEquals(android.view.View.GONE, player.layoutProgress.getVisibility());
        TestSupport.idle(2000);
        // After 2 s of real time the partial file is gone, with no fav_video row and the plain
        // download icon back.
        assertFalse(file.exists());
        assertFalse(new DatabaseHandler(context).checkIsFav("7", "fav_video", "video_id"));
        assertEquals(R.drawable.ic_download, shadowOf(player.iv_download.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void offlineTheNetworkAlertsOkClosesThePlayer() {
        TestSupport.goOffline(context);
        BlackFilpVideoActivity player = player();
        Dialog alert = ShadowDialog.getLatestDialog();
        // Offline, the player shows a network alert when it opens.
        assertTrue(alert.isShowing());
        ((androidx.appcompat.app.AlertDialog) alert).getButton(Dialog.BUTTON_POSITIVE).performClick();
        pass(0);
        // Confirming the alert finishes the player.
        assertTrue(player.isFinishing());
    }
}
