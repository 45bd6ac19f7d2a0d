/*
 * Fetches JSON from the configured server and parses it into the caller's type with one shared
 * Gson. encode makes a value safe to add to a query string.
 */
package com.mc.cpyr.magic.data;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.lang.reflect.Type;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Reads the app's content lists (magic camera and wallpaper tabs and their wallpapers, change
 * background templates) from the content server, whose address is the setting SERVER, a system
 * property such as "http://127.0.0.1:8080". Blocking: call it off the main thread.
 */
public final class ContentApi {

    public static final String SERVER = "content.server";

    private static final Gson GSON = new Gson();

    private ContentApi() {
    }

    public static <T> T get(String path, Type type) throws IOException {
        // The base address is read again on every call, so setting the property takes effect from
        // the next request; when it is unset, no request is made.
        String base = System.getProperty(SERVER, "");
        if (base.isEmpty()) {
            throw new IOException("no content server set (" + SERVER + ")");
        }
        // The path is joined straight onto the base, so it must start with a slash, as in
        // "/wallpaper/tabs".
        HttpURLConnection connection = (HttpURLConnection) new URL(base + path).openConnection();
        // These are five-second limits on connecting and on each read; a timeout surfaces as a
        // subclass of IOException.
        connection.setConnectTimeout(5000);
        connection.setReadTimeout(5000);
        try {
            // getResponseCode sends the request, and any status other than 200 counts as a
            // failure.
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                throw new IOException("HTTP " + connection.getResponseCode() + " for " + path);
            }
            try (Reader reader = new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8)) {
                // Gson returns null for an empty body, and malformed JSON throws Gson's unchecked
                // JsonSyntaxException instead of an IOException.
                return GSON.fromJson(reader, type);
            }
        } finally {
            // Runs on success and on every failure that happens after the connection is opened.
            connection.disconnect();
        }
    }

    /** A value for a query string. */
    public static String encode(String value) {
        try {
            // Uses form encoding, so spaces become '+'; for example, "my tab" becomes "my+tab".
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            // UTF-8 is always supported, so this branch exists only to satisfy the checked
            // exception.
            throw new IllegalStateException(e);
        }
    }
}
