/*
 * Holds the chosen face path as LiveData; setSelectedFace uses setValue, so it must be called on
 * the main thread.
 */
package com.app.module.changebg.view.viewmodel;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

/** The photos of the background editor: the face photo chosen for it. */
public class ImageStore {

    private final MutableLiveData<String> selectedFace = new MutableLiveData<>();

    public LiveData<String> getSelectedFace() {
        return selectedFace;
    }

    public void setSelectedFace(String path) {
        selectedFace.setValue(path);
    }
}
