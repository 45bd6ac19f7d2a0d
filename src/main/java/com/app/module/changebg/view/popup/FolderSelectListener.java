/*
 * FolderAdapter calls it with the item at the tapped position.
 */
package com.app.module.changebg.view.popup;

import com.app.module.changebg.model.FolderItem;

/** Told which folder was chosen in the folder popup. */
public interface FolderSelectListener {
    void onFolderSelected(FolderItem folder);
}
