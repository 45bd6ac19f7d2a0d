/*
 * Inflates the tips_dialog layout and exposes its title, subtitle and two buttons, each found once
 * by id.
 */
package app.magic.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.magic.R;

/** Binding of layout/tips_dialog. */
public class TipsDialogBinding extends ViewDataBinding {
    public final TextView tipsTitle;

    public final TextView tipsSubTitle;

    /**
     * Typed as plain View, so only View methods such as click listeners are reachable without a
     * cast.
     */
    public final View positiveButton;

    public final View neutralButton;

    public TipsDialogBinding(Object component, View root) {
        super(component, root, 0);
        // A missing id leaves the field null.
        tipsTitle = root.findViewById(R.id.tips_title);
        tipsSubTitle = root.findViewById(R.id.tips_sub_title);
        positiveButton = root.findViewById(R.id.positive_button);
        neutralButton = root.findViewById(R.id.neutral_button);
    }

    public static TipsDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent supplies layout params; attaching then needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.tips_dialog, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new TipsDialogBinding(null, root);
    }
}
