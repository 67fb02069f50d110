/*
 * Drives the Video Status path end to end under Robolectric. The dashboard tile starts the splash,
 * the splash starts the list, and the list is checked for its language spinner, its paging and a
 * tap that opens the player. next() passes control from one screen to the screen it launched: it
 * reads the intent the shadow recorded, stops or destroys the old screen, and builds the new one
 * from that intent.
 */
package com.quavitec.videostatus.watchv.TikTokVideoStatus.activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.quavitec.videostatus.watchv.Activity.BlackDeshboardActivity;
import com.quavitec.videostatus.watchv.Activity.BlackVideoSplashActivity;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TestSupport;
import com.quavitec.videostatus.watchv.TikTokVideoStatus.utility.Utility;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackVideoMainActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.allowSounds();
    }

    /**
     * Starts the screen that from started and hides from as Android would: stopped, or destroyed
     * when it finished itself or when asked to (the dashboard's endless scroll would else keep the
     * looper busy).
     */
    @SuppressWarnings("unchecked")
    static ActivityController<Activity> next(ActivityController<? extends Activity> from, boolean destroy) throws Exception {
        // getNextStartedActivity removes the intent from the shadow's queue. Read it before the
        // lifecycle calls, while the screen is still running.
        Intent intent = shadowOf(from.get()).getNextStartedActivity();
        from.pause().stop();
        if (destroy || from.get().isFinishing()) {
            from.destroy();
        }
        // The class to build comes from the intent's component, so the unchecked cast needs the
        // suppression above. If nothing was started, intent is null and this line fails.
        Class<Activity> type = (Class<Activity>) Class.forName(intent.getComponent().getClassName());
        // The recorded intent is passed on, so the new screen's getIntent() sees the extras the
        // old screen put in.
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** From the dashboard's Video Status tile to the list, its first page loaded. */
    static ActivityController<Activity> openList() throws Exception {
        ActivityController<BlackDeshboardActivity> dashboard = Robolectric.buildActivity(BlackDeshboardActivity.class).setup();
        dashboard.get().findViewById(R.id.llVideoStatus).performClick();
        ActivityController<Activity> splash = next(dashboard, true);
        assertEquals(BlackVideoSplashActivity.class, splash.get().getClass());
        // peek leaves the intent queued, so that next() can still take it. The splash starts the
        // list only after a delay, which is why this waits.
        assertTrue(TestSupport.waitFor(() -> shadowOf(splash.get()).peekNextStartedActivity() != null, 10000));
        ActivityController<Activity> list = next(splash, false);
        RecyclerView videos = list.get().findViewById(R.id.rvVideos);
        // The first page holds ten videos.
        assertTrue(TestSupport.waitFor(() -> videos.getAdapter().getItemCount() == 10, 10000));
        return list;
    }

    @Test
    public void tileLoadsLanguagesListsChosenLanguagePageByPageAndTapOpensPlayer() throws Exception {
        ActivityController<Activity> controller = openList();
        BlackVideoMainActivity list = (BlackVideoMainActivity) controller.get();
        Spinner languages = list.findViewById(R.id.spLanguage);
        // Four entries, with "All" at position 0 ahead of the languages.
        assertEquals(4, languages.getCount());
        assertEquals("All", languages.getItemAtPosition(0));
        assertEquals("Hindi", languages.getItemAtPosition(1));

        languages.setSelection(1);
        RecyclerView videos = list.findViewById(R.id.rvVideos);
        // Picking Hindi reloads the list. This waits for ten items with id 10 at index 9.
        assertTrue(TestSupport.waitFor(() -> list.videoList.size() == 10 && list.videoList.get(9).getId() == 10, 10000));
        videos.scrollToPosition(9);
        // Scrolling to the last row loads the next page, taking the count from 10 to 12.
        assertTrue(TestSupport.waitFor(() -> videos.getAdapter().getItemCount() == 12, 10000));
        assertEquals(12, list.videoList.get(11).getId());

        videos.scrollToPosition(11);
        // Lets the RecyclerView lay out row 11, so findViewHolderForAdapterPosition returns a
        // holder instead of null.
        TestSupport.idle(50);
        videos.findViewHolderForAdapterPosition(11).itemView.performClick();
        Activity player = next(controller, false).get();
        assertEquals(BlackFilpVideoActivity.class, player.getClass());
        // The player receives its data through static fields: the tapped zero-based position and
        // all twelve loaded items.
        assertEquals(11, Utility.SelectedVideo);
        assertEquals(12, Utility.dataItems.size());
    }
}
