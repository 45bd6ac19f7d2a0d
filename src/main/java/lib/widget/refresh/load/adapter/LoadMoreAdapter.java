/*
 * Adds a load-more footer to a MultiType list. It registers a delegate for the LoadState type and
 * appends the current state as one extra item at the end of getItems. The footer text is taken
 * from the load_more_states array by the state's ordinal. setLoadState stores the new state and
 * redraws only that last row.
 */
package lib.widget.refresh.load.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.ItemViewDelegate;
import com.drakeet.multitype.MultiTypeAdapter;
import com.vellafen.widget.refreshlayout.R;
import com.vellafen.widget.refreshlayout.XSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import lib.widget.refresh.load.LoadParent;

/** A MultiType adapter whose last row is a footer that shows the load-more state. */
public class LoadMoreAdapter extends MultiTypeAdapter {

    private LoadParent parentLoad;

    private XSwipeRefreshLayout.LoadState loadState = XSwipeRefreshLayout.LoadState.NORMAL;

    public LoadMoreAdapter() {
        register(XSwipeRefreshLayout.LoadState.class, new ItemViewDelegate<XSwipeRefreshLayout.LoadState, RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(Context context, ViewGroup parent) {
                return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.load_more_footer, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, XSwipeRefreshLayout.LoadState state) {
                TextView footer = (TextView) holder.itemView;
                // The array needs one string per LoadState constant, in declaration order, so the
                // first entry belongs to NORMAL; a shorter array throws here.
                footer.setText(footer.getResources().getStringArray(R.array.load_more_states)[state.ordinal()]);
            }
        });
    }

    /** The items with the state last, so the footer is always the final row. */
    @Override
    public List<Object> getItems() {
        // Builds a new list on every call, so the state is never written into the list the caller
        // set.
        List<Object> items = new ArrayList<>(super.getItems());
        items.add(loadState);
        return items;
    }

    public void setParentLoad(LoadParent parentLoad) {
        this.parentLoad = parentLoad;
    }

    public void setLoadState(XSwipeRefreshLayout.LoadState loadState) {
        this.loadState = loadState;
        // The footer's position equals the number of real items, so 10 items put it at position
        // 10. Passing the state as the payload marks a partial change of that row.
        notifyItemChanged(super.getItems().size(), loadState);
    }
}
