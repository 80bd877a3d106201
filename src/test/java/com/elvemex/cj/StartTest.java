/*
 * Checks the splash, LogoActivity, on both of its paths. After Driver.offline it opens
 * MainActivity on a timer. Otherwise it shows a loading dialog and hands over later, dismissing
 * the dialog and finishing itself. A zh-rCN locale picks the simplified loading text over the
 * traditional one.
 */
package com.elvemex.cj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

    private static String text(LogoActivity logo, int id) {
        return ((TextView) logo.findViewById(id)).getText().toString();
    }

    @Test
    public void offlineSplashOpensMainMenuAfterFiveSeconds() {
        Driver.offline();
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertEquals("載入中", text(logo, R.id.tv_logo_loading));
        assertEquals("Powered by SampleSoft [2.2.1.4]", text(logo, R.id.tv_logo_version));
        // 4900 ms of looper time starts nothing and the next 100 ms does, so the timer fires after
        // more than 4.9 s and by 5 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(4900));
        assertNull(shadowOf(logo).peekNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = Driver.started(logo);
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(logo.isFinishing());
        // Robolectric doesn't launch the started activity, so MainActivity is built from the
        // splash's intent to check the menu title.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().get();
        assertEquals("倉頡查字", ((TextView) main.findViewById(R.id.tv_mm1)).getText().toString());
    }

    @Test
    public void onlineSplashOpensMainMenuAfterItsLoadingDialog() throws InterruptedException {
        // There is no Driver.offline call here, so the splash takes the online path with its
        // dialog.
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertTrue(loading.isShowing());
        assertEquals("Loading. Please wait...", shadowOf(loading).getMessage().toString());
        // Nothing has started while the dialog shows; the handover comes after the wait below.
        assertNull(shadowOf(logo).peekNextStartedActivity());
        Driver.await(() -> shadowOf(logo).peekNextStartedActivity() != null);
        assertEquals(MainActivity.class.getName(), Driver.started(logo).getComponent().getClassName());
        assertTrue(!loading.isShowing() && logo.isFinishing());
    }

    @Test
    @Config(qualifiers = "zh-rCN")
    public void simplifiedChineseLocaleShowsSimplifiedLoadingText() {
        Driver.offline();
        LogoActivity logo = Robolectric.buildActivity(LogoActivity.class).setup().get();
        assertEquals("载入中", text(logo, R.id.tv_logo_loading));
    }
}
