/*
 * A RecyclerView that serves as the LoadView for a LoadParent such as XSwipeRefreshLayout. Each
 * scroll is reported to the parent, which then asks canLoadMore whether the last adapter item is
 * on screen in a vertical linear or staggered grid layout. Load states from the parent are passed
 * to the adapter when it is a LoadMoreAdapter, and setAdapter gives such an adapter the current
 * parent. setParentLoad therefore has to run before setAdapter, or the adapter gets the earlier
 * value, which starts as null.
 */
package com.vellafen.widget.refreshlayout.recycler;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.vellafen.widget.refreshlayout.XSwipeRefreshLayout;

import lib.widget.refresh.load.LoadParent;
import lib.widget.refresh.load.LoadView;
import lib.widget.refresh.load.adapter.LoadMoreAdapter;

public final class XRecyclerView extends RecyclerView implements LoadView {

    public LoadParent parentLoadListener;

    public XRecyclerView(Context context) {
        this(context, null, 0);
    }

    public XRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Any other layout manager counts as not vertical. GridLayoutManager extends
     * LinearLayoutManager, so it takes the first branch.
     */
    public final boolean isVerticalLayout(LayoutManager layoutManager) {
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            return linearLayoutManager.getOrientation() == RecyclerView.VERTICAL;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
            return staggeredGridLayoutManager.getOrientation() == RecyclerView.VERTICAL;
        }
        return false;
    }

    public final int findLastVisiblePosition(LayoutManager layoutManager) {
        // Stays -1 for layout managers of any other type.
        int position = -1;
        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager linearLayoutManager = (LinearLayoutManager) layoutManager;
            position = linearLayoutManager.findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            // The staggered grid reports several positions; the largest one counts
            StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;

            int[] lastPositions = staggeredGridLayoutManager.findLastVisibleItemPositions(new int[staggeredGridLayoutManager.getSpanCount()]);
            // If the staggered grid gives no array, the result is 0 instead of -1.
            if (lastPositions == null) {
                return 0;
            }
            position = findMax(lastPositions);
        }
        return position;
    }

    public final int findMax(int[] lastPositions) {
        // Starting at Integer.MIN_VALUE lets any position win, so an empty array returns
        // MIN_VALUE. Example: spans reporting {7, 9, 8} give 9.
        int max = Integer.MIN_VALUE;
        for (int value : lastPositions) {
            max = Math.max(max, value);
        }
        return max;
    }

    @Override
    public boolean canLoadMore() {
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager == null) {
            return false;
        }
        Adapter adapter = getAdapter();
        if (adapter == null) {
            return false;
        }
        if (!isVerticalLayout(layoutManager)) {
            return false;
        }

        int lastPosition = findLastVisiblePosition(layoutManager);

        // An empty adapter makes itemCount - 1 equal to -1, which lets a position of -1 or more
        // pass the next test, so at least one laid-out child is also required.
        boolean hasChildren = layoutManager.getChildCount() > 0;
        // Example: with 10 items, a last visible position of 9 gives 9 - 9 = 0, so the last item
        // counts as visible, while 8 gives -1 and no load.
        boolean lastItemVisible = lastPosition - (adapter.getItemCount() - 1) >= 0;
        return hasChildren && lastItemVisible;
    }

    @Override
    public void onScrolled(int dx, int dy) {
        super.onScrolled(dx, dy);
        // Until setParentLoad has run, scroll events are not passed on.
        if(parentLoadListener != null) {
            parentLoadListener.onChildScrolled(XRecyclerView.this, dx, dy);
        }
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        if(adapter instanceof LoadMoreAdapter) {
            ((LoadMoreAdapter) adapter).setParentLoad(parentLoadListener);
        }

    }

    @Override
    public void setParentLoad(LoadParent parentLoad) {
        parentLoadListener = parentLoad;
    }

    @Override
    public void setLoadState(XSwipeRefreshLayout.LoadState loadState) {
        Adapter adapter = getAdapter();
        // For any other adapter type, the load state is not shown by this view.
        if(adapter instanceof LoadMoreAdapter) {
            ((LoadMoreAdapter) adapter).setLoadState(loadState);
        }
    }
}
