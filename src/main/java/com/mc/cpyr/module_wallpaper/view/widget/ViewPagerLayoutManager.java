/*
 * Turns a LinearLayoutManager into a pager that reports page events to an OnPageListener. While
 * attached to a RecyclerView, it owns a PagerSnapHelper and a child attach listener. A child
 * attaching drives onInitComplete and a child detaching drives onPageRelease. When scrolling goes
 * idle, the snap helper is asked for the settled page and onPageSelected is sent. The scroll
 * overrides record the last delta in drift, which gives each release its direction. The listener
 * field is read at event time, so events before setOnPageListener are dropped.
 */
package com.mc.cpyr.module_wallpaper.view.widget;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.app.modules.wallpaper.pager.listener.OnPageListener;

/**
 * A LinearLayoutManager whose list moves one full page at a time (a PagerSnapHelper) and tells its
 * OnPageListener when a page is first shown, selected and released.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * One snap helper per manager; it joins whatever RecyclerView this manager is attached to.
     */
    private final PagerSnapHelper snapHelper = new PagerSnapHelper();

    private OnPageListener listener;

    /** The sign of the last scroll: >= 0 forward, < 0 back. */
    private int drift;

    private final RecyclerView.OnChildAttachStateChangeListener attachListener =
            new RecyclerView.OnChildAttachStateChangeListener() {
                @Override
                public void onChildViewAttachedToWindow(View view) {
                    // Fires only when the attached child is the sole child, as with the first page
                    // of a fresh list. Later pages attach beside it and don't fire it again.
                    if (listener != null && getChildCount() == 1) {
                        listener.onInitComplete();
                    }
                }

                @Override
                public void onChildViewDetachedFromWindow(View view) {
                    if (listener != null) {
                        // drift starts at 0, so a release before any scroll counts as forward. The
                        // position is that of the view being detached, not of the new page.
                        listener.onPageRelease(drift >= 0, getPosition(view));
                    }
                }
            };

    public ViewPagerLayoutManager(Context context) {
        super(context);
    }

    public void setOnPageListener(OnPageListener listener) {
        this.listener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        snapHelper.attachToRecyclerView(view);
        // Added on attach and removed on detach, so a detached list sends no page events.
        view.addOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        view.removeOnChildAttachStateChangeListener(attachListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE && listener != null) {
            // The snap view is the page the helper settles on. With no children it is null and
            // nothing is reported.
            View page = snapHelper.findSnapView(this);
            if (page != null) {
                int position = getPosition(page);
                // The last flag holds only for the final position; with 5 items, page 4 reports
                // true.
                listener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Raw delta, positive toward later items in a non-reversed layout; a finger moving up in a
        // vertical list gives positive dy.
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }
}
