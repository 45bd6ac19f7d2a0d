/*
 * Inflates the handle_image_dialog layout and wraps its root; it exposes no view fields, so
 * callers reach views through getRoot.
 */
package app.magic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.magic.R;

/** Binding of layout/handle_image_dialog. */
public class HandleImageDialogBinding extends ViewDataBinding {

    public HandleImageDialogBinding(Object component, View root) {
        super(component, root, 0);
    }

    public static HandleImageDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent supplies layout params; with attachToParent true the
        // parent must not be null.
        View root = inflater.inflate(R.layout.handle_image_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new HandleImageDialogBinding(null, root);
    }
}
