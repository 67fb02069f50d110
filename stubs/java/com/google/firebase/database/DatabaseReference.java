// Replacement for Firebase Realtime Database (com.google.firebase:firebase-database), which is
// not served here: reads GET <server>/<path>.json, where <server> is the system property
// watchv.server (default http://127.0.0.1:8090/), read at each request.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

/**
 * A place in the tree, named by its path from the root ("" for the root).
 */
public class DatabaseReference {
    static final String SERVER_PROPERTY = "watchv.server";
    static final String DEFAULT_SERVER = "http://127.0.0.1:8090/";
    private static final int TIMEOUT_MS = 15000;

    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * The reference at a path below this one ("a" or "a/b").
     */
    public DatabaseReference child(String pathString) {
        StringBuilder joined = new StringBuilder(path);
        for (String segment : pathString.split("/")) {
            if (segment.isEmpty()) {
                continue;
            }
            if (joined.length() > 0) {
                joined.append('/');
            }
            joined.append(segment);
        }
        return new DatabaseReference(joined.toString());
    }

    /**
     * Reads the value here once, off the main thread, and answers on the main looper:
     * onDataChange with the snapshot (empty when the server holds null there), or onCancelled
     * when the server can't be reached or does not answer with JSON.
     */
    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        final String url = urlOf(path);
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        Thread reader = new Thread(new Runnable() {
            @Override
            public void run() {
                Object value;
                try {
                    value = DataSnapshot.fromJson(new JSONTokener(read(url)).nextValue());
                } catch (final Exception e) {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onCancelled(new DatabaseError("read of " + url + " failed: " + e));
                        }
                    });
                    return;
                }
                final DataSnapshot snapshot = new DataSnapshot(value);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        listener.onDataChange(snapshot);
                    }
                });
            }
        }, "database-read");
        reader.setDaemon(true);
        reader.start();
    }

    private static String urlOf(String path) {
        String server = System.getProperty(SERVER_PROPERTY, DEFAULT_SERVER);
        StringBuilder url = new StringBuilder(server);
        if (!server.endsWith("/")) {
            url.append('/');
        }
        String[] segments = path.split("/");
        for (int i = 0; i < segments.length; i++) {
            if (i > 0) {
                url.append('/');
            }
            try {
                url.append(URLEncoder.encode(segments[i], "UTF-8").replace("+", "%20"));
            } catch (java.io.UnsupportedEncodingException e) {
                throw new AssertionError(e);
            }
        }
        return url.append(".json").toString();
    }

    private static String read(String url) throws IOException {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestProperty("Accept", "application/json");
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + code);
            }
            InputStream in = connection.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    body.write(buffer, 0, n);
                }
                return body.toString("UTF-8");
            } finally {
                in.close();
            }
        } finally {
            connection.disconnect();
        }
    }
}
