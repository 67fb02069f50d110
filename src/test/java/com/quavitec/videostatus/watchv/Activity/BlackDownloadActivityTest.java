/*
 * Runs the saved-videos path end to end. It writes files into the CommonUtilities.Edit_Folder_name
 * folder under external storage and opens the list from Home's save button. It then grants storage
 * access and checks which files are listed, where the ad row falls, and that tapping a tile plays
 * its file.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Environment;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.test.core.app.ApplicationProvider;

import com.quavitec.videostatus.watchv.AllAdapter.DownlodedAdapter;
import com.quavitec.videostatus.watchv.R;
import com.quavitec.videostatus.watchv.TestSupport;
import com.quavitec.videostatus.watchv.VideoCodeForEarnReward.Add_Utils.CommonUtilities;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Arrays;
import java.util.HashSet;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class BlackDownloadActivityTest {

    @Before
    public void setUp() throws Exception {
        TestSupport.server();
        TestSupport.allowSounds();
    }

    /**
     * Writes size zero bytes; only the file's name and length matter to the listing.
     */
    private static File write(File folder, String name, int size) throws Exception {
        File file = new File(folder, name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(new byte[size]);
        }
        return file;
    }

    @Test
    public void myVideosAsksOnFirstVisitThenListsTheMp4sOverOneKbWithAnAdAfterEverySixAndTapPlaysTheFile() throws Exception {
        File folder = new File(Environment.getExternalStorageDirectory(), CommonUtilities.Edit_Folder_name);
        folder.mkdirs();
        HashSet<String> mp4s = new HashSet<>();
        // Seven 2048-byte mp4 files that should all be listed; their paths are kept to compare
        // with the list.
        for (int i = 1; i <= 7; i++) {
            mp4s.add(write(folder, "clip_" + i + ".mp4", 2048).getPath());
        }
        // Per the test name, only mp4s over one kilobyte are listed: this 1024-byte file is not
        // over the limit and notes.txt is not an mp4, so neither should appear.
        write(folder, "tiny.mp4", 1024);
        write(folder, "notes.txt", 2048);

        Activity home = Robolectric.buildActivity(BlackHomeActivity.class).setup().get();
        home.findViewById(R.id.btnSave).performClick();
        Activity myVideos = TestSupport.start(shadowOf(home).getNextStartedActivity());
        RecyclerView grid = myVideos.findViewById(R.id.recyclarView);
        // First visit: the user taps Allow, and the grid fills at once.
        ShadowActivity.PermissionsRequest ask = shadowOf(myVideos).getLastRequestedPermission();
        Application app = ApplicationProvider.getApplicationContext();
        // The screen asked for storage access when it started. Granting it on the shadow
        // application and then delivering the result does what a user's Allow would do.
        shadowOf(app).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        myVideos.onRequestPermissionsResult(ask.requestCode, ask.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        TestSupport.idle(50);
        assertTrue(grid.getChildCount() > 0);
        // IMAGEALLARY holds the listed paths; they are compared as sets, so their order does not
        // matter.
        assertEquals(mp4s, new HashSet<>(CommonUtilities.IMAGEALLARY));
        // Seven videos plus one ad after the sixth give 8 items: positions 0 to 5 are videos, 6 is
        // the ad and 7 is the seventh video.
        assertEquals(8, grid.getAdapter().getItemCount());
        // Scrolls before each lookup so that a view holder is bound at that position.
        grid.scrollToPosition(6);
        TestSupport.idle(50);
        assertTrue(grid.findViewHolderForAdapterPosition(6) instanceof DownlodedAdapter.AdHolder);
        grid.scrollToPosition(7);
        TestSupport.idle(50);
        DownlodedAdapter.MyViewHolder tile = (DownlodedAdapter.MyViewHolder) grid.findViewHolderForAdapterPosition(7);
        // Position 7 shows IMAGEALLARY index 6, because the ad takes position 6.
        String path = CommonUtilities.IMAGEALLARY.get(6);
        // The tile's title is the file name with underscores turned into spaces and .mp4 removed,
        // so clip_3.mp4 shows as clip 3.
        assertEquals(new File(path).getName().replace("_", " ").replace(".mp4", ""), tile.videoname.getText().toString());

        tile.ll_videoimg.performClick();
        Intent play = shadowOf(myVideos).getNextStartedActivity();
        // The file's path reaches the player in the videourl extra.
        assertEquals(path, play.getStringExtra("videourl"));
        Activity player = TestSupport.start(play);
        assertEquals(BlackCreationVideoPlayActivity.class, player.getClass());
        assertEquals("Downloded", ((TextView) player.findViewById(R.id.tvTitle)).getText().toString());
        VideoView video = player.findViewById(R.id.videoView);
        assertEquals(path, shadowOf(video).getVideoPath());
        assertTrue(video.isPlaying());
    }
}
