/*
 * Counterpart of LoadParent: the parent links itself through setParentLoad and pushes each new
 * state in, and canLoadMore answers from the list's own position.
 */
package lib.widget.refresh.load;

import com.vellafen.widget.refreshlayout.XSwipeRefreshLayout;

/** The list inside a LoadParent: it shows the load state and tells when its end is reached. */
public interface LoadView {

    void setLoadState(XSwipeRefreshLayout.LoadState loadState);

    void setParentLoad(LoadParent parentLoad);

    boolean canLoadMore();
}
