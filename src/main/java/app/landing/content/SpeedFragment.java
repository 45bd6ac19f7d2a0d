/*
 * Shows a one-entry vertical list holding a result item, using the activity-scoped
 * LandingViewModel shared with the landing screen. loadData builds a ResultItem from the result's
 * name and a BackStyle ResultView whose click triggers the activity's back handling. showSpeeds
 * attaches the lazily built adapter the first time and then replaces its items. The adapter has
 * only ResultItem registered.
 */
package app.landing.content;

import android.view.View;

import androidx.activity.ComponentActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KClass;

import kotlin.jvm.internal.Intrinsics;

import com.app.core.base.mvvm.BaseVmFragment;
import com.app.feed.item.ResultItem;
import com.app.scenes.R;
import com.app.scenes.databinding.SpeedBinding;
import com.app.scenes.feature.binder.ResultItemBinder;
import com.app.scenes.feature.landing.LandingViewModel;
import com.app.scenes.feature.landing.LandingViewModelFactory;
import com.app.widget.result.view.ResultView;
import com.app.widget.result.view.ResultViewFactory;
import com.app.widget.result.view.style.BackStyle;

/**
 * 加速页面
 *
 */
public final class SpeedFragment
        extends BaseVmFragment<SpeedBinding, LandingViewModel> {

    /**
     * Built on the first getSpeedAdapter call. The initializer calls requireActivity(), so that
     * call must happen while the fragment is attached.
     */
    public final Lazy speedAdapter;
    public HashMap viewCache;

    public SpeedFragment() {
        this.speedAdapter = LazyKt.lazy(new Function0<MultiTypeAdapter>() {


            @Override
            public final MultiTypeAdapter invoke() {
                MultiTypeAdapter adapter = new MultiTypeAdapter();
                FragmentActivity activity = SpeedFragment.this.requireActivity();
                Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                adapter.register(ResultItem.class, new ResultItemBinder(activity));
                return adapter;
            }
        });
    }

    @Override
    public void clearViewCache() {
        HashMap map = this.viewCache;
        if (map != null) {
            map.clear();
        }

    }

    @Override
    public void initViews() {
        RecyclerView speedRecycler = this.getMBinding().speedRecycler;
        Intrinsics.checkNotNullExpressionValue(speedRecycler, "mBinding.speedRecycler");
        // The layout manager is set up front, and the adapter is attached later in showSpeeds.
        speedRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
    }

    @Override
    public LandingViewModel createViewModel() {
        LandingViewModel viewModel = new ViewModelProvider(
                this.requireActivity(),
                new LandingViewModelFactory()
        ).get(LandingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir…del::class.java\n        )");
        return viewModel;
    }

    @Override
    public void loadData() {
        ArrayList items = new ArrayList();
        // The BackStyle click goes through the activity's back dispatcher, so a registered
        // callback such as LandingFragment's BackCallback handles it the same way as a system back
        // press.
        ResultView resultView = ResultViewFactory.create(
                new BackStyle(
                        new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // getActivity() returns null once the fragment is detached, and
                                // the click then does nothing.
                                ComponentActivity activity = SpeedFragment.this.getActivity();
                                if (activity != null) {
                                    activity.onBackPressed();
                                }

                            }
                        }
                )
        );
        // A null result name becomes an empty string before the ResultItem is built.
        String name = getMViewModel().getResult().getName();
        items.add(new ResultItem(
                        name != null ? name : "",
                        resultView
                )
        );
        this.showSpeeds(items);
    }

    public final void showSpeeds(List<?> items) {
        RecyclerView speedRecycler = this.getMBinding().speedRecycler;
        Intrinsics.checkNotNullExpressionValue(speedRecycler, "mBinding.speedRecycler");
        // The adapter is attached only when the RecyclerView has none, so repeat calls reuse it.
        if (speedRecycler.getAdapter() == null) {
            speedRecycler.setAdapter(this.getSpeedAdapter());
        }

        this.getSpeedAdapter().setItems(items);
        // The items are replaced outright, so the full list is redrawn.
        this.getSpeedAdapter().notifyDataSetChanged();
    }

    @Override
    public int getLayoutId() {
        return R.layout.scenes_fragment_landing_content_speed;
    }

    public final MultiTypeAdapter getSpeedAdapter() {
        // The first call runs the lazy initializer, and later calls return the same adapter.
        return (MultiTypeAdapter) this.speedAdapter.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }

}
