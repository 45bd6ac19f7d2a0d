/*
 * The only mode a caller can pass to ProgressController.bind.
 */
package com.app.photo.ui.progress.anim;

/** What a progress state's value tells: VALUE, the progress value itself. */
public enum ProgressMode {
    VALUE
}
