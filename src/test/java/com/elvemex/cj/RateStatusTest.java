/*
 * Pins what DataManipulator's table reports through one store. selectRec answers "empty" with no
 * rows and otherwise joins a row's two values, so "1" and "yes" give "1yes". A second insert of
 * first value "1" throws SQLException. After delete(1), selectAll gives "0" and selectRec gives
 * "empty" again.
 */
package com.elvemex.cj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.database.SQLException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RateStatusTest {

    @Test
    public void keepsRowsUntilDeleted() {
        DataManipulator store = new DataManipulator(RuntimeEnvironment.getApplication());
        assertEquals("empty", store.selectRec());
        assertEquals(1L, store.insert("1", "yes"));
        assertEquals("1yes", store.selectRec());
        store.insert("2", "no");
        assertEquals("2", store.selectAll());
        assertThrows(SQLException.class, () -> store.insert("1", "again"));
        store.delete(1);
        assertEquals("0", store.selectAll());
        assertEquals("empty", store.selectRec());
    }
}
