/*
 * Fixed fragment tags, so show and find calls use the same name.
 */
package com.toolkit.base.constants.dialog.tags;

/** Fragment tags of the app's dialogs. */
public final class DialogTags {

    private DialogTags() {
    }

    public static String unlockDialogTag() {
        return "wallpaper_unlock_dialog";
    }
}
