/*
 * Binds the big gift layout. The constructor keeps the root as a ConstraintLayout and looks up the
 * amount text, close control, button, frame and firework view in it. inflate builds the root and
 * attaches it only when asked.
 */
package app.common.module.libcommon.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.common.module.libcommon.R;
import app.feature.common.lib.widget.GoldView;

/** Binding of layout/libcommon_fragment_gift_big. */
public class LibcommonFragmentGiftBigBinding extends ViewDataBinding {
    public final ConstraintLayout giftRoot;
    public final TextView giftBigGoldNumTv;
    public final AppCompatTextView giftBigCloseIv;
    public final AppCompatButton giftBigBtn;
    public final FrameLayout giftBigFyt;
    public final GoldView giftBigFireworkView;

    public LibcommonFragmentGiftBigBinding(View root) {
        super(null, root, 0);
        // The layout's root must be a ConstraintLayout, or this cast throws.
        giftRoot = (ConstraintLayout) root;
        // findViewById leaves a field null when the layout lacks its id.
        giftBigGoldNumTv = root.findViewById(R.id.gift_big_gold_num_tv);
        giftBigCloseIv = root.findViewById(R.id.gift_big_close_iv);
        giftBigBtn = root.findViewById(R.id.gift_big_btn);
        giftBigFyt = root.findViewById(R.id.gift_big_fyt);
        giftBigFireworkView = root.findViewById(R.id.gift_big_firework_view);
    }

    public static LibcommonFragmentGiftBigBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The parent only supplies layout params; attaching happens next, and attachToParent with
        // a null parent throws.
        View root = inflater.inflate(R.layout.libcommon_fragment_gift_big, parent, false);
        if (attachToParent) parent.addView(root);
        return new LibcommonFragmentGiftBigBinding(root);
    }
}
