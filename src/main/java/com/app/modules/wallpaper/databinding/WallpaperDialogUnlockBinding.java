/*
 * Holds the four controls of the unlock dialog's layout, each found by id once when the binding is
 * built; the dialog then hangs its click handlers on them.
 */
package com.app.modules.wallpaper.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import com.app.modules.wallpaper.R;

/** Binding of layout/wallpaper_dialog_unlock. */
public class WallpaperDialogUnlockBinding extends ViewDataBinding {
    public final View setDesktop;

    public final View setLock;

    public final View setBoth;

    public final View cancel;

    public WallpaperDialogUnlockBinding(Object component, View root) {
        // The 0 tells the base class this binding observes no fields.
        super(component, root, 0);
        setDesktop = root.findViewById(R.id.set_desktop);
        setLock = root.findViewById(R.id.set_lock);
        setBoth = root.findViewById(R.id.set_both);
        cancel = root.findViewById(R.id.cancel);
    }

    public static WallpaperDialogUnlockBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflates unattached and adds the root by hand only when attachToParent is set, so with
        // false the parent just lends layout params and stays unchanged.
        View root = inflater.inflate(R.layout.wallpaper_dialog_unlock, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new WallpaperDialogUnlockBinding(null, root);
    }
}
