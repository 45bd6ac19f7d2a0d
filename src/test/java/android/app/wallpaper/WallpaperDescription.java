/*
 * Stand-in for android.app.wallpaper.WallpaperDescription, an SDK 36 class that is not in the SDK 35
 * android-all the tests run on. Robolectric's ShadowWallpaperManager names it in its method
 * signatures, so without it WallpaperManager cannot be loaded under Robolectric at SDK 35. Nothing
 * calls it.
 */
package android.app.wallpaper;

/**
 * Final and empty, so it offers nothing to call. Only its fully qualified name matters, so it must
 * stay in this package.
 */
public final class WallpaperDescription {
}
