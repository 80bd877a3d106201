/*
 * Robolectric tests of the main menu through Driver: button visibility and labels, the press
 * counts stored in remark01, the delayed promotion page, the upgrade dialog and the quit prompt on
 * back. Tests that need a network leave Robolectric online; the rest call Driver.offline first.
 */
package com.elvemex.cj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class MainMenuTest {

    /**
     * Address the promotion WebView is expected to load.
     */
    private static final String PROMO = "https://www.studio.example/apps/html/promote.html";

    @Test
    public void menuShowsTwoButtonsWithLabelsAndCountsEachPress() {
        Driver.offline();
        MainActivity main = Driver.main();
        assertEquals(View.INVISIBLE, main.findViewById(R.id.rl_logo).getVisibility());
        assertEquals("倉頡查字", ((TextView) main.findViewById(R.id.tv_mm1)).getText().toString());
        assertEquals("升級\n完全版", ((TextView) main.findViewById(R.id.tv_mm2)).getText().toString());
        assertEquals("敬請下載我們開發的程式，感謝您的支持！", ((TextView) main.findViewById(R.id.tv_mm_download)).getText().toString());
        // Only the first two menu buttons show, and every label from the third on is hidden.
        for (int i = 0; i < AllConstants.ib_mm_btn_id.length; i++) {
            assertEquals(i < 2 ? View.VISIBLE : View.INVISIBLE, main.findViewById(AllConstants.ib_mm_btn_id[i]).getVisibility());
        }
        for (int i = 2; i < AllConstants.tv_mm_id.length; i++) {
            assertEquals(View.INVISIBLE, main.findViewById(AllConstants.tv_mm_id[i]).getVisibility());
        }
        main.findViewById(R.id.ib_mm2).performClick();
        main.findViewById(R.id.ib_mm2).performClick();
        main.findViewById(R.id.ib_mm1).performClick();
        // Two mm2 presses and one mm1 press give counts 1 and 2 in the first two of thirteen
        // places, written without a trailing ';'.
        assertEquals("1;2;0;0;0;0;0;0;0;0;0;0;0", Driver.player().get_remark01());
    }

    @Test
    public void storedCountsSevenShortArePaddedOthersOfWrongLengthReset() {
        Driver.offline();
        Driver.main();
        AppDataSource data = new AppDataSource(RuntimeEnvironment.getApplication());
        data.open();
        // Seeds chips "500" and remark01 "4;0;3;", three counts.
        data.updatePlayerChipOnHand(1L, "500", "4;0;3;");
        Driver.main().findViewById(R.id.ib_mm1).performClick();
        // The mm1 press raises the first count from 4 to 5, and the three counts are padded with
        // seven zeros to ten.
        assertEquals("5;0;3;0;0;0;0;0;0;0", Driver.player().get_remark01());

        data.updatePlayerChipOnHand(1L, "500", "4;0;");
        Driver.main();
        // A stored "4;0;", two counts, is replaced on the next start, with no press at all, by
        // twenty zeros.
        assertEquals("0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0;0", Driver.player().get_remark01());
        data.close();
    }

    @Test
    public void promoPageLoadsSevenSecondsAfterStartOnlyWhenOnline() {
        MainActivity main = Driver.main();
        WebView wv = main.findViewById(R.id.wv);
        // At 6.9 s after start nothing is loaded; the page arrives by the 7 s mark and the WebView
        // shows.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(6900));
        assertNull(shadowOf(wv).getLastLoadedUrl());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(PROMO, shadowOf(wv).getLastLoadedUrl());
        assertEquals(View.VISIBLE, wv.getVisibility());
        // With checkActivities on, starting an activity that nothing resolves throws, yet the
        // client returns true for a store link without throwing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        assertTrue(shadowOf(wv).getWebViewClient().shouldOverrideUrlLoading(wv, "market://details?id=com.elvemex.chekung"));

        Driver.offline();
        MainActivity offline = Driver.main();
        // Offline, nothing loads even after 8 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(8));
        assertNull(shadowOf((WebView) offline.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void upgradeOpensFullVersionListingOnline() {
        MainActivity main = Driver.main();
        main.findViewById(R.id.ib_mm2).performClick();
        assertTrue(Driver.dialog().getContentView().getText().toString().startsWith("升級完全版:"));
        Driver.press(DialogAction.POSITIVE);
        Intent view = Driver.started(main);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // Accepting the upgrade dialog online opens the full version's store listing.
        assertEquals("market://details?id=com.elvemex.cj_full_version", view.getDataString());
    }

    @Test
    public void upgradeFallsBackToWebListingWhenNothingHandlesMarketLinks() {
        MainActivity main = Driver.main();
        // Only the web listing URL resolves, registered to a browser entry; with checkActivities
        // on, the store link cannot start, so the page opened must be the web listing.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        Intent web = new Intent(Intent.ACTION_VIEW, android.net.Uri.parse("http://play.google.com/store/apps/details?id=com.elvemex.cj_full_version"));
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new android.content.pm.ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(web, browser);
        main.findViewById(R.id.ib_mm2).performClick();
        Driver.press(DialogAction.POSITIVE);
        assertEquals(web.getDataString(), Driver.started(main).getDataString());
    }

    @Test
    public void upgradeOfflineShowsNoInternetAlert() {
        Driver.offline();
        MainActivity main = Driver.main();
        main.findViewById(R.id.ib_mm2).performClick();
        Driver.press(DialogAction.POSITIVE);
        // Offline, accepting shows the no-connection alert and starts nothing.
        assertEquals(AllConstants.dialog_box_content[1][5], Driver.dialog().getContentView().getText().toString());
        assertNull(Driver.started(main));
    }

    @Test
    public void backAsksToQuitAndYesFinishes() {
        Driver.offline();
        MainActivity main = Driver.main();
        // Keys other than back are not consumed and show no dialog.
        assertFalse(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_VOLUME_UP)));
        assertNull(ShadowDialog.getLatestDialog());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("是否決定離開 '正宗倉頡速成字典' 程式？", Driver.dialog().getContentView().getText().toString());
        // Declining keeps the activity; accepting the second prompt finishes it.
        Driver.press(DialogAction.NEGATIVE);
        assertTrue(!main.isFinishing());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        Driver.press(DialogAction.POSITIVE);
        assertTrue(main.isFinishing());
    }
}
