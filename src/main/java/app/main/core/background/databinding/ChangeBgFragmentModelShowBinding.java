/*
 * Looks up the template preview's views by id once, when the binding is built, and exposes them as
 * fields for the fragment to wire; inflate creates the layout and the binding together.
 */
package app.main.core.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.module.changebg.R;

/** Binding of layout/change_bg_fragment_model_show. */
public class ChangeBgFragmentModelShowBinding extends ViewDataBinding {
    public final View back;

    public final TextView title;

    public final ViewPager2 imageViewPager;

    public final View leftArrow;

    public final View rightArrow;

    public final View useButton;

    /**
     * Each lookup is null when the layout has no view with that id; component may be null, as
     * inflate passes it.
     */
    public ChangeBgFragmentModelShowBinding(Object component, View root) {
        super(component, root, 0);
        back = root.findViewById(R.id.back);
        title = root.findViewById(R.id.title);
        imageViewPager = root.findViewById(R.id.image_view_pager);
        leftArrow = root.findViewById(R.id.left_arrow);
        rightArrow = root.findViewById(R.id.right_arrow);
        useButton = root.findViewById(R.id.use_button);
    }

    public static ChangeBgFragmentModelShowBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout is always inflated unattached and then added by hand, so parent must be
        // non-null when attachToParent is true.
        View root = inflater.inflate(R.layout.change_bg_fragment_model_show, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChangeBgFragmentModelShowBinding(null, root);
    }
}
