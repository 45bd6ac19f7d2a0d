/*
 * Keeps one BitmapHolder for as long as the view model lives, so everyone who gets it from the
 * same store shares one image.
 */
package com.app.modules.wallpaper.viewmodel;

import com.app.core.base.mvvm.BaseViewModel;

/** The wallpaper preview's state shared with its apply dialog: the downloaded image. */
public class WallpaperDetailViewModel extends BaseViewModel {

    /**
     * Never replaced, only its bitmap changes.
     */
    private final BitmapHolder bitmapHolder = new BitmapHolder();

    public BitmapHolder getBitmapHolder() {
        return bitmapHolder;
    }
}
