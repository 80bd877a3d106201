/*
 * Stand-in for the app's player server (add_player.php and update_player.php under
 * https://www.studio.example/apps/cj/), which can't be had here. It keeps the players in memory,
 * decrypting each hex field with MCrypt's key and IV (nick_name comes plain), and answers in JSON
 * over HTTPS on 127.0.0.1:443. The hosts file beside this folder points www.studio.example here;
 * its key and certificate are the trust store's (target/server.jks, made by the build).
 */
package playerserver;

import com.elvemex.cj.MCrypt;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HexFormat;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentHashMap;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

import org.json.JSONObject;

public class PlayerServer {

    /** Players by six-digit server id, each with its decrypted fields. */
    public final Map<String, Map<String, String>> players = new ConcurrentHashMap<>();
    /** The last reply sent in full, as JSON text. */
    public volatile String lastReply;
    private final HttpsServer server;
    private final Random random = new Random();

    public PlayerServer() throws Exception {
        char[] password = System.getProperty("javax.net.ssl.trustStorePassword").toCharArray();
        KeyStore keys = KeyStore.getInstance(KeyStore.getDefaultType());
        try (FileInputStream in = new FileInputStream(System.getProperty("javax.net.ssl.trustStore"))) {
            keys.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keys, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/apps/cj/add_player.php", ex -> reply(ex, () -> add(fields(ex))));
        server.createContext("/apps/cj/update_player.php", ex -> reply(ex, () -> update(fields(ex))));
        server.start();
    }

    public void stop() {
        server.stop(1);
    }

    private JSONObject add(Map<String, String> player) throws Exception {
        String id;
        do {
            id = String.valueOf(100000 + random.nextInt(900000));
        } while (players.containsKey(id));
        String sentLogin = player.get("user_last_login");
        String now = new SimpleDateFormat("dd/MM/yyyy HH:mm:ss").format(new Date());
        player.put("server_id", id);
        player.put("user_last_login", now);
        player.put("remark09", sentLogin);
        players.put(id, player);
        return new JSONObject().put("success", 1).put("message", "Player added.").put("what_sql", "INSERT")
                .put("user_id_server", id).put("user_last_login", now).put("remark09", sentLogin);
    }

    private JSONObject update(Map<String, String> player) throws Exception {
        String id = player.get("server_id");
        if (!players.containsKey(id)) {
            return new JSONObject().put("success", 0).put("message", "No player with server id " + id + ".");
        }
        players.put(id, player);
        return new JSONObject().put("success", 1).put("message", "Player updated.").put("what_sql", "UPDATE");
    }

    private static Map<String, String> fields(HttpExchange ex) {
        Map<String, String> fields = new HashMap<>();
        String query = ex.getRequestURI().getRawQuery();
        for (String pair : query == null ? new String[0] : query.split("&")) {
            String[] kv = pair.split("=", 2);
            String value = URLDecoder.decode(kv.length > 1 ? kv[1] : "", StandardCharsets.UTF_8);
            fields.put(kv[0], kv[0].equals("nick_name") ? value : decrypt(value));
        }
        return fields;
    }

    private static String decrypt(String hex) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(MCrypt.SECRET_KEY.getBytes(StandardCharsets.UTF_8), "AES"),
                    new IvParameterSpec(MCrypt.IV.getBytes(StandardCharsets.UTF_8)));
            return new String(cipher.doFinal(HexFormat.of().parseHex(hex)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            throw new IllegalArgumentException("Not an MCrypt field: " + hex, e);
        }
    }

    private interface Handler {
        JSONObject handle() throws Exception;
    }

    /** A request that can't be read gets success 0 and the reason. */
    private void reply(HttpExchange ex, Handler handler) throws java.io.IOException {
        JSONObject json;
        try {
            json = handler.handle();
        } catch (Exception e) {
            json = new JSONObject(Map.of("success", 0, "message", String.valueOf(e.getMessage())));
        }
        byte[] body = json.toString().getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json");
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
        lastReply = json.toString();
    }
}
