/*
 * Follows the launch path with the activity type stored as "0". The splash opens DemoActivity
 * after its wait. The video status button there starts the video splash, which is then brought up
 * itself to check that it starts.
 */
package com.quavitec.videostatus.watchv;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import androidx.test.core.app.ApplicationProvider;

import com.quavitec.videostatus.watchv.Activity.BlackSplashActivity;
import com.quavitec.videostatus.watchv.Activity.BlackVideoSplashActivity;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.AppPrefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class DemoActivityTest {

    @Test
    public void plainModeButtonOpensVideoPart() throws Exception {
        // Starts the local server and sets watchv.server before the splash is built.
        TestSupport.server();
        TestSupport.allowSounds();
        // Under this stored activity type the splash leads to DemoActivity, as asserted below.
        new AppPrefs(ApplicationProvider.getApplicationContext()).setActivityType("0");
        Activity splash = Robolectric.buildActivity(BlackSplashActivity.class).setup().get();
        // 5.1 s of simulated time, just past the splash's wait, so that it has started its next
        // screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(5100));
        Activity demo = TestSupport.start(shadowOf(splash).getNextStartedActivity());
        assertTrue(demo instanceof DemoActivity);

        demo.findViewById(R.id.btnVideoStatus).performClick();
        Intent next = shadowOf(demo).getNextStartedActivity();
        assertEquals(BlackVideoSplashActivity.class.getName(), next.getComponent().getClassName());
        TestSupport.start(next);
    }
}
