/*
 * Implemented by the refresh layout. Its LoadView child reads the current load state and listener
 * from it and reports every scroll step by dx and dy.
 */
package lib.widget.refresh.load;

import android.view.View;

import com.vellafen.widget.refreshlayout.XSwipeRefreshLayout;

/** The layout that holds the load-more state of its LoadView child and starts its loads. */
public interface LoadParent {

    XSwipeRefreshLayout.LoadState getLoadState();

    void onChildScrolled(View view, int dx, int dy);

    XSwipeRefreshLayout.LoadListener getOnLoadListener();
}
