/*
 * Holds direct references to the calendar page's views, each looked up once by id when the binding
 * is built. inflate goes through DataBindingUtil, which asks the module's DataBinderMapperImpl to
 * construct this class for the inflated root.
 */
package com.calendar.module.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.calendar.module.R;
import com.tool.calendar.widget.PullCoverLayout;

/** Binding of layout/calendar_layout_fragment_new. */
public class CalendarLayoutFragmentNewBinding extends ViewDataBinding {
    public final TextView titleIv;

    public final View aboutView;

    public final View toolbar;

    public final View newTopLayout;

    public final View closeCoverView;

    public final PullCoverLayout pullCoverLayout;

    public final SwipeRefreshLayout refreshing;

    public final RecyclerView recycleView;

    public CalendarLayoutFragmentNewBinding(DataBindingComponent component, View root) {
        // The 0 is the count of local fields that the binding observes, so nothing here is
        // observed.
        super(component, root, 0);
        // A field is null when the layout has no view with that id, because findViewById returns
        // null instead of throwing.
        titleIv = root.findViewById(R.id.title_iv);
        aboutView = root.findViewById(R.id.about_view);
        toolbar = root.findViewById(R.id.toolbar);
        newTopLayout = root.findViewById(R.id.new_top_layout);
        closeCoverView = root.findViewById(R.id.close_cover_view);
        pullCoverLayout = root.findViewById(R.id.pull_cover_layout);
        refreshing = root.findViewById(R.id.refreshing);
        recycleView = root.findViewById(R.id.recycle_view);
    }

    public static CalendarLayoutFragmentNewBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // The layout's root must carry the tag that DataBinderMapperImpl checks, or its
        // getDataBinder throws IllegalArgumentException.
        return DataBindingUtil.inflate(inflater, R.layout.calendar_layout_fragment_new, parent, attachToParent);
    }
}
