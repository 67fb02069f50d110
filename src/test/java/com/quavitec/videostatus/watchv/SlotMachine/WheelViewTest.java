/*
 * Checks that after any scroll the wheel draws the item its finish listener reports at the
 * vertical centre. Four plain views copy the last translate shift into drawnAt when they are
 * drawn. With a height of 211 px and two visible items, each item is 211 / 2 = 105 px, so the
 * centre offset is (211 − 105) / 2 = 53.
 */
package com.quavitec.videostatus.watchv.SlotMachine;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class WheelViewTest {
    /** Where each item was last drawn: the canvas' vertical shift at its draw. */
    private final float[] drawnAt = new float[4];
    /**
     * The last dy given to the recording canvas's translate; each item's onDraw reads it.
     */
    private float shift;

    @Test
    public void theReelRestsOnTheCentredItemItReports() {
        Context context = ApplicationProvider.getApplicationContext();
        List<ISlotMachineItem> items = new ArrayList<>();
        for (int i = 0; i < 4; i++) {
            final int index = i;
            View view = new View(context) {
                @Override
                protected void onDraw(Canvas canvas) {
                    drawnAt[index] = shift;
                }
            };
            items.add(() -> view);
        }
        WheelView wheel = new WheelView(context);
        wheel.setSlotItems(items);
        wheel.setNumberOfVisibleItems(2);
        wheel.layout(0, 0, 90, 211);
        int itemHeight = 211 / 2;
        Canvas recorder = new Canvas() {
            @Override
            public void translate(float dx, float dy) {
                shift = dy;
            }
        };
        final int[] reported = {0};
        wheel.setScrollFinishedListener(pos -> reported[0] = pos);

        // Long turns, near-zero ones (50 and 49), and exactly three item heights (315).
        int[] distances = {8000, 9000, 16000, 50, 49, 105 * 3, 13000};
        for (int distance : distances) {
            // Reset so that a scroll which never reports indexes drawnAt[-1] and fails.
            reported[0] = 0;
            wheel.scroll(distance, 3500);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3600));
            // NaN marks items that were not drawn, so the reported item must actually be drawn to
            // match.
            java.util.Arrays.fill(drawnAt, Float.NaN);
            wheel.draw(recorder);
            float centre = (211 - itemHeight) / 2f;
            // Reported positions are 1-based, hence the minus one.
            assertEquals("after " + distance, centre, drawnAt[reported[0] - 1], 0.01f);
        }
    }
}
