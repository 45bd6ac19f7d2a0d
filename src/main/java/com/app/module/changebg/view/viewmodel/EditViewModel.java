/*
 * Holds one ImageStore for as long as the view model lives, so every screen sharing it sees the
 * same chosen face.
 */
package com.app.module.changebg.view.viewmodel;

import com.app.core.base.mvvm.BaseViewModel;

/** The background editor's state, shared in its activity: the photos it works on. */
public class EditViewModel extends BaseViewModel {

    private final ImageStore imageStore = new ImageStore();

    public ImageStore getImageStore() {
        return imageStore;
    }
}
