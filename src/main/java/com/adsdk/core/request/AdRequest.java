/*
 * An immutable value holding a feed slot's title, which is set once in the constructor.
 */
package com.adsdk.core.request;

/**
 * A request for the ad of a feed slot, by its title.
 */
public final class AdRequest {
    private final String title;

    public AdRequest(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }
}
