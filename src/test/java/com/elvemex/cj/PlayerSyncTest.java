/*
 * Checks how the main screen keeps its player row in step with the player server built before each
 * test. A first start registers the player and copies the reply into the row. A later start after
 * an ib_mm2 click updates that same id. An id the server never issued is refused, and the row
 * keeps it.
 */
package com.elvemex.cj;

import static org.junit.Assert.assertEquals;


import java.util.Map;

import org.json.JSONObject;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import playerserver.PlayerServer;

@RunWith(RobolectricTestRunner.class)
public class PlayerSyncTest {

    private PlayerServer server;

    @Before
    public void startServer() throws Exception {
        server = new PlayerServer();
        Driver.deviceId();
    }

    @After
    public void stopServer() {
        // Frees port 443 so the next test's server can bind it again.
        server.stop();
    }

    @Test
    public void firstStartAddsThePlayerAndLaterStartsUpdateIt() throws Exception {
        MainActivity main = Driver.main();
        Driver.await(() -> !Driver.player().get_user_id_server().equals("000000"));
        Player row = Driver.player();
        Map<String, String> held = server.players.get(row.get_user_id_server());
        assertEquals("5d1c2a9e07b3f846", held.get("device_id"));
        assertEquals("player", held.get("nick_name"));
        // The add handler swaps user_last_login for its own clock and moves the sent value to
        // remark09, so matching both shows the row took them from the reply.
        assertEquals(held.get("user_last_login"), row.get_user_last_login());
        assertEquals(held.get("remark09"), row.get_remark09());

        main.findViewById(R.id.ib_mm2).performClick();
        Driver.main();
        Driver.await(() -> String.valueOf(server.lastReply).contains("UPDATE"));
        // One ib_mm2 click should leave 1 in the second of the thirteen semicolon-separated
        // fields.
        assertEquals("0;1;0;0;0;0;0;0;0;0;0;0;0", server.players.get(row.get_user_id_server()).get("remark01"));
        assertEquals(1, server.players.size());
        assertEquals(row.get_user_id_server(), Driver.player().get_user_id_server());
    }

    @Test
    public void unknownServerIdIsRefusedAndKept() throws Exception {
        Driver.main();
        Driver.await(() -> !Driver.player().get_user_id_server().equals("000000"));
        AppDataSource data = new AppDataSource(RuntimeEnvironment.getApplication());
        data.open();
        // Server ids run from 100000 to 999999, so "000001" is never held, and the update reply is
        // success 0 with a message naming it, which the wait below looks for.
        data.updatePlayerServerID(1L, "000001");
        data.close();
        Driver.main();
        Driver.await(() -> String.valueOf(server.lastReply).contains("000001"));
        assertEquals(0, new JSONObject(server.lastReply).getInt("success"));
        assertEquals("000001", Driver.player().get_user_id_server());
        assertEquals(1, server.players.size());
    }
}
