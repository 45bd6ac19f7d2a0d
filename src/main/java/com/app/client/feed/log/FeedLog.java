/*
 * Hands out one shared logger tagged "Feed", made once when the class loads, so all feed code logs
 * under the same tag.
 */
package com.app.client.feed.log;

import com.framework.common.core.util.log.LogUtil;

/**
 * The feed's log.
 */
public final class FeedLog {
    private static final LogUtil.Logger LOGGER = LogUtil.getLogger("Feed");

    private FeedLog() {
    }

    public static LogUtil.Logger logger() {
        return LOGGER;
    }
}
