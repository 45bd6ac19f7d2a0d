/*
 * One scoped logger is created when the class loads; get always returns that same instance.
 */
package app.feature.news.ui.log;

import app.base.lib.common.log.vlog.VLog;

/** The news module's logger: the app's logger under the scope "News". */
public final class NewsLogger {

    private static final VLog.Scoped LOG = VLog.scoped("News");

    private NewsLogger() {
    }

    public static VLog.Scoped get() {
        return LOG;
    }
}
