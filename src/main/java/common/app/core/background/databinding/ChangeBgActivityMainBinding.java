/*
 * Holds the views of the change-background main layout: the tab strip, the pager and the
 * network-error panel, whose included layout gets a nested binding of its own. inflate builds the
 * layout detached, adds it to the parent only when asked, and returns a binding with no component.
 */
package common.app.core.background.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.app.core.wallpaper.databinding.LayoutNetErrorBinding;
import com.app.module.changebg.R;
import com.google.android.material.tabs.TabLayout;

/** Binding of layout/change_bg_activity_main. */
public class ChangeBgActivityMainBinding extends ViewDataBinding {
    public final LayoutNetErrorBinding layoutNetError;

    public final ViewPager2 viewPager;

    public final TabLayout tabLayout;

    public final LinearLayout llNetError;

    public ChangeBgActivityMainBinding(Object component, View root) {
        // The 0 is the count of observed local fields, so nothing in this binding rebinds on data
        // changes.
        super(component, root, 0);
        layoutNetError = new LayoutNetErrorBinding(component, root.findViewById(R.id.layout_net_error));
        viewPager = root.findViewById(R.id.view_pager);
        tabLayout = root.findViewById(R.id.tab_layout);
        llNetError = root.findViewById(R.id.ll_net_error);
    }

    public static ChangeBgActivityMainBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflating with attach false and then calling addView keeps the returned view as the
        // layout's own root, which the lookups below need.
        View root = inflater.inflate(R.layout.change_bg_activity_main, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return new ChangeBgActivityMainBinding(null, root);
    }
}
