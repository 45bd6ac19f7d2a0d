/*
 * Wraps an already inflated error block and finds its refresh button by id. It has no inflate of
 * its own, so the including layout's binding builds it from the included root view.
 */
package com.app.core.wallpaper.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import androidx.databinding.ViewDataBinding;

import com.app.modules.wallpaper.R;

/** Binding of layout/layout_net_error, the network-error block that the feeds include. */
public class LayoutNetErrorBinding extends ViewDataBinding {
    public final AppCompatButton btnRefreshNetwork;

    public LayoutNetErrorBinding(Object component, View root) {
        super(component, root, 0);
        btnRefreshNetwork = root.findViewById(R.id.btn_refresh_network);
    }
}
