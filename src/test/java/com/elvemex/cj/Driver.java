package com.elvemex.cj;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Drives the app as a user does: network state, the main menu, dialogs and the history list. */
class Driver {

    /** Robolectric starts online. */
    static void offline() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
    }

    /** A device has an Android id; Robolectric's has none until the host sets it. */
    static void deviceId() {
        android.provider.Settings.Secure.putString(RuntimeEnvironment.getApplication().getContentResolver(),
                android.provider.Settings.Secure.ANDROID_ID, "5d1c2a9e07b3f846");
    }

    /** The main menu as the splash opens it. */
    static MainActivity main() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /** The main menu's 倉頡查字 button: the lookup screen. */
    static MainActivity lookup() {
        MainActivity main = main();
        main.findViewById(R.id.ib_mm1).performClick();
        idle();
        return main;
    }

    /** The user taps the field (Robolectric's activity reports focus only as the host sets it), types and searches. */
    static void search(MainActivity main, String text) {
        main.findViewById(R.id.et_srch).requestFocus();
        shadowOf(main).setCurrentFocus(main.findViewById(R.id.et_srch));
        ((TextView) main.findViewById(R.id.et_srch)).setText(text);
        main.findViewById(R.id.ib_srch).performClick();
        idle();
    }

    /** Each history row as shown: character, code and [radicals]. */
    static List<String> rows(MainActivity main) {
        ListView list = main.findViewById(R.id.listView1);
        ListAdapter adapter = list.getAdapter();
        List<String> rows = new ArrayList<>();
        for (int i = 0; list.getVisibility() == ListView.VISIBLE && adapter != null && i < adapter.getCount(); i++) {
            android.view.View row = adapter.getView(i, null, list);
            rows.add(((TextView) row.findViewById(R.id.txtNumber)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txtTitle_cj_e)).getText() + " "
                    + ((TextView) row.findViewById(R.id.txtTitle_cj_c)).getText());
        }
        return rows;
    }

    static MaterialDialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(d != null && d.isShowing());
        return (MaterialDialog) d;
    }

    static void press(DialogAction which) {
        dialog().getActionButton(which).performClick();
        idle();
    }

    static Intent started(android.app.Activity activity) {
        return shadowOf(activity).getNextStartedActivity();
    }

    static Player player() {
        AppDataSource data = new AppDataSource(RuntimeEnvironment.getApplication());
        data.open();
        Player p = data.GetPlayer(1L);
        data.close();
        return p;
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until cond holds, while background tasks go on (15 s at most). */
    static void await(BooleanSupplier cond) throws InterruptedException {
        for (int i = 0; i < 300 && !cond.getAsBoolean(); i++) {
            Thread.sleep(50);
            idle();
        }
        assertTrue(cond.getAsBoolean());
    }
}
