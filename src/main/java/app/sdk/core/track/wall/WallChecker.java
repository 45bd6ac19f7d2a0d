/*
 * Compares the package of the live wallpaper in use against the app's own; a static wallpaper has
 * no info, so the answer is false.
 */
package app.sdk.core.track.wall;

import android.app.WallpaperInfo;
import android.app.WallpaperManager;
import android.content.Context;

import app.common.base.lib.runtime.holder.AppContextHolder;

/** Whether the live wallpaper in use is this app's. */
public final class WallChecker {

    public static final WallChecker INSTANCE = new WallChecker();

    private WallChecker() {
    }

    public boolean isEnabled() {
        // The context is read from AppContextHolder on each call.
        Context context = AppContextHolder.INSTANCE.getContext();
        WallpaperInfo info;
        try {
            info = WallpaperManager.getInstance(context).getWallpaperInfo();
        } catch (LinkageError e) {
            // A host whose wallpaper service can't be loaded has no live wallpaper of ours.
            return false;
        }
        return info != null && context.getPackageName().equals(info.getPackageName());
    }
}
