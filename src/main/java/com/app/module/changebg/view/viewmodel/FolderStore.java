/*
 * Maps folder ids to photo lists and pushes the chosen list into the LiveData it was given.
 */
package com.app.module.changebg.view.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.app.module.changebg.model.PhotoItem;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/** The photos of each folder; choosing a folder shows its photos in the photo list. */
public class FolderStore {

    private final MutableLiveData<List<PhotoItem>> photoList;

    /**
     * Written from the gallery's scan thread and read on the main thread, hence volatile; empty
     * until the first scan.
     */
    private volatile Map<String, List<PhotoItem>> folders = Collections.emptyMap();

    FolderStore(MutableLiveData<List<PhotoItem>> photoList) {
        this.photoList = photoList;
    }

    void setFolders(Map<String, List<PhotoItem>> folders) {
        this.folders = folders;
    }

    public void setSelectedFolder(String id) {
        List<PhotoItem> photos = folders.get(id);
        // An unknown id, or any id before the scan ends, shows an empty list; setValue needs the
        // main thread.
        photoList.setValue(photos != null ? photos : Collections.emptyList());
    }
}
