/*
 * Shows the wallpaper page as a row of tabs over a ViewPager2, with loading and network-error
 * layouts. The view model comes lazily from the host activity's scope. onCreateView subscribes to
 * its event and tab-title streams, and every new title list rebuilds the tab fragments, pager
 * adapter and tab mediator through setupTabs. Each onResume subscribes again to the page state,
 * which toggles the loading indicator, and calls checkNetwork to choose between the tabs and the
 * error layout. The tab fragments live in one lazily created list that setupTabs clears and
 * refills.
 */
package com.mc.cpyr.module_wallpaper.view.fragment;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatButton;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayoutMediator;

import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

import com.app.core.base.mvvm.BaseViewModel;
import com.app.core.base.mvvm.BaseVmFragment;
import com.app.core.base.mvvm.ErrorState;
import com.app.core.base.mvvm.LoadState;
import com.app.core.base.mvvm.SuccessState;
import com.app.core.base.mvvm.UiState;
import com.app.core.common.event.AppEvent;
import app.magic.log.CamLog;
import app.face.effect.store.AnalyticsTracker;
import com.app.core.wallpaper.databinding.WallpaperFragmentMainBinding;
import com.mc.cpyr.module_magic_camera.ui.tab.MagicCameraTabFragment;
import com.app.core.wallpaper.viewmodel.WallpaperViewModel;
import app.common.base.lib.runtime.holder.AppContextHolder;
import app.live.feed.connection.NetworkUtil;
import com.kit.android.view.ViewClicks;

@Route(path = "/wallpaper/main")
public final class WallpaperFragment extends BaseVmFragment<WallpaperFragmentMainBinding, BaseViewModel> {

    @Override
    public BaseViewModel getViewModel() {
        // Hands the wallpaper view model to the base class, so the first call here also creates it
        // through the lazy field.
        return getWallpaperViewModel();
    }

