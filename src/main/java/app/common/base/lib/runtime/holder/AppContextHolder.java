/*
 * Keeps one Application reference behind three static names for the same object. Every getter, the
 * static appContext included, goes through getApplication.
 */
package app.common.base.lib.runtime.holder;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application, set once by the Application at start, for code that has no context of
 * its own. Callers reach it as INSTANCE, instance or Companion.
 */
public final class AppContextHolder {

    public static final AppContextHolder INSTANCE = new AppContextHolder();

    public static final AppContextHolder instance = INSTANCE;

    public static final AppContextHolder Companion = INSTANCE;

    private Application application;

    private AppContextHolder() {
    }

    public void init(Application app) {
        // A later call replaces the stored application.
        this.application = app;
    }

    public Application getApplication() {
        if (application == null) {
            // Any getter called before init fails here instead of returning null, so init must run
            // before the first use.
            throw new IllegalStateException("AppContextHolder is not initialized");
        }
        return application;
    }

    public Application getApp() {
        return getApplication();
    }

    public Context getContext() {
        return getApplication();
    }

    public Context getAppContext() {
        return getApplication();
    }

    /**
     * Static shortcut to INSTANCE's application, with the same check.
     */
    public static Context appContext() {
        return INSTANCE.getApplication();
    }
}
