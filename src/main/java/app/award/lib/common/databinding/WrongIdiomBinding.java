/*
 * Binds the wrong-idiom layout. The constructor holds the frame, the two close controls and the
 * close text, and inflate builds the root and attaches it only on request.
 */
package app.award.lib.common.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.award.lib.common.R;

/** Binding of layout/wrong_idiom. */
public class WrongIdiomBinding extends ViewDataBinding {
    public final FrameLayout wrongTipsFly;
    public final View wrongTipsSucClose;
    public final View closeButton;
    public final TextView wrongTipsClose;

    public WrongIdiomBinding(View root) {
        // There is no binding component and no observed fields, so the binding carries only view
        // references.
        super(null, root, 0);
        wrongTipsFly = root.findViewById(R.id.wrong_tips_fly);
        wrongTipsSucClose = root.findViewById(R.id.wrong_tips_suc_close);
        closeButton = root.findViewById(R.id.close_button);
        wrongTipsClose = root.findViewById(R.id.wrong_tips_close);
    }

    public static WrongIdiomBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent supplies layout params only; attaching happens on the next line, which throws
        // for a null parent.
        View root = inflater.inflate(R.layout.wrong_idiom, parent, false);
        if (attachToParent) parent.addView(root);
        return new WrongIdiomBinding(root);
    }
}
