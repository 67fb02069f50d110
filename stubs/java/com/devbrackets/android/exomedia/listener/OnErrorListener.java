// Stand-in for ExoMedia (com.devbrackets.android.exomedia), served here only at 5.0.0, which
// lacks setVideoURI and needs what aapt here cannot build: playback goes to android.widget.VideoView.
package com.devbrackets.android.exomedia.listener;

/**
 * Called on the main thread when the video can't be played; true when the error was handled.
 */
public interface OnErrorListener {
    boolean onError(Exception e);
}
