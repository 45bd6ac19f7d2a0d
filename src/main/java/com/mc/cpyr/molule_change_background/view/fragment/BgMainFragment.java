/*
 * Hosts a tabbed screen whose pages come from a view model shared with the activity. setupViews
 * checks connectivity and calls loadTabs when online. It wires the refresh button to repeat that
 * check and observes two LiveData streams: config data goes back into the view model's
 * updateConfig, and tab titles drive setupTabs. setupTabs rebuilds the page list, the ViewPager2
 * adapter and the TabLayout links. checkNetwork runs again on every resume, so the error layout
 * follows connectivity. In this fragment, loadTabs is called only from setupViews and the refresh
 * click. Both checkNetwork and setupTabs read the binding, so they must run after it is created.
 */
package com.mc.cpyr.molule_change_background.view.fragment;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import common.app.core.background.databinding.ChangeBgActivityMainBinding;
import common.app.core.background.ui.tab.BgTabFragment;
import common.app.core.background.ui.viewmodel.BgMainViewModel;
import com.app.core.base.mvvm.BaseVmFragment;
import com.app.core.base.mvvm.BaseViewModel;
import common.app.core.data.model.ConfigData;
import app.common.base.lib.runtime.holder.AppContextHolder;
import app.live.feed.connection.NetworkUtil;
import com.kit.android.view.ViewClicks;
import com.google.android.material.tabs.TabLayoutMediator;

/**
 * ARouter resolves this fragment by this path string.
 */
@Route(path = "/change/background/bg")
public final class BgMainFragment extends BaseVmFragment<ChangeBgActivityMainBinding, BaseViewModel> {

    /**
     * clearFindViewCache empties this map when it is non-null and leaves it alone when it is null.
     */
    public HashMap _$_findViewCache;
    /**
     * Built on the first getViewModel call, which uses requireActivity, so that call throws if the
     * fragment is not attached.
     */
    public final Lazy viewModelLazy;
    /**
     * The list instance from BgTabListFactory lives as long as the fragment and is reused by every
     * setupTabs call, which refills it.
     */
    public final Lazy tabFragmentsLazy;

    public BgMainFragment() {
        // The view model is shared with the hosting activity
        final class ViewModelInitializer extends Lambda<BgMainViewModel> implements Function0<BgMainViewModel> {
            @Override
            public final BgMainViewModel invoke() {
                // Scoping the provider to the activity's store returns the same BgMainViewModel
                // while that activity lives. NewInstanceFactory builds it with its no-argument
                // constructor.
                ViewModel model = new ViewModelProvider(BgMainFragment.this.requireActivity(),
                        new ViewModelProvider.NewInstanceFactory())
                        .get(BgMainViewModel.class);
                Intrinsics.checkNotNullExpressionValue(model, "ViewModelProvider(\n     …ainViewModel::class.java)");
                return (BgMainViewModel) model;
            }

            public ViewModelInitializer() {
                super(0);
            }
        }
        this.viewModelLazy = LazyKt.lazy(new ViewModelInitializer());
        this.tabFragmentsLazy = LazyKt.lazy(BgTabListFactory.INSTANCE);
    }

    @Override
    public BaseViewModel getBaseViewModel() {
        // The base class gets the same shared instance that the rest of this fragment uses.
        return getViewModel();
    }

    /**
     * Called by the base once the view exists. Tabs load only when the device is online;
     * otherwise the error layout stays up and its refresh button retries.
     */
    @Override
    public final void setupViews() {
        // When offline, checkNetwork has already shown the error layout and the toast, so setup
        // goes on without tabs until a refresh succeeds.
        if (checkNetwork()) {
            getViewModel().loadTabs();
        }
        AppCompatButton btnRefreshNetwork = getBinding().layoutNetError.btnRefreshNetwork;
        Intrinsics.checkNotNullExpressionValue(btnRefreshNetwork, "binding.layoutNetError.btnRefreshNetwork");
        final class RefreshClickListener extends Lambda implements Function1 {
            public final void onRefreshClick(View it) {
                Intrinsics.checkNotNullParameter(it, "it");
                if (checkNetwork()) {
                    getViewModel().loadTabs();
                }
            }

            @Override
            public Object invoke(Object o) {
                onRefreshClick((View) o);
                return Unit.INSTANCE;
            }

            public RefreshClickListener() {
                super(1);
            }
        }
        // Each click checks the network again. A click while still offline shows the toast again
        // and leaves the current tabs as they are.
        ViewClicks.setOnClick(btnRefreshNetwork, new RefreshClickListener());
        // Tied to the view lifecycle, so the observer is removed in onDestroyView, and a recreated
        // view does not stack duplicate observers.
        getViewModel().getConfigData().observe(getViewLifecycleOwner(), new Observer<ConfigData>() {
            @Override
            public final void onChanged(ConfigData data) {
                BgMainViewModel viewModel = getViewModel();
                Intrinsics.checkNotNullExpressionValue(data, "it");
                viewModel.updateConfig(data);
            }
        });
        // Every emission rebuilds all tabs from scratch.
        getViewModel().getTabTitles().observe(getViewLifecycleOwner(), new Observer<List<String>>() {
            @Override
            public final void onChanged(List<String> list) {
                Intrinsics.checkNotNullExpressionValue(list, "it");
                setupTabs(list);
            }
        });
    }

