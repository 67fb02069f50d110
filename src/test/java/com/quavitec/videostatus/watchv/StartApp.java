/*
 * main runs the nested Launch test in this JVM through JUnitCore. The replacement server it starts
 * and the watchv.server property it sets are therefore in place for the whole run. Afterwards it
 * prints each failure's trace, stops the server, and exits with 0 on success or 1 otherwise.
 */
package com.quavitec.videostatus.watchv;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import replacement.ReplacementServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app from its launcher activity under Robolectric, with the replacement server running
 * on this machine, follows the screens the splash opens, prints the screen on top with its visible
 * texts and saves its screenshot as target/start.png.
 */
public class StartApp {

    public static void main(String[] args) throws Exception {
        System.setProperty("robolectric.usePreinstrumentedJars", "false");
        ReplacementServer server = ReplacementServer.start(0);
        System.setProperty("watchv.server", server.baseUrl());
        // JUnitCore collects failures in the Result instead of throwing them.
        Result result = new JUnitCore().run(Launch.class);
        for (Failure failure : result.getFailures()) {
            System.out.println(failure.getTrace());
        }
        server.stop();
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Launch {
        @Test
        public void launch() throws Exception {
            TestSupport.allowSounds();
            Context context = ApplicationProvider.getApplicationContext();
            // The launch intent names the activity the package declares as its launcher.
            Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            Activity activity = TestSupport.start(intent);
            // The splash waits 5 s, then opens the next screen.
            for (int i = 0; i < 3; i++) {
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
                Intent next = shadowOf(activity).getNextStartedActivity();
                // The loop ends early once a screen starts nothing within its 6 s, so at most
                // three hops are followed.
                if (next == null) {
                    break;
                }
                activity = TestSupport.start(next);
            }
            // Half a second of real time lets network answers reach the top screen before it is
            // inspected.
            TestSupport.idle(500);
            System.out.println("Screen on top: " + activity.getClass().getName());
            View root = activity.getWindow().getDecorView();
            printTexts(root);
            // Width and height are raised to at least 1, since a bitmap cannot be zero-sized.
            Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // The path is relative to the working directory, and the target folder is not created
            // here.
            File png = new File("target/start.png");
            try (FileOutputStream out = new FileOutputStream(png)) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("Screenshot: " + png.getAbsolutePath());
        }

        /**
         * Walks the view tree depth-first, skipping any subtree that is not shown and printing a
         * TextView's hint when its text is empty.
         */
        private static void printTexts(View view) {
            if (!view.isShown()) {
                return;
            }
            if (view instanceof TextView) {
                TextView textView = (TextView) view;
                CharSequence text = textView.getText().length() > 0 ? textView.getText() : textView.getHint();
                if (text != null && text.length() > 0) {
                    System.out.println("  " + view.getClass().getSimpleName() + ": " + text);
                }
            }
            if (view instanceof ViewGroup) {
                ViewGroup group = (ViewGroup) view;
                for (int i = 0; i < group.getChildCount(); i++) {
                    printTexts(group.getChildAt(i));
                }
            }
        }
    }
}
