/*
 * Adds a load-more state machine to the swipe refresh container, driven by a child view that
 * implements LoadView. After inflation it takes a LoadView child and registers itself as that
 * child's parent, and the child then reports scrolls through onChildScrolled. When the state is
 * NORMAL and the child can load more, onLoadListener moves the state to LOADING. That calls the
 * caller's LoadListener, or falls to LOAD_ERROR if none is set. Each state change is also pushed
 * to the LoadView.
 */
package com.vellafen.widget.refreshlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import lib.widget.refresh.load.LoadParent;
import lib.widget.refresh.load.LoadView;

public final class XSwipeRefreshLayout extends SwipeRefreshLayout implements LoadParent {

    public LoadView loadView;
    public LoadState loadState = LoadState.NORMAL;
    public LoadListener loadListener;

    private final void updateLoadState(LoadState loadState) {
        this.loadState = loadState;
        if (loadView != null) {
            loadView.setLoadState(loadState);
        }
    }

    public final LoadListener onLoadListener = () -> setLoadState(LoadState.LOADING);

    public XSwipeRefreshLayout(Context context) {
        this(context, null);
    }

    public XSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onFinishInflate() {
        super.onFinishInflate();
        if (getChildCount() <= 0) {
            return;
        }
        // If several children implement LoadView, the last one found is kept.
        for (int i = 0, iMax = getChildCount(); i < iMax; i++) {
            View child = getChildAt(i);
            bindChild(child);
        }
        if (loadView != null) {
            loadView.setParentLoad(this);
        }
    }

    public final void bindChild(View view) {
        if (view instanceof LoadView) {
            loadView = (LoadView) view;
        }
    }

    public final void setLoadListener(LoadListener listener) {
        this.loadListener = listener;
    }

    @Override
    public LoadState getLoadState() {
        return loadState;
    }

    /**
     * Ignoring an unchanged state keeps repeated LOADING requests from calling onLoad again. The
     * recursive call to LOAD_ERROR ends because that state differs from LOADING.
     */
    public final void setLoadState(LoadState loadState) {
        if (this.loadState == loadState) {
            return;
        }
        updateLoadState(loadState);
        if (this.loadState == LoadState.LOADING) {
            if (loadListener != null) {
                loadListener.onLoad();
            } else {
                setLoadState(LoadState.LOAD_ERROR);
            }
        }
    }

    @Override
    public void onChildScrolled(View view, int dx, int dy) {
        if (loadView != null) {
            // Only NORMAL starts a load, so LOADING, NO_MORE and LOAD_ERROR block further loads
            // until the state is set back to NORMAL.
            if (loadState != LoadState.NORMAL) {
                return;
            }
            if (loadView.canLoadMore()) {
                getOnLoadListener().onLoad();
            }
        }
    }

    public final LoadListener getLoadListener() {
        return loadListener;
    }

    @Override
    public LoadListener getOnLoadListener() {
        return onLoadListener;
    }

    public enum LoadState {
        NORMAL,
        LOADING,
        NO_MORE,
        LOAD_ERROR
    }

    public interface LoadListener {
        void onLoad();
    }
}
