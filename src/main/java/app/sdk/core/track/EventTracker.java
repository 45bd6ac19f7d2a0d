/*
 * A tracker that EventReporter calls for every report, with or without params.
 */
package app.sdk.core.track;

import java.util.Map;

/** Receives the events that EventReporter hands on. */
public interface EventTracker {

    void logEvent(String event, Map<String, String> params);

    void logEvent(String event);
}
