/*
 * Fans each event out to every installed EventTracker; with none installed, a report does nothing.
 * The three static fields are one object, so Java and Kotlin-style callers reach the same static
 * calls.
 */
package app.sdk.core.boot;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.sdk.core.track.EventTracker;

/**
 * Hands each event to the installed trackers. Callers reach its static calls directly or through
 * INSTANCE, instance or Companion.
 */
public final class EventReporter {

    public static final EventReporter INSTANCE = new EventReporter();

    public static final EventReporter instance = INSTANCE;

    public static final EventReporter Companion = INSTANCE;

    /**
     * A copy-on-write list lets a report iterate over a snapshot while another thread installs a
     * tracker.
     */
    private static final List<EventTracker> trackers = new CopyOnWriteArrayList<>();

    private EventReporter() {
    }

    public static void install(EventTracker tracker) {
        // A tracker equal to one already installed is not added again, so a repeat install leaves
        // it logging each event once.
        if (!trackers.contains(tracker)) {
            trackers.add(tracker);
        }
    }

    public static void report(String event) {
        for (EventTracker tracker : trackers) {
            tracker.logEvent(event);
        }
    }

    /** An event with one value, given under the key "value"; a null value reports the plain event. */
    public static void report(String event, String value) {
        if (value == null) {
            report(event);
        } else {
            // singletonMap is immutable, so trackers can't change the params.
            report(event, Collections.singletonMap("value", value));
        }
    }

    public static void report(String event, Map<String, String> params) {
        for (EventTracker tracker : trackers) {
            tracker.logEvent(event, params);
        }
    }

    public static void onEvent(String event) {
        report(event);
    }

    public static void onEvent(String event, Map<String, String> params) {
        report(event, params);
    }
}
