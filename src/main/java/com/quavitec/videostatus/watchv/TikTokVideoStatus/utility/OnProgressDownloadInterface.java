/*
 * Callbacks a DownloadTask posts on the main thread: percent done, then onFinish unless cancelled.
 */
package com.quavitec.videostatus.watchv.TikTokVideoStatus.utility;

public interface OnProgressDownloadInterface {
    void onProgress(int progress);

    void onFinish();
}
