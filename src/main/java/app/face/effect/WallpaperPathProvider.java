/*
 * Returns the absolute path of wallpaper.mp4 in the app's external Pictures files directory,
 * recomputed from the held context on every call.
 */
package app.face.effect;

import android.content.Context;
import android.os.Environment;

import java.io.File;

import app.common.base.lib.runtime.holder.AppContextHolder;

/**
 * 提供壁纸视频文件路径（位于应用外部 Pictures 目录下）
 */
public final class WallpaperPathProvider {

    public static final WallpaperPathProvider INSTANCE = new WallpaperPathProvider();

    public final String wallpaperPath() {
        Context context = AppContextHolder.instance.getContext();
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        // When external storage is unavailable, getExternalFilesDir returns null, so only the file
        // name is left and it resolves against the process working directory.
        File file = new File(dir != null ? dir.getAbsolutePath() : null, "wallpaper.mp4");
        return file.getAbsolutePath();
    }
}
