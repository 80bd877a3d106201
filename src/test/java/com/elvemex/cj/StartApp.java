/*
 * Runs the whole launch path once under Robolectric against a live player server, started before
 * the launch so the main screen's registration reaches it. The finally block stops the server
 * whatever fails, freeing port 443. Robolectric records started activities instead of launching
 * them, so MainActivity is built by hand from the splash's intent. print walks the decor view
 * depth first in child order. NATIVE graphics mode lets draw put real pixels in the bitmap.
 */
package com.elvemex.cj;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import playerserver.PlayerServer;

/**
 * The app's start in its host, not a test: with the player server stand-in running, it launches
 * the manifest's launcher activity under Robolectric, lets the splash hand over, prints what the
 * main screen shows and saves it as target/main-menu.png. Run: mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartApp {

    @Test
    public void start() throws Exception {
        PlayerServer server = new PlayerServer();
        try {
            Driver.deviceId();
            Intent launch = RuntimeEnvironment.getApplication().getPackageManager().getLaunchIntentForPackage("com.elvemex.cj");
            // The class is looked up by name from the launch intent, so whichever activity the
            // manifest marks as launcher is the one started.
            Activity splash = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
            print("splash", splash.getWindow().getDecorView());
            Driver.await(() -> shadowOf(splash).peekNextStartedActivity() != null);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, Driver.started(splash)).setup().get();
            // Waits until the server holds the id now in row 1, so registration has finished
            // before the screen is read.
            Driver.await(() -> server.players.containsKey(Driver.player().get_user_id_server()));
            // Runs main-thread work posted to fall due within the next seven seconds, so the main
            // screen's delayed steps have run before it is printed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
            View screen = main.getWindow().getDecorView();
            print("main menu", screen);
            System.out.println("promo page: " + shadowOf((WebView) main.findViewById(R.id.wv)).getLastLoadedUrl());
            System.out.println("player server holds: " + server.players.keySet() + ", row 1 has id " + Driver.player().get_user_id_server());
            Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            screen.draw(new Canvas(shot));
            try (FileOutputStream out = new FileOutputStream("target/main-menu.png")) {
                shot.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("screenshot: target/main-menu.png");
        } finally {
            server.stop();
        }
    }

    private static void print(String screen, View view) {
        // A hidden or gone view returns before the loop, so its whole subtree is left out.
        if (view.getVisibility() != View.VISIBLE) return;
        // Only the root call prints the heading, so each screen gets one.
        if (view == view.getRootView()) System.out.println("== " + screen);
        if (view instanceof TextView && ((TextView) view).length() > 0) {
            System.out.println(((TextView) view).getText().toString().replace("\n", "\\n"));
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            print(screen, ((ViewGroup) view).getChildAt(i));
        }
    }
}
