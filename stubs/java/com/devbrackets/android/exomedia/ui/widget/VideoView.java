// Stand-in for ExoMedia (com.devbrackets.android.exomedia), served here only at 5.0.0, which
// lacks setVideoURI and needs what aapt here cannot build: playback goes to android.widget.VideoView.
package com.devbrackets.android.exomedia.ui.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.devbrackets.android.exomedia.core.video.scale.ScaleType;
import com.devbrackets.android.exomedia.listener.OnCompletionListener;
import com.devbrackets.android.exomedia.listener.OnErrorListener;
import com.devbrackets.android.exomedia.listener.OnPreparedListener;

/**
 * A video player view: a FrameLayout holding an android.widget.VideoView that does the playing.
 * Errors go to the OnErrorListener only (the platform's error dialog is never shown).
 */
public class VideoView extends FrameLayout {
    private final android.widget.VideoView player;
    private OnPreparedListener onPreparedListener;
    private OnErrorListener onErrorListener;
    private OnCompletionListener onCompletionListener;
    private boolean measureBasedOnAspectRatio;
    private int videoWidth;
    private int videoHeight;

    public VideoView(Context context) {
        this(context, null);
    }

    public VideoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        player = new android.widget.VideoView(context);
        addView(player, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        player.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mediaPlayer) {
                if (mediaPlayer != null) {
                    videoWidth = mediaPlayer.getVideoWidth();
                    videoHeight = mediaPlayer.getVideoHeight();
                    requestLayout();
                }
                if (onPreparedListener != null) {
                    onPreparedListener.onPrepared();
                }
            }
        });
        player.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
                if (onErrorListener != null) {
                    onErrorListener.onError(new Exception("video playback failed: what=" + what + " extra=" + extra));
                }
                return true;
            }
        });
        player.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer mediaPlayer) {
                if (onCompletionListener != null) {
                    onCompletionListener.onCompletion();
                }
            }
        });
    }

    public void setVideoURI(Uri uri) {
        videoWidth = 0;
        videoHeight = 0;
        player.setVideoURI(uri);
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        onPreparedListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        onErrorListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        onCompletionListener = listener;
    }

    /**
     * FIT_CENTER: the player sits centred and shows the whole video at its aspect ratio.
     */
    public void setScaleType(ScaleType scaleType) {
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) player.getLayoutParams();
        if (scaleType == ScaleType.FIT_CENTER) {
            params.gravity = Gravity.CENTER;
        }
        player.setLayoutParams(params);
    }

    /**
     * When enabled, this view itself takes the video's aspect ratio within the room it is given,
     * once the video's size is known.
     */
    public void setMeasureBasedOnAspectRatioEnabled(boolean enabled) {
        measureBasedOnAspectRatio = enabled;
        requestLayout();
    }

    public void start() {
        player.start();
    }

    public void pause() {
        player.pause();
    }

    public boolean isPlaying() {
        return player.isPlaying();
    }

    /**
     * Stops playback and drops the current video, ready for a new setVideoURI.
     */
    public void reset() {
        player.stopPlayback();
        videoWidth = 0;
        videoHeight = 0;
    }

    /**
     * Stops playback and frees the player.
     */
    public void release() {
        player.stopPlayback();
        player.suspend();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (!measureBasedOnAspectRatio || videoWidth <= 0 || videoHeight <= 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = widthMode == MeasureSpec.UNSPECIFIED ? videoWidth : MeasureSpec.getSize(widthMeasureSpec);
        int height = heightMode == MeasureSpec.UNSPECIFIED ? videoHeight : MeasureSpec.getSize(heightMeasureSpec);
        if (widthMode != MeasureSpec.EXACTLY || heightMode != MeasureSpec.EXACTLY) {
            // Largest size of the video's aspect ratio that fits the room; a side fixed by the
            // parent stays as it is.
            if ((long) videoWidth * height > (long) width * videoHeight) {
                if (heightMode != MeasureSpec.EXACTLY) {
                    height = (int) ((long) width * videoHeight / videoWidth);
                }
            } else if (widthMode != MeasureSpec.EXACTLY) {
                width = (int) ((long) height * videoWidth / videoHeight);
            }
        }
        super.onMeasure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }
}
