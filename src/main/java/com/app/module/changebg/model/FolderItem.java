/*
 * Immutable row data for the folder popup. GalleryViewModel builds one per folder key, and the id
 * is the key FolderStore.setSelectedFolder looks up.
 */
package com.app.module.changebg.model;

/** A folder of photos: its id (its path, or "" for all photos), its name and its photo count. */
public class FolderItem {

    private final String id;
    private final String name;
    private final int count;

    public FolderItem(String id, String name, int count) {
        this.id = id;
        this.name = name;
        this.count = count;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getCount() {
        return count;
    }
}
