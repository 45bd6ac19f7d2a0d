/*
 * Stand-in for the push service client (app.push.client.api), which is not served: a small client
 * that talks a line protocol over a socket to the local push server in app.push.server.
 */
package app.push.client.api;

import android.util.Log;

public class LiveLog {
    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }

    public static void d(String tag, String msg, String extra) {
        Log.d(tag, msg + " " + extra);
    }
}
