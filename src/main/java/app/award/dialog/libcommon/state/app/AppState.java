/*
 * Tells whether the app is in the foreground by asking SdkManager's app tracker on every call;
 * nothing is cached.
 */
package app.award.dialog.libcommon.state.app;

import app.sdk.core.boot.SdkManager;

/** Whether the app is in use: one of its activities is started, as SdkManager counts them. */
public final class AppState {

    private AppState() {
    }

    public static boolean isActive() {
        return SdkManager.INSTANCE.getAppTracker().isInForeground();
    }
}
