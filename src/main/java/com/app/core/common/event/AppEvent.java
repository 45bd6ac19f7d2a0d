/*
 * Only the two factories can build an instance, and each fills one field and leaves the other
 * null. Callers can therefore check which getter is non-null. A null list passed to tabs leaves
 * both null.
 */
package com.app.core.common.event;

import java.util.List;

/** What a load brought: the wallpaper tab titles, or the error that stopped it. */
public class AppEvent {

    private final List<String> tabs;

    private final String error;

    private AppEvent(List<String> tabs, String error) {
        this.tabs = tabs;
        this.error = error;
    }

    public static AppEvent tabs(List<String> tabs) {
        return new AppEvent(tabs, null);
    }

    public static AppEvent error(String error) {
        return new AppEvent(null, error);
    }

    public List<String> getTabs() {
        return tabs;
    }

    public String getError() {
        return error;
    }
}
