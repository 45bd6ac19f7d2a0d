/*
 * Hosts the landing screen by getting an activity-scoped LandingViewModel, setting up the toolbar
 * and having the view model's card fill the header and content layouts with one randomly chosen
 * card type. System back presses and the toolbar's navigation click both reach BackCallback.
 * BackCallback either hands control to the consumer given to Companion.newInstance or raises the
 * view model's close event. The observer of that close event finishes the activity. Because
 * BackCallback clears the consumer after calling it, the consumer is called at most once.
 */
package app.landing;

import android.view.View;
import android.widget.LinearLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.activity.OnBackPressedDispatcher;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.ViewModelProvider;

import java.util.ArrayList;
import java.util.HashMap;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.random.Random;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.CollectionsKt;

import com.app.core.base.mvvm.BaseVmFragment;
import java.util.function.Consumer;
import com.app.scenes.R;
import com.app.scenes.databinding.LandingBinding;
import com.app.scenes.feature.landing.LandingViewModel;
import com.app.scenes.feature.landing.LandingViewModelFactory;
import app.home.model.CardType;

/**
 * 到达页面
 *
 */
public final class LandingFragment
        extends BaseVmFragment<LandingBinding, LandingViewModel> {

    public static final Companion Companion = new Companion(null);

    public HashMap viewCache;

    public LandingFragment() {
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
        // The callback is added with the view's lifecycle owner. It leaves the activity's dispatcher
        // when this fragment's view is destroyed.
        ComponentActivity activity = this.getActivity();
        if (activity != null) {
            OnBackPressedDispatcher onBackPressedDispatcher = activity.getOnBackPressedDispatcher();
            if (onBackPressedDispatcher != null) {
                onBackPressedDispatcher.addCallback(this.getViewLifecycleOwner(), new BackCallback());
            }
        }
        // The posted value is ignored, so any value set on the close event, even false, finishes
        // the host activity. Tying the observer to the view lifecycle drops it once the view is
        // destroyed.
        this.getMViewModel().getCloseEvent().observe(this.getViewLifecycleOwner(), close -> this.requireActivity().finish());

        LinearLayout headerLayout = this.getMBinding().titleLayout.headerLayout;
        Intrinsics.checkNotNullExpressionValue(headerLayout, "mBinding.titleLayout.headerLayout");
        headerLayout.setBackgroundResource(android.R.color.transparent);
        Toolbar toolbar = this.getMBinding().titleLayout.toolbar;
        toolbar.setTitle(this.getMViewModel().getScene().getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {

            @Override
            public final void onClick(View it) {
                ComponentActivity activity = LandingFragment.this.getActivity();
                if (activity != null) {
                    // The navigation click goes through activity.onBackPressed, not straight to
                    // finish, so the activity's back dispatcher reaches BackCallback and the click
                    // acts like a system back press.
                    activity.onBackPressed();
                }

            }
        });
        // Runs after the toolbar title is read from getScene(), so the card is drawn only once the
        // rest of the view is set up.
        this.setupLayouts();
    }

    /**
     * Returns DEFAULT or CLEAN with equal chance, drawn fresh on each call, so two calls can
     * disagree. setupLayouts therefore calls this only once.
     */
    public final CardType getCardType() {
        ArrayList items = new ArrayList();
        items.add(CardType.DEFAULT);
        items.add(CardType.CLEAN);
        return (CardType) CollectionsKt.random(items, Random.Default);
    }

    @Override
    public LandingViewModel createViewModel() {
        // Scoped to requireActivity() rather than this fragment, so CardsFragment and
        // SpeedFragment in the same activity get this same LandingViewModel and share its close
        // event, scene and result.
        LandingViewModel viewModel = new ViewModelProvider(
                this.requireActivity(),
                new LandingViewModelFactory()
        ).get(LandingViewModel.class);
        Intrinsics.checkNotNullExpressionValue(viewModel, "ViewModelProvider(requir…del::class.java\n        )");
        return viewModel;
    }

    public final void setupLayouts() {
        // prepare runs before getCard() is read, and that order is kept on every setup.
        this.getMViewModel().prepare();
        // The type is drawn once and passed to both showHeader and showContent, so the header and
        // content always use the same card type.
        CardType cardType = this.getCardType();
        this.getMViewModel().getCard().showHeader(this.requireActivity(),
                this.getMBinding().headerLayout,
                cardType);
        this.getMViewModel().getCard().showContent(this.requireActivity(),
                this.getMBinding().contentLayout,
                cardType);
    }

    @Override
    public int getLayoutId() {
        return R.layout.scenes_fragment_landing;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The cache is cleared after the base class has torn down the view.
        this.clearViewCache();
    }

    @Override
    public void loadData() {
    }

    public Consumer<Boolean> consumer;

    public static final class Companion {

        public Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }

        public Companion() {
        }


        /**
         * checkNotNullParameter throws on a null consumer, so this factory never produces a
         * fragment without one. A fragment made with the no-argument constructor starts with a
         * null consumer and uses the close-event path.
         */
        public final LandingFragment newInstance(Consumer<Boolean> consumer) {
            Intrinsics.checkNotNullParameter(consumer, "consumer");
            LandingFragment fragment = new LandingFragment();
            fragment.consumer = consumer;
            return fragment;
        }
    }

    /**
     * Created enabled (super(true)), so while the fragment's view exists it takes every back press
     * sent through the activity's dispatcher.
     */
    public final class BackCallback extends OnBackPressedCallback {

        public BackCallback() {
            super(true);
        }

        @Override
        public void handleOnBackPressed() {
            // With no consumer, back raises the close event and the activity finishes. With a
            // consumer, it is called with true and then set to null. Example: the first press
            // calls consumer.accept(true), and a second press finds null and finishes the
            // activity.
            if (LandingFragment.this.consumer == null) {
                LandingFragment.this.getMViewModel().getCloseEvent().setValue(true);
            } else {
                Consumer current = LandingFragment.this.consumer;
                if (current != null) {
                    current.accept(true);
                }
                LandingFragment.this.consumer = null;
            }
        }
    }
}
