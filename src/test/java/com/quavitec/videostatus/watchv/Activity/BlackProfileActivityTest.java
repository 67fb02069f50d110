/*
 * Checks that the profile screen, opened from its dashboard tile, shows the name, mobile, email,
 * points and photo stored in "UserData", and that its wallet and edit buttons open the history and
 * edit screens. setUp stores the photo through BlackUserDetailChangeActivity.encodeTobase64, so
 * the screen must decode the same format that the edit screen writes.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TestSupport;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackProfileActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.allowSounds();
        // The 7x5 size is unusual, so a shown image of those dimensions proves it came from the
        // stored photo.
        Bitmap photo = Bitmap.createBitmap(7, 5, Bitmap.Config.ARGB_8888);
        PrefMethods.sharedPreferences("UserData");
        PrefMethods.editor("name", "Asha");
        PrefMethods.editor("mobile", "9876543210");
        PrefMethods.editor("email", "asha@example.com");
        PrefMethods.editor("point", "1234");
        PrefMethods.editor("photo", BlackUserDetailChangeActivity.encodeTobase64(photo));
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * Clicks the view, asserts the next started intent targets the expected class, then launches
     * that intent and returns the new activity; if nothing was started, getComponent fails on
     * null.
     */
    private static Activity next(Activity from, int viewId, Class<?> expected) throws Exception {
        from.findViewById(viewId).performClick();
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return TestSupport.start(intent);
    }

    @Test
    public void showsStoredProfileAndOpensWalletAndEdit() throws Exception {
        // fromDashboard opens the dashboard and clicks the given tile, returning the screen that
        // the click started.
        Activity profile = BlackDailyCheckInActivityTest.fromDashboard(R.id.ll_MyProfile);
        assertEquals(BlackProfileActivity.class, profile.getClass());
        assertEquals("Asha", text(profile, R.id.user_name));
        assertEquals("9876543210", text(profile, R.id.MobileNo));
        assertEquals("asha@example.com", text(profile, R.id.Emailid));
        assertEquals("1234", text(profile, R.id.TotalBalance));
        Bitmap shown = ((BitmapDrawable) ((ImageView) profile.findViewById(R.id.imgProfile)).getDrawable()).getBitmap();
        assertEquals(7, shown.getWidth());
        assertEquals(5, shown.getHeight());

        // Both clicks come from the same profile screen; each call consumes its own started
        // intent, so the second one doesn't see the first.
        next(profile, R.id.walletAc, BlackViewHistoryActivity.class);
        next(profile, R.id.EditProfile, BlackUserDetailChangeActivity.class);
    }
}
