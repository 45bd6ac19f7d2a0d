/*
 * FolderPopupWindow calls it after restoring the window's opacity on dismiss.
 */
package com.app.module.changebg.adapter.listener;

/** Told when the folder popup has closed. */
public interface PopupAnimationListener {
    void onPopupDismiss();
}
