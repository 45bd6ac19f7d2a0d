/*
 * Shows a vertical list of scene cards plus one result entry, using the same activity-scoped
 * LandingViewModel as the landing screen. loadData copies the view model's card items and adds a
 * ResultItem built from the result's name and a default-styled ResultView. It then hands the list
 * to showCards, which attaches the lazily built adapter on first use and replaces the adapter's
 * items. Clicking a card reports the scene name, opens the card and raises the shared close event.
 */
package app.landing.content;

import android.content.Context;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.reflect.KClass;

import kotlin.jvm.internal.Intrinsics;

import app.scenes.base.adapter.binder.ItemBinder;
import com.app.core.base.mvvm.BaseVmFragment;
import com.app.feed.item.ResultItem;
import com.app.scenes.R;
import com.app.scenes.databinding.CardsBinding;
import com.app.scenes.feature.binder.ResultItemBinder;
import com.app.scenes.feature.binder.SceneCardBinder;
import com.app.scenes.feature.landing.LandingViewModel;
import com.app.scenes.feature.landing.LandingViewModelFactory;
import com.app.scenes.home.card.SceneCard;
import com.app.scenes.report.event.SceneReporter;
import com.app.widget.result.view.ResultView;
import com.app.widget.result.view.ResultViewFactory;
import com.app.widget.result.view.style.DefaultStyle;

/**
 * 卡片页面
 *
 */
public final class CardsFragment
        extends BaseVmFragment<CardsBinding, LandingViewModel> {

    /**
     * The adapter is built on the first getCardAdapter call. Its initializer calls
     * requireActivity(), so that first call must come while the fragment is attached to an
     * activity.
     */
    public final Lazy cardAdapter;
    public HashMap viewCache;

    public CardsFragment() {
        this.cardAdapter = LazyKt.lazy(new Function0<MultiTypeAdapter>() {

            @Override
            public final MultiTypeAdapter invoke() {
                MultiTypeAdapter adapter = new MultiTypeAdapter();
                ItemBinder cardBinder = new SceneCardBinder();
                cardBinder.setOnItemClickListener(new ItemBinder.OnItemClickListener<SceneCard>() {

                    @Override
                    public void onItemClick(View view, int position, SceneCard t) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        Intrinsics.checkNotNullParameter(t, "t");
                        SceneReporter.onCardClick(CardsFragment.this.getMViewModel().getScene().getName());
                        Context context = CardsFragment.this.requireContext();
                        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                        t.open(context);
                        CardsFragment.this.getMViewModel().getCloseEvent().setValue(true);
                    }
                });
                // Items are dispatched by class: SceneCard items use the clickable SceneCardBinder
                // and ResultItem items use ResultItemBinder. Only these two classes are
                // registered.
                adapter.register(SceneCard.class, cardBinder);
                FragmentActivity activity = CardsFragment.this.requireActivity();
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
        RecyclerView cardRecycler = this.getMBinding().cardRecycler;
        Intrinsics.checkNotNullExpressionValue(cardRecycler, "mBinding.cardRecycler");
        // Only the layout manager is set here. The adapter is attached later, when showCards first
        // runs.
        cardRecycler.setLayoutManager(new LinearLayoutManager(this.getContext()));
    }

    public final void showCards(List<?> items) {
        RecyclerView cardRecycler = this.getMBinding().cardRecycler;
        Intrinsics.checkNotNullExpressionValue(cardRecycler, "mBinding.cardRecycler");
        // The adapter is attached only on the first call. Later calls keep the same adapter and
        // only swap its item list.
        if (cardRecycler.getAdapter() == null) {
            cardRecycler.setAdapter(this.getCardAdapter());
        }

        this.getCardAdapter().setItems(items);
        // The whole list is redrawn, because the items are replaced wholesale rather than diffed.
        this.getCardAdapter().notifyDataSetChanged();
    }

    @Override
    public void loadData() {
        ArrayList items = new ArrayList();
        Collection cards = this.getMViewModel().getCardItems();
        // A null or empty card collection leaves the list empty, so only the result entry is
        // shown.
        if (!(cards == null || cards.isEmpty())) {
            items.addAll(cards);
        }

        String name = this.getMViewModel().getResult().getName();
        // A null result name becomes an empty title, so ResultItem never receives null.
        String title = name != null ? name : "";
        ResultView resultView = ResultViewFactory.create(new DefaultStyle());
        // With exactly two cards [A, B], the result goes to index 1, giving [A, Result, B]. Any
        // other count appends it: zero cards gives [Result] and three gives [A, B, C, Result].
        if (items.size() != 2) {
            items.add(new ResultItem(title, resultView));
        } else {
            items.add(1, new ResultItem(title, resultView));
        }

        this.showCards(items);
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
    public int getLayoutId() {
        return R.layout.scenes_fragment_landing_content_card;
    }

    public final MultiTypeAdapter getCardAdapter() {
        return (MultiTypeAdapter) this.cardAdapter.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        this.clearViewCache();
    }
}
