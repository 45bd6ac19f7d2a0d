/*
 * Shared helpers for the home, Wi-Fi list and Wi-Fi dialog tests. networks sets the scan results
 * and connection info on Robolectric's WifiManager shadow, and trackEvents swaps in an event
 * tracker that records names. startHome builds MainActivity and waits until its home has loaded.
 * settle is the waiting loop that every wait uses: it advances the main looper and lays out the
 * window, so RecyclerViews create the rows that column and shown then read. Call networks before
 * startHome for the first screen to see those networks.
 */
package com.vellafen.vest.speedwifi.ui;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.vellafen.vest.speedwifi.MainActivity;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowScanResult;
import org.robolectric.shadows.ShadowWifiInfo;

import app.sdk.core.boot.EventReporter;
import app.sdk.core.track.EventTracker;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;

/** Starts the app and reads its screen for the home, Wi-Fi list and Wi-Fi dialog tests. */
public final class HomeTestSupport {

    private HomeTestSupport() {
    }

    static WifiManager wifi() {
        return (WifiManager) RuntimeEnvironment.getApplication().getSystemService(Context.WIFI_SERVICE);
    }

    /** The device sees these networks ("ssid:capabilities:rssi") and is connected to `connected`. */
    static void networks(String connected, String... networks) {
        List<ScanResult> results = new ArrayList<>();
        for (String n : networks) {
            // Each spec is split on ':' into SSID, capabilities and RSSI, so none of the three
            // parts may contain a colon.
            String[] p = n.split(":");
            // The BSSID ends in the row's index so that entries differ. 2412 MHz is the 2.4 GHz
            // channel 1.
            results.add(ShadowScanResult.newInstance(p[0], "00:00:00:00:00:0" + results.size(), p[1], Integer.parseInt(p[2]), 2412));
        }
        shadowOf(wifi()).setScanResults(results);
        android.net.wifi.WifiInfo info = ShadowWifiInfo.newInstance();
        // With `connected` null, the WifiInfo keeps the shadow's defaults, which the Wi-Fi list
        // shows as not connected. A connected network always gets network id 7.
        if (connected != null) {
            shadowOf(info).setSSID(connected);
            shadowOf(info).setNetworkId(7);
        }
        // The connection info is replaced on every call, so calling this again mid-test changes
        // both the scan and the connection.
        shadowOf(wifi()).setConnectionInfo(info);
    }

    /** The events reported from now on. */
    static List<String> trackEvents() {
        List<String> events = new ArrayList<>();
        EventReporter.install(new EventTracker() {
            @Override
            public void logEvent(String event, Map<String, String> params) {
                // Both overloads append to the same list, and the params map is dropped.
                events.add(event);
            }

            @Override
            public void logEvent(String event) {
                events.add(event);
            }
        });
        return events;
    }

    static MainActivity startHome() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The jump list gets its rows only after loading that runs off the main thread, so
        // startHome returns only once that content is on screen.
        settle(activity, () -> home(activity).getBinding().jumpRecycler.getChildCount() > 0);
        return activity;
    }

    static HomeFragment home(MainActivity activity) {
        // The cast gives null, not an exception, when no fragment has the HOME tag.
        return (HomeFragment) activity.getSupportFragmentManager().findFragmentByTag(MainActivity.HOME);
    }

    /** Runs the main looper (and the IO work it waits for) until the condition holds, laying out the screen. */
    public static void settle(Activity activity, BooleanSupplier done) {
        // Each round advances the main looper 16 ms of virtual time, lays out and tests the
        // condition. It then sleeps 10 ms of real time so that background threads can finish work
        // the looper is waiting for. The condition is checked only after a round, so even an
        // already-true condition costs one round. After 300 rounds (4.8 s of looper time) the test
        // fails.
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
            layout(activity);
            if (done.getAsBoolean()) return;
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the screen did not settle");
    }

    static void layout(Activity activity) {
        View root = activity.getWindow().getDecorView();
        // An exact 1080 by 2160 size makes the layout, and so how many rows are created, the same
        // on every run.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2160, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 2160);
    }

    /** The text of the view `id` in each row of the list. */
    static List<String> column(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        // Reads only the rows attached to the RecyclerView, that is, those created by the last
        // layout, not every item in the adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            texts.add(view == null ? null : view.getText().toString());
        }
        return texts;
    }

    static List<String> list(String... texts) {
        return Arrays.asList(texts);
    }

    static boolean shown(ViewGroup row, int id) {
        // Throws NullPointerException if the row has no view with this id.
        return row.findViewById(id).getVisibility() == View.VISIBLE;
    }
}
