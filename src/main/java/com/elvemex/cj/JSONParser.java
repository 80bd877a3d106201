/*
 * Joins the pairs into one URL-encoded query string, sends it in the URL or in the body, and
 * parses the whole UTF-8 reply as a single JSON object.
 */
package com.elvemex.cj;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.List;

import org.apache.http.NameValuePair;
import org.json.JSONObject;

/**
 * Sends one request and parses the JSON reply. GET puts the parameters in the query string, POST
 * sends them form-encoded in the body.
 */
public class JSONParser {

    public JSONObject makeHttpRequest(String url, String method, List<NameValuePair> params) throws Exception {
        StringBuilder query = new StringBuilder();
        for (NameValuePair p : params) {
            // Pairs are joined with '&', e.g. a=1 and b="x y" give a=1&b=x+y; no pairs give an
            // empty query, so a GET URL ends in a bare '?'.
            if (query.length() > 0) query.append('&');
            query.append(URLEncoder.encode(p.getName(), "UTF-8")).append('=').append(URLEncoder.encode(p.getValue(), "UTF-8"));
        }
        // Any method other than exactly "POST" is sent as GET.
        boolean post = method.equals("POST");
        HttpURLConnection conn = (HttpURLConnection) new URL(post ? url : url + "?" + query).openConnection();
        conn.setConnectTimeout(10000);
        conn.setReadTimeout(10000);
        if (post) {
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = conn.getOutputStream()) {
                out.write(query.toString().getBytes(StandardCharsets.UTF_8));
            }
        }
        // An error status makes getInputStream throw; disconnect runs either way.
        try (InputStream in = conn.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            conn.disconnect();
        }
    }
}
