/*
 * Carries the previewed wallpaper's bitmap between the code that downloads it and the dialog that
 * applies it.
 */
package com.app.modules.wallpaper.viewmodel;

import android.graphics.Bitmap;

/** The downloaded bitmap of the wallpaper being previewed; null until it has arrived. */
public final class BitmapHolder {

    /**
     * volatile so a bitmap written on one thread is seen by a later read on another.
     */
    private volatile Bitmap bitmap;

    public Bitmap getBitmap() {
        return bitmap;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
