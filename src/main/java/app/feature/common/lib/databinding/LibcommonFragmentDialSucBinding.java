/*
 * Holds the views of the dial_suc dialog layout, each looked up once by id when the binding is
 * built, and exposes them as public fields; inflate creates the layout and wraps it.
 */
package app.feature.common.lib.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.feature.common.lib.R;
import app.feature.common.lib.widget.GoldView;

/** Binding of layout/libcommon_fragment_dial_suc. */
public class LibcommonFragmentDialSucBinding extends ViewDataBinding {
    public final ConstraintLayout dialSucRoot;
    public final GoldView goldView;
    public final TextView dialSucTitle;
    public final TextView dialSucSubTitle;
    public final TextView dialSucCountDownTv;
    public final View dialSucClose;
    public final AppCompatButton dialSucDoubleBtn;
    public final TextView dialSucDoubleAnim;
    public final FrameLayout dialSucAd;

    public LibcommonFragmentDialSucBinding(View root) {
        // No binding component and no observed fields, so nothing here is rebound automatically.
        super(null, root, 0);
        // The layout's root must be a ConstraintLayout, or this cast throws ClassCastException.
        dialSucRoot = (ConstraintLayout) root;
        // findViewById yields null for an id the layout lacks, leaving that field null.
        goldView = root.findViewById(R.id.gold_view);
        dialSucTitle = root.findViewById(R.id.dial_suc_title);
        dialSucSubTitle = root.findViewById(R.id.dial_suc_sub_title);
        dialSucCountDownTv = root.findViewById(R.id.dial_suc_count_down_tv);
        dialSucClose = root.findViewById(R.id.dial_suc_close);
        dialSucDoubleBtn = root.findViewById(R.id.dial_suc_double_btn);
        dialSucDoubleAnim = root.findViewById(R.id.dial_suc_double_anim);
        dialSucAd = root.findViewById(R.id.dial_suc_ad);
    }

    public static LibcommonFragmentDialSucBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Always inflated unattached so the parent still supplies layout params; attaching happens
        // next and needs a non-null parent.
        View root = inflater.inflate(R.layout.libcommon_fragment_dial_suc, parent, false);
        if (attachToParent) parent.addView(root);
        return new LibcommonFragmentDialSucBinding(root);
    }
}
