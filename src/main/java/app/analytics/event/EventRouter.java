/*
 * Implements EventTracker by writing events to the "event" tag logger instead of reporting them.
 */
package app.analytics.event;

import java.util.Map;

import app.common.base.lib.util.log.Logger;
import app.sdk.core.track.EventTracker;

/**
 * 将事件输出到日志
 */
public final class EventRouter implements EventTracker {
    @Override
    public void logEvent(String event, Map<String, String> params) {
        Logger.TagLogger logger = getLogger();
        // Only the parameter count is logged, e.g. two params give "ev: open, with map [2]".
        logger.log("ev: " + event + ", with map [" + params.size() + ']');
    }

    @Override
    public void logEvent(String event) {
        getLogger().log("ev: " + event);
    }

    public final Logger.TagLogger getLogger() {
        return Logger.getInstance("event");
    }

}
