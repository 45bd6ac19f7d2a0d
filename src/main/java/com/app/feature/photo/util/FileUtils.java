/*
 * Writes bitmaps to files for the photo screens, reporting every failure as false rather than
 * throwing.
 */
package com.app.feature.photo.util;

import android.graphics.Bitmap;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** File helpers of the photo screens. */
public final class FileUtils {

    private FileUtils() {
    }

    /** Writes the bitmap as a JPEG to path, making its folder; false when it could not be written. */
    public static boolean saveBitmap(String path, Bitmap bitmap) {
        File file = new File(path);
        File dir = file.getParentFile();
        // A parent that exists as a plain file, or a failed mkdirs, returns false before any
        // stream opens.
        if (dir != null && !dir.isDirectory() && !dir.mkdirs()) {
            return false;
        }
        try (FileOutputStream out = new FileOutputStream(file)) {
            // Quality is 90 of 100, and try-with-resources closes the stream on every path.
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }
}
