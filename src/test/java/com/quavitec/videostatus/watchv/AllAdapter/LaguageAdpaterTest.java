/*
 * Runs the shared grid checks against the language adapter, tapping its ll_videoimg view and
 * expecting "Hindi" as the category name handed to the player.
 */
package com.quavitec.videostatus.watchv.AllAdapter;

import com.quavitec.videostatus.watchv.EarnAllModel.LanguageData;
import com.quavitec.videostatus.watchv.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaguageAdpaterTest {

    @Test
    public void tilesAdSlotAndTapOpenThePlayerWithTwentyFromTheTappedOne() throws Exception {
        CategoryDataAdapterTest.checkGrid((host, list) -> new LaguageAdpater(host, list, "Hindi"), LanguageData.class, R.id.ll_videoimg, "Hindi");
    }
}
