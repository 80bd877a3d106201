/*
 * Robolectric tests of the lookup screen driven through Driver: each opens the main menu, taps the
 * lookup button, types into the search field and reads the history as "character code [radicals]"
 * rows, newest first. All but the rating-acceptance test go offline; that one stays online because
 * it expects a store listing to open.
 */
package com.elvemex.cj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;

import java.time.Duration;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LookupTest {

    /**
     * Rows after searching both characters at once: the last character typed ends up on top.
     */
    private static final List<String> BOTH = List.of("頡 GRMBC [土口一月金]", "倉 OIAR [人戈日口]");

    @Test
    public void searchListsEachFoundCharacterNewestFirst() {
        Driver.offline();
        MainActivity main = Driver.lookup();
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_fragment).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.rl_main_menu).getVisibility());
        Driver.search(main, "倉頡");
        assertEquals(BOTH, Driver.rows(main));
        assertEquals("", ((TextView) main.findViewById(R.id.et_srch)).getText().toString());
    }

    @Test
    public void emptyTooLongAndUnknownInputAddNothing() {
        Driver.offline();
        MainActivity main = Driver.lookup();
        Driver.search(main, "");
        assertEquals(View.INVISIBLE, main.findViewById(R.id.listView1).getVisibility());
        // The letter and the digit add nothing; only the one known character becomes a row.
        Driver.search(main, "a倉1");
        assertEquals(List.of("倉 OIAR [人戈日口]"), Driver.rows(main));

        // One hundred characters are refused with a dialog, and confirming it clears the field;
        // ninety-nine are taken, which with the earlier row makes 100 rows.
        Driver.search(main, "倉".repeat(100));
        assertEquals(AllConstants.dialog_mm1_too_many_words[2][1], Driver.dialog().getContentView().getText().toString());
        Driver.press(DialogAction.POSITIVE);
        assertEquals("", ((TextView) main.findViewById(R.id.et_srch)).getText().toString());
        Driver.search(main, "倉".repeat(99));
        assertEquals(100, Driver.rows(main).size());
    }

    @Test
    public void historyToolsDeleteClearSwitchAndShare() {
        Driver.offline();
        MainActivity main = Driver.lookup();
        Driver.search(main, "倉頡日");
        ListView list = main.findViewById(R.id.listView1);
        // After searching 倉頡日 the rows are 日, 頡, 倉, so index 1 is 頡, and its own trash button
        // removes only that row.
        list.getAdapter().getView(1, null, list).findViewById(R.id.ib_trash).performClick();
        assertEquals(List.of("日 A [日]", "倉 OIAR [人戈日口]"), Driver.rows(main));
        Driver.search(main, "頡");

        main.findViewById(R.id.ib_cj_switch).performClick();
        // The switch keeps only the first and last letter of each code with their radicals, e.g.
        // GRMBC [土口一月金] becomes GC [土金]; a one-letter code such as A stays as it is. A second
        // press restores the full codes.
        assertEquals(List.of("頡 GC [土金]", "日 A [日]", "倉 OR [人口]"), Driver.rows(main));
        main.findViewById(R.id.ib_cj_switch).performClick();
        assertEquals("頡 GRMBC [土口一月金]", Driver.rows(main).get(0));

        main.findViewById(R.id.ib_share).performClick();
        Intent share = Driver.started(main);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // Shared text runs oldest first, one row per line with each line ending in a newline, the
        // reverse of the list on screen.
        assertEquals("倉 OIAR [人戈日口]\n日 A [日]\n頡 GRMBC [土口一月金]\n", share.getStringExtra(Intent.EXTRA_TEXT));

        // The screen's own trash button asks first; NEGATIVE keeps all three rows and POSITIVE
        // empties the list.
        main.findViewById(R.id.ib_trash).performClick();
        assertEquals(AllConstants.dialog_mm1_clear[2][1], Driver.dialog().getContentView().getText().toString());
        Driver.press(DialogAction.NEGATIVE);
        assertEquals(3, Driver.rows(main).size());
        main.findViewById(R.id.ib_trash).performClick();
        Driver.press(DialogAction.POSITIVE);
        assertEquals(List.of(), Driver.rows(main));
    }

    @Test
    public void tenthSearchAsksForRatingAndDecliningSearchesAgain() {
        Driver.offline();
        MainActivity main = Driver.lookup();
        Driver.search(main, "倉");
        // One search and four empty ones leave next_rate_level at "10"; the next search then shows
        // the rating prompt instead of adding its character.
        for (int press = 7; press <= 10; press++) {
            Driver.search(main, "");
        }
        assertEquals("10", Driver.player().get_next_rate_level());
        Driver.search(main, "頡");
        assertEquals(AllConstants.tv_mm_rating_text[1][1], Driver.dialog().getContentView().getText().toString());
        assertEquals(List.of("倉 OIAR [人戈日口]"), Driver.rows(main));
        Driver.press(DialogAction.NEGATIVE);
        assertEquals("11", Driver.player().get_next_rate_level());
        assertEquals("0", Driver.player().get_user_rate());
        ShadowDialog.reset();
        // The interrupted search left 頡 in the field, so this press adds it, and with dialogs
        // reset no new prompt appears.
        main.findViewById(R.id.ib_srch).performClick();
        assertEquals(BOTH, Driver.rows(main));
        assertEquals(null, ShadowDialog.getLatestDialog());
    }

    @Test
    public void rateOpensStoreListingOnlineAndStopsAsking() {
        MainActivity main = Driver.lookup();
        for (int press = 6; press <= 10; press++) {
            Driver.search(main, "");
        }
        // After five empty searches this search meets the prompt and adds nothing; accepting opens
        // the listing, and the next search adds the row directly.
        Driver.search(main, "倉");
        Driver.press(DialogAction.POSITIVE);
        assertEquals("market://details?id=com.elvemex.cj", Driver.started(main).getDataString());
        assertEquals("1", Driver.player().get_user_rate());
        Driver.search(main, "倉");
        assertEquals(List.of("倉 OIAR [人戈日口]"), Driver.rows(main));
    }

    @Test
    public void backBringsTheMainMenuBack() {
        Driver.offline();
        MainActivity main = Driver.lookup();
        main.getSupportFragmentManager().getFragments().get(0).getView().requestFocus();
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The return to the main menu is only checked after the looper has run 500 ms ahead.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertTrue(main.getSupportFragmentManager().getFragments().get(0) instanceof BlankFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_main_menu).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.rl_fragment).getVisibility());
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(AllConstants.dialog_main_exit[2][1], Driver.dialog().getContentView().getText().toString());
    }

    @Test
    public void backFromTheSearchFieldBringsTheMainMenuBack() {
        Driver.offline();
        MainActivity main = Driver.lookup();
        Driver.search(main, "倉");
        // Back while the search field still has focus also leaves the lookup screen, with no
        // dialog.
        main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        assertEquals(View.VISIBLE, main.findViewById(R.id.rl_main_menu).getVisibility());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.rl_fragment).getVisibility());
        assertEquals(null, ShadowDialog.getLatestDialog());
    }
}
