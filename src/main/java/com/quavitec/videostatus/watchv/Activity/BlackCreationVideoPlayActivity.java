/*
 * Sets up one VideoView with the system media controls and starts playing as soon as the screen is
 * created. It pauses when the screen leaves the foreground and releases the player when the screen
 * is destroyed.
 */
package com.quavitec.videostatus.watchv.Activity;

import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.appcompat.app.AppCompatActivity;

import com.quavitec.videostatus.watchv.EarnCommonMoney.PrefMethods;
import com.quavitec.videostatus.watchv.R;

/**
 * Plays one video: "videourl" is a server URL or the path of a downloaded file. The toolbar shows
 * "categoryname".
 */
public class BlackCreationVideoPlayActivity extends AppCompatActivity {
    VideoView videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.black_creation_video_play_activity);

        PrefMethods.toolbar(this, getIntent().getStringExtra("categoryname"), false);

        videoView = findViewById(R.id.videoView);
        MediaController mediaController = new MediaController(this);
        // Anchoring to the video view places the play, pause and seek controls over the video
        // rather than elsewhere on the screen.
        mediaController.setAnchorView(videoView);
        videoView.setMediaController(mediaController);
        videoView.setVideoPath(getIntent().getStringExtra("videourl"));
        videoView.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The isPlaying guard leaves a video that is already paused or finished as it is.
        if (videoView.isPlaying()) {
            videoView.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // Playback is stopped before super.onDestroy so the player is released while the view
        // still exists.
        videoView.stopPlayback();
        super.onDestroy();
    }
}
