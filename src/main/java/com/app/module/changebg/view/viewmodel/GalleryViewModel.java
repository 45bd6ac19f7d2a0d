/*
 * Scans external storage recursively on one background thread and sorts what it finds by
 * modification time. From that it builds a map from folder path to photos, handed to FolderStore,
 * and a FolderItem list for the popup. Both the all-photos list and the folder list are posted to
 * LiveData when the scan ends.
 */
package com.app.module.changebg.view.viewmodel;

import android.os.Environment;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.app.core.base.mvvm.BaseViewModel;
import com.app.module.changebg.model.FolderItem;
import com.app.module.changebg.model.PhotoItem;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The photo picker's photos: the images on the device's storage, newest first, grouped by the
 * folder they are in. The first folder, id "", holds them all.
 */
public class GalleryViewModel extends BaseViewModel {

    /**
     * A single thread, so repeated loadPhotos calls run one after another.
     */
    private static final ExecutorService IO = Executors.newSingleThreadExecutor();

    private final MutableLiveData<List<FolderItem>> folderList = new MutableLiveData<>();

    private final MutableLiveData<List<PhotoItem>> photoList = new MutableLiveData<>();

    private final FolderStore folderStore = new FolderStore(photoList);

    public LiveData<List<FolderItem>> getFolderList() {
        return folderList;
    }

    public LiveData<List<PhotoItem>> getPhotoList() {
        return photoList;
    }

    public FolderStore getFolderStore() {
        return folderStore;
    }

    /** Scans the storage on a background thread, then shows every photo. */
    public void loadPhotos() {
        IO.execute(() -> {
            List<File> images = new ArrayList<>();
            scan(Environment.getExternalStorageDirectory(), images);
            images.sort((a, b) -> Long.compare(b.lastModified(), a.lastModified()));
            Map<String, List<PhotoItem>> folders = new LinkedHashMap<>();
            List<PhotoItem> all = new ArrayList<>();
            // The empty key goes in first, and LinkedHashMap keeps insertion order, so the
            // all-photos entry always comes first in the folder list.
            folders.put("", all);
            for (File image : images) {
                PhotoItem photo = new PhotoItem(image.getAbsolutePath());
                all.add(photo);
                // For /a/x.jpg then /b/y.png the map is "" to [x, y], /a to [x] and /b to [y], and
                // the items read ("", 2), (a, 1), (b, 1).
                String folder = image.getParentFile().getAbsolutePath();
                if (!folders.containsKey(folder)) {
                    folders.put(folder, new ArrayList<>());
                }
                folders.get(folder).add(photo);
            }
            List<FolderItem> items = new ArrayList<>();
            for (Map.Entry<String, List<PhotoItem>> entry : folders.entrySet()) {
                String name = entry.getKey().isEmpty() ? "全部图片" : new File(entry.getKey()).getName();
                items.add(new FolderItem(entry.getKey(), name, entry.getValue().size()));
            }
            // The map is stored before the lists are posted, so a folder chosen after the lists
            // appear finds its photos.
            folderStore.setFolders(folders);
            photoList.postValue(all);
            folderList.postValue(items);
        });
    }

    private static void scan(File dir, List<File> images) {
        File[] files = dir != null ? dir.listFiles() : null;
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName().toLowerCase(Locale.ROOT);
            // Directories whose names start with a dot are skipped; files are matched by
            // lowercased extension, so .JPG counts.
            if (file.isDirectory() && !name.startsWith(".")) {
                scan(file, images);
            } else if (name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") || name.endsWith(".webp")) {
                images.add(file);
            }
        }
    }
}
