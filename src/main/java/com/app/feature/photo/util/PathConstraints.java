/*
 * Builds paths under the app's cache dir; it only names files and creates no folders.
 */
package com.app.feature.photo.util;

import android.content.Context;

import java.io.File;

/** Where the photo screens keep their files. */
public final class PathConstraints {

    private PathConstraints() {
    }

    /** A new file path in the app's image cache for a picture taken now. */
    public static String getImageCachePath(Context context) {
        File dir = new File(context.getCacheDir(), "images");
        // Named by the current millisecond, so two calls in the same millisecond return the same
        // path.
        return new File(dir, "IMG_" + System.currentTimeMillis() + ".jpg").getAbsolutePath();
    }
}
