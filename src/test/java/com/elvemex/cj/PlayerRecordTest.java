/*
 * Robolectric test of the single player row: the first start inserts row 1 with fixed defaults, a
 * second start reuses it, and updates survive closing and reopening the data source.
 */
package com.elvemex.cj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlayerRecordTest {

    @Test
    public void firstStartCreatesRowOneThatLaterStartsReadAndUpdatesKeep() {
        Driver.offline();
        Driver.main();
        Player created = Driver.player();
        assertEquals(1L, created.get_user_id());
        assertEquals("000000", created.get_user_id_server());
        assertEquals("500", created.get_user_chip_on_hand());
        assertEquals("5", created.get_next_rate_level());
        assertEquals("0", created.get_deck_color());
        assertEquals("player", created.get_nick_name());
        assertEquals("0;0;0;0;0;0;0;0;0;0;0;0;0;", created.get_remark01());

        // A second start adds no row 2 and leaves user_last_login as first written.
        Driver.main();
        AppDataSource data = new AppDataSource(RuntimeEnvironment.getApplication());
        data.open();
        assertFalse(data.CheckPlayer(2L));
        assertEquals(created.get_user_last_login(), data.GetPlayer(1L).get_user_last_login());
        data.updatePlayerRemark07(1L, "OIAR;");
        // Closing and reopening shows the change was stored, and other columns such as nick_name
        // are untouched.
        data.close();
        data.open();
        assertEquals("OIAR;", data.GetPlayer(1L).get_remark07());
        assertEquals("player", data.GetPlayer(1L).get_nick_name());
    }
}
