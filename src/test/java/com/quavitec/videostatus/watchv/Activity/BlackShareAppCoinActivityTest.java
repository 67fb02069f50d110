/*
 * Opens the invite screen directly and checks that it shows the stored referral code, the title
 * and the points. It then checks that the share button starts a chooser wrapping a plain-text send
 * intent, whose text puts the code between two share strings and follows them with the store link.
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
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackShareAppCoinActivityTest {

    @Test
    public void inviteShowsStoredCodeAndSharesIt() throws Exception {
        TestSupport.server();
        TestSupport.allowSounds();
        // Clearing first and then writing only points and code means the screen can show no other
        // stored values.
        PrefMethods.sharedPreferences("UserData").edit().clear().commit();
        PrefMethods.editor("point", "75");
        PrefMethods.editor("refCode", "Q7X2K9");
        // Opened as the dashboard's invite tile does (BlackDeshboardActivityTest checks the tile); a
        // live dashboard's self-scrolling list would never let this screen's first frame settle.
        Activity invite = Robolectric.buildActivity(BlackShareAppCoinActivity.class).setup().get();

        assertEquals("Q7X2K9", ((TextView) invite.findViewById(R.id.refer_code)).getText().toString());
        assertEquals(invite.getString(R.string.invite), ((TextView) invite.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals("75", ((TextView) invite.findViewById(R.id.tvPointToolbar)).getText().toString());
        invite.findViewById(R.id.share_app).performClick();
        Intent chooser = shadowOf(invite).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser carries the actual send intent in its EXTRA_INTENT extra.
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Exact layout: share_text, a space, the code, a space, share_text1, and then the link
        // with no separator added.
        assertEquals(invite.getString(R.string.share_text) + " Q7X2K9 " + invite.getString(R.string.share_text1)
                + "https://play.google.com/store/apps/details?id=com.quavitec.videostatus.watchv",
                share.getStringExtra(Intent.EXTRA_TEXT));
        // Since no separator is added, this passes only if share_text1 itself ends with "coins. ".
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("coins. https"));
    }
}
