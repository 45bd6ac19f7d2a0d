package app.magic.model;

/** The magic camera's name for a wallpaper of a tab: the preview's item, as the content server lists it. */
public class WallpaperItem extends com.app.modules.common.model.WallpaperItem {
}
