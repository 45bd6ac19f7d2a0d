/*
 * Static pass-throughs to EventReporter. report sends a key with its parameters, and
 * Events.onEvent sends a key alone; neither adds anything of its own.
 */
package com.app.client.stats;

import java.util.Map;

import app.sdk.core.boot.EventReporter;

/**
 * The feed's stats, reported as the app's events.
 */
public final class StatReporter {
    private StatReporter() {
    }

    public static void report(String key, Map<String, String> params) {
        EventReporter.report(key, params);
    }

    public static final class Events {
        private Events() {
        }

        public static void onEvent(String key) {
            EventReporter.onEvent(key);
        }
    }
}
