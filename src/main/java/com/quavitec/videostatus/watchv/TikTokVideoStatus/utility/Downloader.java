/*
 * Downloads a video file in the background and reports progress and the result on the main thread.
 * startAction registers a DownloadTask in the static map under String.valueOf(id), starts a thread
 * on it and calls the start listener. The task streams the video URL into the file from
 * Utility.createFile and posts each new whole percentage. When it ends, it posts one runnable that
 * removes its own map entry, deletes the file unless the download completed, records a success in
 * db, calls onFinish and may share the file. cancelTask removes the entry and raises the task's
 * volatile flag, which the read loop checks before each read.
 */
package com.quavitec.videostatus.watchv.TikTokVideoStatus.utility;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.quavitec.videostatus.watchv.TikTokVideoStatus.model.video_list.ModelVideo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;

/**
 * Downloads videos to Utility.createFile's path, one background thread per video. The map of
 * running tasks is keyed by the video id as a String and is only touched on the main thread;
 * progress and the end of a task are posted to the main looper.
 */
public class Downloader {
    /**
     * A second startAction for the same id replaces the entry; the earlier task keeps running, but
     * its end runnable leaves the newer entry in place.
     */
    private static HashMap<String, DownloadTask> downloadingTasksMap = new HashMap<>();
    /**
     * Posting through this handler is what keeps every map access and every listener call on the
     * main thread.
     */
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Only one listener is kept; setting another replaces it, and null turns the callback off.
     */
    private static OnDownloadingStartListener onDownloadingStartListener;

    public interface OnDownloadingStartListener {
        void onDownloadStart(ModelVideo video);
    }

    public static void setOnDownloadingStartListener(OnDownloadingStartListener listener) {
        onDownloadingStartListener = listener;
    }

    /**
     * True from startAction until the task's end runnable runs or cancelTask removes the entry.
     */
    public static boolean isDownloadRunning(String id) {
        return downloadingTasksMap.containsKey(id);
    }

    /**
     * Returns the map object itself, so a caller that changes it changes Downloader's state.
     */
    public static HashMap<String, DownloadTask> getDownloadingTasksMap() {
        return downloadingTasksMap;
    }

    public static DownloadTask getDownloadingTask(String id) {
        return downloadingTasksMap.get(id);
    }

    /**
     * Starts downloading the video. When it is done the video is recorded in db's fav_video
     * table, and an action other than 0 shares the file (see Utility.shareVideo) from the screen
     * that opened db.
     */
    public static void startAction(ModelVideo modelVideo, int action, DatabaseHandler db) {
        DownloadTask task = new DownloadTask(modelVideo, action, db);
        // The entry is added before the thread starts, so isDownloadRunning is true as soon as
        // this returns.
        downloadingTasksMap.put(String.valueOf(modelVideo.getId()), task);
        new Thread(task).start();
        if (onDownloadingStartListener != null) {
            onDownloadingStartListener.onDownloadStart(modelVideo);
        }
    }

    /**
     * Stops the running download of this id; its partly written file is deleted.
     */
    public static void cancelTask(String id) {
        DownloadTask task = downloadingTasksMap.remove(id);
        if (task != null) {
            // The worker stops at its next loop check, so at most one more buffer is written after
            // this.
            task.cancelled = true;
        }
    }

    public static class DownloadTask implements Runnable {
        private ModelVideo modelVideo;
        private int action;
        private DatabaseHandler db;
        private OnProgressDownloadInterface onProgressDownloadInterface;
        /**
         * Volatile because the main thread writes it and the worker thread reads it.
         */
        private volatile boolean cancelled = false;

        DownloadTask(ModelVideo modelVideo, int action, DatabaseHandler db) {
            this.modelVideo = modelVideo;
            this.action = action;
            this.db = db;
        }

        public void setOnProgressDownloadInterface(OnProgressDownloadInterface onProgressDownloadInterface) {
            this.onProgressDownloadInterface = onProgressDownloadInterface;
        }

        @Override
        public void run() {
            final File file = Utility.createFile(modelVideo);
            boolean completed = false;
            HttpURLConnection connection = null;
            InputStream input = null;
            FileOutputStream output = null;
            try {
                connection = (HttpURLConnection) new URL(modelVideo.getVideo()).openConnection();
                connection.connect();
                // A non-200 status throws, so completed stays false and the end runnable deletes
                // the file.
                if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + connection.getResponseCode());
                }
                // This is -1 when the server sends no length; progress is then never posted.
                long length = connection.getContentLength();
                input = connection.getInputStream();
                output = new FileOutputStream(file);
                byte[] buffer = new byte[8192];
                long total = 0;
                // Starting at -1 lets the first computed value, even 0, be posted.
                int lastProgress = -1;
                int count;
                while (!cancelled && (count = input.read(buffer)) != -1) {
                    output.write(buffer, 0, count);
                    total += count;
                    if (length > 0) {
                        // Multiplying before dividing in long keeps small steps: 4096 of 8192
                        // bytes gives 409600 / 8192 = 50.
                        int progress = (int) (total * 100 / length);
                        // Only changed values are posted, so at most 101 progress posts per
                        // download.
                        if (progress != lastProgress) {
                            lastProgress = progress;
                            postProgress(progress);
                        }
                    }
                }
                // The loop also ends early on cancel; only an end-of-stream exit counts as
                // completed.
                completed = !cancelled;
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                try {
                    if (output != null) output.close();
                    if (input != null) input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                if (connection != null) connection.disconnect();
            }

            final boolean success = completed;
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    String id = String.valueOf(modelVideo.getId());
                    // An entry that belongs to a newer task of the same id is left alone.
                    if (downloadingTasksMap.get(id) == DownloadTask.this) {
                        downloadingTasksMap.remove(id);
                    }
                    // A failed or cancelled download leaves no file behind, unless a new
                    // download of the same video has started writing it meanwhile.
                    if (!success && !downloadingTasksMap.containsKey(id)) {
                        file.delete();
                    }
                    // A cancelled task ends quietly: no db record and no onFinish.
                    if (cancelled) {
                        return;
                    }
                    if (success) {
                        db.addToDownloaded(modelVideo);
                    }
                    // onFinish is also called after a failed download, so listeners must not
                    // assume success.
                    if (onProgressDownloadInterface != null) {
                        onProgressDownloadInterface.onFinish();
                    }
                    // Sharing needs db.context to be an Activity; action 0 means download only.
                    if (success && action != 0 && db.context instanceof Activity) {
                        Utility.shareVideo((Activity) db.context, action, modelVideo);
                    }
                }
            });
        }

        private void postProgress(final int progress) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The flag is checked when the post runs, so progress that was queued before a
                    // cancel is dropped.
                    if (!cancelled && onProgressDownloadInterface != null) {
                        onProgressDownloadInterface.onProgress(progress);
                    }
                }
            });
        }
    }
}
