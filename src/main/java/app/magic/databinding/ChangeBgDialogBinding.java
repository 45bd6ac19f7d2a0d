/*
 * Inflates the change_bg_dialog layout and exposes its two buttons, each found once by id.
 */
package app.magic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;

import app.magic.R;

/** Binding of layout/change_bg_dialog. */
public class ChangeBgDialogBinding extends ViewDataBinding {
    public final View positiveButton;

    public final View neutralButton;

    public ChangeBgDialogBinding(Object component, View root) {
        // No binding component or observed fields; findViewById leaves a field null when its id is
        // missing.
        super(component, root, 0);
        positiveButton = root.findViewById(R.id.positive_button);
        neutralButton = root.findViewById(R.id.neutral_button);
    }

    public static ChangeBgDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent supplies layout params; attaching then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.change_bg_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChangeBgDialogBinding(null, root);
    }
}