    @Override
    public void initViews() {
        AnalyticsTracker.INSTANCE.trackWallpaperFlowPageShow();
        AppCompatButton appCompatButton = getBinding().layoutNetError.btnRefreshNetwork;
        ViewClicks.setOnClick(appCompatButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                // The retry button only asks the view model to reload and changes no visibility
                // itself; checkNetwork, called from onResume, is what hides the error layout.
                getWallpaperViewModel().refresh();
                return Unit.INSTANCE;
            }
        });
    }

    public final void observeViewModel() {
        // Both observers are bound to the view lifecycle, so they stop when the view is destroyed
        // and are added again by the next onCreateView.
        getWallpaperViewModel().getEventData().observe(getViewLifecycleOwner(), new Observer<AppEvent>() {
            @Override
            public final void onChanged(AppEvent event) {
                WallpaperViewModel wallpaperViewModel = WallpaperFragment.this.getWallpaperViewModel();
                // Each event is passed straight back into the same view model that emitted it.
                wallpaperViewModel.handleEvent(event);
            }
        });
        getWallpaperViewModel().getTabTextList().observe(getViewLifecycleOwner(), new Observer<List<String>>() {
            @Override
            public final void onChanged(List<String> list) {
                CamLog.INSTANCE.logger().d("WallpaperFragment vm.tabTextList.observe");
                // Every emitted title list rebuilds the tabs from scratch.
                WallpaperFragment.this.setupTabs(list);
            }
        });
    }

    public final void setupTabs(List<String> list) {
        // Clearing first keeps the shared list equal in size and order to the titles, so
        // createFragment's index matches getItemCount; for titles "A","B" the list holds two
        // fragments, and position 1 returns the one made with "B".
        getTabItems().clear();
        for (String title : list) {
            getTabItems().add(MagicCameraTabFragment.newInstance("WALLPAPER_TAB_FRAGMENT", title));
        }
        FragmentStateAdapter fragmentStateAdapter = new FragmentStateAdapter(this) {
            @Override
            public int getItemCount() {
                return list.size();
            }

            @Override
            public Fragment createFragment(int position) {
                return getTabItems().get(position);
            }
        };
        ViewPager2 viewPager = getBinding().wallpaperViewPager;
        // Keeps one page on each side of the current page alive.
        viewPager.setOffscreenPageLimit(1);
        // The pager does not save or restore its own state across view recreation; the adapter is
        // rebuilt from the title list instead.
        viewPager.setSaveEnabled(false);
        viewPager.setAdapter(fragmentStateAdapter);
        // Listeners are cleared before the new mediator attaches, because attach adds the
        // mediator's own selection listener; clearing afterwards would drop it, and not clearing
        // would stack one analytics listener per call.
        getBinding().wallpaperTab.clearOnTabSelectedListeners();
        // The flags turn on auto refresh when the adapter data changes and turn off smooth
        // scrolling on tab clicks; titles come from the same list as the pages.
        new TabLayoutMediator(getBinding().wallpaperTab, getBinding().wallpaperViewPager, true, false, new WallpaperTabConfigurationStrategy(list)).attach();
        getBinding().wallpaperTab.addOnTabSelectedListener(new WallpaperTabSelectedListener());
    }

    public final void showLoading() {
        ProgressBar progressBar = getBinding().wallpaperLoading;
        progressBar.setVisibility(View.VISIBLE);
        TextView textView = getBinding().wallpaperLoadingTip;
        textView.setVisibility(View.VISIBLE);
    }

    // Shows the tabs when the network is available, otherwise the network error layout.
    public final boolean checkNetwork() {
        // A fragment that is not added has no context, so it takes the same error path as a
        // disconnected network.
        if (isAdded()) {
            Context context = requireContext();
            if (NetworkUtil.isNetworkConnected(context)) {
                LinearLayout errorLayout = getBinding().llNetError;
                errorLayout.setVisibility(View.GONE);
                HorizontalScrollView tabs = getBinding().wallpaperTab;
                tabs.setVisibility(View.VISIBLE);
                ViewPager2 viewPager = getBinding().wallpaperViewPager;
                viewPager.setVisibility(View.VISIBLE);
                // Returns true only when added and connected, and leaves the loading indicator as
                // it is.
                return true;
            }
        }
        // Hides loading before showing the error layout and a short toast, then returns false.
        hideLoading();
        LinearLayout errorLayout = getBinding().llNetError;
        errorLayout.setVisibility(View.VISIBLE);
        HorizontalScrollView tabs = getBinding().wallpaperTab;
        tabs.setVisibility(View.GONE);
        ViewPager2 viewPager = getBinding().wallpaperViewPager;
        viewPager.setVisibility(View.GONE);
        // Uses the application context, so the toast also works from the detached path.
        Toast toast = Toast.makeText(AppContextHolder.Companion.getContext(), "请检查网络", Toast.LENGTH_SHORT);
        toast.show();
        return false;
    }

    public final WallpaperViewModel getWallpaperViewModel() {
        // The first call needs the fragment attached, because the lazy initializer calls
        // requireActivity.
        return viewModel.getValue();
    }

    public final List<MagicCameraTabFragment> getTabItems() {
        return tabItems.getValue();
    }

    /**
     * Scoped to the activity, so fragments in that activity that ask a provider for the same class
     * get one shared instance; NewInstanceFactory builds it through its no-argument constructor.
     */
    public final Lazy<WallpaperViewModel> viewModel = LazyKt.lazy(new Function0<WallpaperViewModel>() {
        @Override
        public WallpaperViewModel invoke() {
            ViewModel model = new ViewModelProvider(WallpaperFragment.this.requireActivity(),
                    new ViewModelProvider.NewInstanceFactory()).get(WallpaperViewModel.class);
            return (WallpaperViewModel) model;
        }
    });
    /**
     * Created empty on first use and reused by every setupTabs call.
     */
    public final Lazy<List<MagicCameraTabFragment>> tabItems = LazyKt.lazy(WallpaperTabListFactory.INSTANCE);

    public HashMap _$_findViewCache;

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is emptied after the base class tears the view down.
        clearViewCache();
    }

    @Override
    public View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        View onCreateView = super.onCreateView(layoutInflater, viewGroup, bundle);
        CamLog.INSTANCE.logger().d("WallpaperFragment onCreateView");
        // Subscribes after the base class has built the view, so each view creation adds a fresh
        // pair of view-bound observers.
        observeViewModel();
        return onCreateView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Uses the fragment, not its view, as lifecycle owner, and runs on every resume, so the
        // observer of the last resume is taken off first.
        getWallpaperViewModel().getPageState().removeObservers(this);
        getWallpaperViewModel().getPageState().observe(this, new Observer<UiState>() {
            @Override
            public final void onChanged(UiState state) {
                // Load shows the indicator, success and error both hide it, and any other state
                // leaves it unchanged.
                if (state instanceof LoadState) {
                    CamLog.INSTANCE.logger().d("LoadState wallpaper");
                    WallpaperFragment.this.showLoading();
                } else if (state instanceof SuccessState) {
                    CamLog.INSTANCE.logger().d("SuccessState wallpaper");
                    WallpaperFragment.this.hideLoading();
                } else if (state instanceof ErrorState) {
                    CamLog.INSTANCE.logger().d("ErrorState wallpaper");
                    WallpaperFragment.this.hideLoading();
                }
            }
        });
        // Runs after the observer is set, so the network check decides the tab and error
        // visibility on every resume.
        checkNetwork();
        CamLog.INSTANCE.logger().d("wallpaper resume");
    }

    @Override
    public void onErrorMessage(String errMsg) {
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this._$_findViewCache;
        // A null cache means there is nothing to clear.
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    public final void hideLoading() {
        ProgressBar progressBar = getBinding().wallpaperLoading;
        progressBar.setVisibility(View.GONE);
        TextView textView = getBinding().wallpaperLoadingTip;
        textView.setVisibility(View.GONE);
    }

    @Override
    public WallpaperFragmentMainBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        // Passes false for attachToParent because the fragment framework adds the returned view to
        // the container itself.
        WallpaperFragmentMainBinding binding = WallpaperFragmentMainBinding.inflate(layoutInflater, viewGroup, false);
        return binding;
    }
}
