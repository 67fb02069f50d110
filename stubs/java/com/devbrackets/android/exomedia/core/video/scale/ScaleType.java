// Stand-in for ExoMedia (com.devbrackets.android.exomedia), served here only at 5.0.0, which
// lacks setVideoURI and needs what aapt here cannot build: playback goes to android.widget.VideoView.
package com.devbrackets.android.exomedia.core.video.scale;

/**
 * How the video fits the view.
 */
public enum ScaleType {
    /** The whole video, as large as fits, centred, keeping its aspect ratio. */
    FIT_CENTER
}
