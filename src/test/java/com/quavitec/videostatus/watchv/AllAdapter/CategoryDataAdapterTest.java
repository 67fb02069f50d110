/*
 * Builds grid items from JSON that points at the local replacement server and shows them in a
 * two-column RecyclerView on a bare host activity. Each position's view holder is read after
 * scrolling to it. items and checkGrid are static and shared with other grid adapter tests, so
 * their expectations cover every adapter passed in. A tap is followed through the started intent
 * into the real player screen.
 */
package com.quavitec.videostatus.watchv.AllAdapter;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.quavitec.videostatus.watchv.Activity.BlackCreationVideoPlayActivity;
import com.quavitec.videostatus.watchv.EarnAllModel.CategoryData;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BiFunction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CategoryDataAdapterTest {

    /** count grid items of type, their videos at <server>videos/clip_<i>.mp4. */
    static <T> ArrayList<T> items(int count, Class<T> type) throws Exception {
        String server = TestSupport.server();
        ArrayList<T> list = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // The unquoted names and single-quoted strings rely on Gson's lenient parsing. For i =
            // 3 the video URL ends in videos/clip_3.mp4, which the tile shows as "clip 3".
            String json = "{thumburl:'" + server + "img/t" + i + ".png',videourl:'" + server + "videos/clip_" + i + ".mp4'}";
            list.add(new Gson().fromJson(json, type));
        }
        return list;
    }

    private static RecyclerView.ViewHolder holderAt(RecyclerView grid, int position) throws Exception {
        // Scrolling first gets the row laid out; without it, findViewHolderForAdapterPosition
        // returns null for off-screen positions.
        grid.scrollToPosition(position);
        // 50 ms of real time on the main looper lets the scroll's layout pass run.
        TestSupport.idle(50);
        return grid.findViewHolderForAdapterPosition(position);
    }

    /**
     * Shows the adapter over 25 items and over 3: a tile per item named from its file, an ad slot
     * after every four tiles, none hiding an item, and a tap (on the view tapId) opens the player
     * with 20 items from the tapped one, wrapping round, or with all of a shorter list.
     */
    static <T> void checkGrid(BiFunction<Activity, ArrayList<T>, RecyclerView.Adapter<?>> adapterFor, Class<T> type,
                              int tapId, String name) throws Exception {
        TestSupport.allowSounds();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView grid = new RecyclerView(host);
        grid.setLayoutManager(new GridLayoutManager(host, 2));
        host.setContentView(grid);
        ArrayList<T> items = items(25, type);
        grid.setAdapter(adapterFor.apply(host, items));
        // 25 items plus one ad slot after every four tiles gives six slots, at positions 4, 9, 14,
        // 19, 24 and 29, so the count is 31.
        assertEquals(31, grid.getAdapter().getItemCount());
        RecyclerView.ViewHolder tile = holderAt(grid, 3);
        assertEquals("clip 3", ((TextView) tile.itemView.findViewById(R.id.videoname)).getText().toString());
        RecyclerView.ViewHolder ad = holderAt(grid, 4);
        assertTrue(ad.getClass().getSimpleName().equals("AdHolder"));
        // Position 5 holds item 4, so the ad at position 4 displaces no item.
        assertEquals("clip 4", ((TextView) holderAt(grid, 5).itemView.findViewById(R.id.videoname)).getText().toString());

        // Position 27 minus the five ad slots before it (4, 9, 14, 19, 24) is item 22.
        holderAt(grid, 27).itemView.findViewById(tapId).performClick();
        Intent play = shadowOf(host).getNextStartedActivity();
        List<?> batch = (List<?>) play.getSerializableExtra("objclass");
        assertEquals(20, batch.size());
        assertEquals(url(items, 22), url(batch, 0));
        // The batch runs 22, 23, 24 and then wraps to item 0 at index 3. Index 19 is (22 + 19) mod
        // 25 = 16.
        assertEquals(url(items, 0), url(batch, 3));
        assertEquals(url(items, 16), url(batch, 19));
        assertEquals(name, play.getStringExtra("categoryname"));
        assertEquals(url(items, 22), play.getStringExtra("videourl"));
        // Starts the player from the same intent the adapter built.
        Activity player = TestSupport.start(play);
        assertEquals(BlackCreationVideoPlayActivity.class, player.getClass());
        assertEquals(name, ((TextView) player.findViewById(R.id.tvTitle)).getText().toString());
        assertEquals(url(items, 22), shadowOf((VideoView) player.findViewById(R.id.videoView)).getVideoPath());

        ArrayList<T> few = items(3, type);
        grid.setAdapter(adapterFor.apply(host, few));
        // With three items, no ad slot comes before position 2, so this taps item 2.
        holderAt(grid, 2).itemView.findViewById(tapId).performClick();
        batch = (List<?>) shadowOf(host).getNextStartedActivity().getSerializableExtra("objclass");
        assertEquals(3, batch.size());
        // A list shorter than 20 is passed whole and is not rotated: it still starts at item 0,
        // not at the tapped item.
        assertEquals(url(few, 0), url(batch, 0));
    }

    private static String url(List<?> list, int index) throws Exception {
        Object item = list.get(index);
        // Reflection lets one helper read the video URL from any item class that has getVideourl.
        return (String) item.getClass().getMethod("getVideourl").invoke(item);
    }

    @Test
    public void tilesAdSlotAndTapOpenThePlayerWithTwentyFromTheTappedOne() throws Exception {
        checkGrid((host, list) -> new CategoryDataAdapter(host, list, "Love"), CategoryData.class, R.id.ll_main_lay, "Love");
    }
}