    public final void setupTabs(List<String> titles) {
        // Clearing first keeps positions aligned with the titles. For example, titles [A, B]
        // followed by [C] leave one fragment, for C. Without the clear, the list would hold A, B
        // and C while the count was 1.
        getTabFragments().clear();
        for (String title : titles) {
            getTabFragments().add(BgTabFragment.Companion.newInstance("TAB_FRAGMENT", title));
        }
        // The adapter is built on this fragment, so its child fragment manager hosts the pages and
        // they go with it.
        FragmentStateAdapter adapter = new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                // Matches the fragment list's size, because both come from the same titles.
                return titles.size();
            }

            @Override
            public Fragment createFragment(int position) {
                // Returns the stored instance rather than a new one, so the page is the fragment
                // built for that title.
                return BgMainFragment.this.getTabFragments().get(position);
            }
        };
        ViewPager2 viewPager = getBinding().viewPager;
        Intrinsics.checkNotNullExpressionValue(viewPager, "binding.viewPager");
        viewPager.setAdapter(adapter);
        // Removes the listeners from earlier calls, including the one added by a previous
        // mediator, so repeated rebuilds do not stack selection handlers.
        getBinding().tabLayout.clearOnTabSelectedListeners();
        // The two flags are autoRefresh and smoothScroll. attach fills the tabs immediately,
        // taking each title from BgTabTitleStrategy.
        new TabLayoutMediator(getBinding().tabLayout,
                getBinding().viewPager, true, true,
                new BgTabTitleStrategy(titles)).attach();
        // Added after the mediator is attached so the clear above does not remove it.
        getBinding().tabLayout.addOnTabSelectedListener(new BgTabSelectedListener());
    }

    /**
     * When connected, this hides the error layout and returns true. Otherwise it shows the
     * layout, shows a short toast and returns false.
     */
    public final boolean checkNetwork() {
        Context context = requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
        if (NetworkUtil.isNetworkConnected(context)) {
            LinearLayout errorLayout = getBinding().llNetError;
            Intrinsics.checkNotNullExpressionValue(errorLayout, "binding.llNetError");
            errorLayout.setVisibility(View.GONE);
            return true;
        }
        LinearLayout errorLayout = getBinding().llNetError;
        Intrinsics.checkNotNullExpressionValue(errorLayout, "binding.llNetError");
        errorLayout.setVisibility(View.VISIBLE);
        // Uses the application context from the holder rather than the fragment's own context.
        Toast toast = Toast.makeText(AppContextHolder.Companion.getContext(), "请检查网络", Toast.LENGTH_SHORT);
        toast.show();
        Intrinsics.checkNotNullExpressionValue(toast, "Toast\n        .makeText(…         show()\n        }");
        return false;
    }

    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        // getActivity can return null here, so the title is set only when an activity is present.
        Activity activity = getActivity();
        if (activity != null) {
            activity.setTitle("一键换背景");
        }
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // super inflates the view through createBinding; the base runs setupViews once the view
        // is created.
        return super.onCreateView(layoutInflater, viewGroup, bundle);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Updates only the error layout. Coming back online does not reload tabs; the refresh
        // button does that.
        checkNetwork();
    }

    @Override
    public ChangeBgActivityMainBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        Intrinsics.checkNotNullParameter(layoutInflater, "inflater");
        // Passes false for attachToParent because the fragment manager attaches the returned view
        // itself.
        ChangeBgActivityMainBinding binding = ChangeBgActivityMainBinding.inflate(layoutInflater, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(binding, "ChangeBgActivityMainBind…flater, container, false)");
        return binding;
    }

    public final BgMainViewModel getViewModel() {
        return (BgMainViewModel) this.viewModelLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        clearFindViewCache();
    }

    @Override
    public void initData() {
    }

    public final List<BgTabFragment> getTabFragments() {
        // Unchecked cast; the list is assumed to hold only BgTabFragment instances, which is all
        // setupTabs adds.
        return (List) this.tabFragmentsLazy.getValue();
    }

    @Override
    public void clearFindViewCache() {
        HashMap hashMap = this._$_findViewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }
}
