/*
 * Holds the absolute path GalleryViewModel found, which PhotoListAdapter loads as a thumbnail.
 */
package com.app.module.changebg.model;

/** A photo on the device's storage. */
public class PhotoItem {

    private final String path;

    public PhotoItem(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
