/*
 * Shows a home screen with three menu lists and an embedded top fragment, all driven by one
 * ItemsState from an activity-scoped HomeViewModel. initViews gives each RecyclerView a layout
 * manager. onViewCreated adds a HomeContentFragment, sizes the empty view and content container,
 * and observes the items LiveData. initData starts loadItems. Each emission rebuilds all three
 * adapters from the same state. A tap on any row goes first to the base
 * FragmentViewModel.handleItem with the activity, then to HomeViewModel.onItemClick with the
 * owning adapter and position. Both view models come from the activity's ViewModelProvider, so
 * other fragments in the same activity that request the same classes get the same instances.
 */
package com.vellafen.vest.speedwifi.ui;

import android.content.Context;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.BarUtils;
import com.drakeet.multitype.MultiTypeAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import app.scenes.base.adapter.binder.ItemBinder;
import app.scenes.lib.entity.MenuBusinessItem;
import app.scenes.lib.entity.MenuItem;
import app.scenes.lib.entity.MenuJumpItem;
import app.scenes.menu.item.BusinessMenuDelegate;
import app.scenes.menu.item.JumpMenuDelegate;
import app.scenes.menu.item.MenuDelegate;
import app.wifi.speed.ui.databinding.WifiSpeedFragmentHomeBinding;
import com.app.core.base.mvvm.BaseVmFragment;
import com.sdk.business.common.feature.vm.FragmentViewModel;
import com.sdk.business.common.state.ItemsState;
import com.sdk.module.speed.R;
import com.sdk.module.speed.home.HomeContentFragment;
import com.sdk.module.speed.home.HomeViewModel;
import util.android.display.DimenUtils;

/**
 * The route path lets ARouter find and create this fragment from a string, without a class
 * reference.
 */
@Route(path = "/vest_wifi/fragment/home")
public class HomeFragment extends BaseVmFragment<WifiSpeedFragmentHomeBinding, FragmentViewModel> {

    public HashMap _$_findViewCache;

    /**
     * Filled on the first getHomeViewModel call, which needs the fragment attached because
     * requireActivity throws otherwise. After that the cached instance is returned.
     */
    public final Lazy homeViewModelLazy;

    /**
     * Each adapter lazy builds one MultiTypeAdapter with a single item class and binder
     * registered. Creation happens on the first getter call, normally from a setXItems method once
     * data arrives.
     */
    public final Lazy homeAdapterLazy;

    public final Lazy bizAdapterLazy;

    public final Lazy jumpAdapterLazy;

    public HomeFragment() {
        this.homeViewModelLazy = LazyKt.lazy(new Function0<HomeViewModel>() {
            @Override
            public final HomeViewModel invoke() {
                // NewInstanceFactory builds the view model through its no-argument constructor, so
                // HomeViewModel needs one.
                return new ViewModelProvider(HomeFragment.this.requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(HomeViewModel.class);
            }
        });
        this.homeAdapterLazy = LazyKt.lazy(new Function0<MultiTypeAdapter>() {
            @Override
            public final MultiTypeAdapter invoke() {
                MultiTypeAdapter homeAdapter = new MultiTypeAdapter();
                ItemBinder binder = new MenuDelegate();
                // The click order matters: the shared FragmentViewModel acts on the item with the
                // activity before HomeViewModel is told which row of which adapter was tapped.
                binder.setOnItemClickListener(new ItemBinder.OnItemClickListener<MenuItem>() {
                    @Override
                    public void onItemClick(View view, int position, MenuItem t) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        Intrinsics.checkNotNullParameter(t, "t");
                        FragmentViewModel viewModel = HomeFragment.this.getViewModel();
                        FragmentActivity activity = HomeFragment.this.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        viewModel.handleItem(activity, t);
                        HomeFragment.this.getHomeViewModel().onItemClick(homeAdapter, position, t);
                    }
                });
                // Only MenuItem instances have a binder in this adapter, so the home list should
                // receive nothing else.
                homeAdapter.register(MenuItem.class, binder);
                return homeAdapter;
            }
        });
        // Built like the home adapter, but for MenuBusinessItem rows drawn by
        // BusinessMenuDelegate. Clicks take the same two-step path.
        this.bizAdapterLazy = LazyKt.lazy(new Function0<MultiTypeAdapter>() {
            @Override
            public final MultiTypeAdapter invoke() {
                MultiTypeAdapter bizAdapter = new MultiTypeAdapter();
                ItemBinder binder = new BusinessMenuDelegate();
                binder.setOnItemClickListener(new ItemBinder.OnItemClickListener<MenuBusinessItem>() {
                    @Override
                    public void onItemClick(View view, int position, MenuBusinessItem t) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        Intrinsics.checkNotNullParameter(t, "t");
                        FragmentViewModel viewModel = HomeFragment.this.getViewModel();
                        FragmentActivity activity = HomeFragment.this.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        viewModel.handleItem(activity, t);
                        HomeFragment.this.getHomeViewModel().onItemClick(bizAdapter, position, t);
                    }
                });
                bizAdapter.register(MenuBusinessItem.class, binder);
                return bizAdapter;
            }
        });
        // Same construction again, for MenuJumpItem rows drawn by JumpMenuDelegate.
        this.jumpAdapterLazy = LazyKt.lazy(new Function0<MultiTypeAdapter>() {
            @Override
            public final MultiTypeAdapter invoke() {
                MultiTypeAdapter jumpAdapter = new MultiTypeAdapter();
                ItemBinder binder = new JumpMenuDelegate();
                binder.setOnItemClickListener(new ItemBinder.OnItemClickListener<MenuJumpItem>() {
                    @Override
                    public void onItemClick(View view, int position, MenuJumpItem t) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        Intrinsics.checkNotNullParameter(t, "t");
                        FragmentViewModel viewModel = HomeFragment.this.getViewModel();
                        FragmentActivity activity = HomeFragment.this.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity()");
                        viewModel.handleItem(activity, t);
                        HomeFragment.this.getHomeViewModel().onItemClick(jumpAdapter, position, t);
                    }
                });
                jumpAdapter.register(MenuJumpItem.class, binder);
                return jumpAdapter;
            }
        });
    }

    /**
     * Each getter returns the same adapter instance on every call, creating it on the first.
     */
    public final MultiTypeAdapter getHomeAdapter() {
        return (MultiTypeAdapter) this.homeAdapterLazy.getValue();
    }

    public final MultiTypeAdapter getBizAdapter() {
        return (MultiTypeAdapter) this.bizAdapterLazy.getValue();
    }

    public final MultiTypeAdapter getJumpAdapter() {
        return (MultiTypeAdapter) this.jumpAdapterLazy.getValue();
    }

    // 为首页、业务、跳转三个列表设置布局管理器
    @Override
    public void initViews() {
        RecyclerView homeRecycler = getBinding().homeRecycler;
        Intrinsics.checkNotNullExpressionValue(homeRecycler, "mBinding.homeRecycler");
        // Three spans per row: seven home items lay out as rows of 3, 3 and 1.
        homeRecycler.setLayoutManager(new GridLayoutManager(getContext(), 3));
        RecyclerView bizRecycler = getBinding().bizRecycler;
        Intrinsics.checkNotNullExpressionValue(bizRecycler, "mBinding.bizRecycler");
        // The business and jump lists are single-column vertical lists.
        bizRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView jumpRecycler = getBinding().jumpRecycler;
        Intrinsics.checkNotNullExpressionValue(jumpRecycler, "mBinding.jumpRecycler");
        jumpRecycler.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    // 设置首页网格列表的数据
    public final void setHomeItems(ItemsState state) {
        RecyclerView homeRecycler = getBinding().homeRecycler;
        Intrinsics.checkNotNullExpressionValue(homeRecycler, "mBinding.homeRecycler");
        // The adapter is attached only on the first call. Until the first state arrives, the grid
        // has no adapter and shows nothing.
        if (homeRecycler.getAdapter() == null) {
            homeRecycler.setAdapter(getHomeAdapter());
        }
        // Items are copied into a fresh list, so the adapter does not hold the state's own list. A
        // null list from the state gives an empty list, which clears the grid.
        List items = new ArrayList<>();
        List<MenuItem> homeItems = state.getHomeItems();
        if (homeItems != null) {
            items.addAll(homeItems);
        }
        getHomeAdapter().setItems(items);
        // Every row is rebound on each update, with no per-item diff or animations.
        getHomeAdapter().notifyDataSetChanged();
    }

    // 设置业务列表的数据
    public final void setBizItems(ItemsState state) {
        RecyclerView bizRecycler = getBinding().bizRecycler;
        Intrinsics.checkNotNullExpressionValue(bizRecycler, "mBinding.bizRecycler");
        if (bizRecycler.getAdapter() == null) {
            bizRecycler.setAdapter(getBizAdapter());
        }
        List items = new ArrayList<>();
        // As with the home list, a null business list empties the list rather than keeping old
        // rows.
        List<MenuBusinessItem> bizItems = state.getBizItems();
        if (bizItems != null) {
            items.addAll(bizItems);
        }
        getBizAdapter().setItems(items);
        getBizAdapter().notifyDataSetChanged();
    }

    // 设置跳转列表的数据
    public final void setJumpItems(ItemsState state) {
        RecyclerView jumpRecycler = getBinding().jumpRecycler;
        Intrinsics.checkNotNullExpressionValue(jumpRecycler, "mBinding.jumpRecycler");
        if (jumpRecycler.getAdapter() == null) {
            jumpRecycler.setAdapter(getJumpAdapter());
        }
        List items = new ArrayList<>();
        // A null jump list likewise leaves the jump list empty.
        List<MenuJumpItem> jumpItems = state.getJumpItems();
        if (jumpItems != null) {
            items.addAll(jumpItems);
        }
        getJumpAdapter().setItems(items);
        getJumpAdapter().notifyDataSetChanged();
    }

    @Override
    public void initData() {
        // Results are not returned here. They arrive through the items LiveData observed in
        // onViewCreated.
        getHomeViewModel().loadItems();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        //重新调整首页的高度
        addFragment(R.id.content_layout, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer height) {
                setHeight(height.intValue());
                return Unit.INSTANCE;
            }

            public final void setHeight(int height) {
                View emptyView = HomeFragment.this.getBinding().emptyView;
                Intrinsics.checkNotNullExpressionValue(emptyView, "mBinding.emptyView");
                ViewGroup.LayoutParams layoutParams = emptyView.getLayoutParams();
                // The empty view and the content container get the same height, so the space the
                // empty view reserves matches the area of the top fragment.
                layoutParams.height = height;
                emptyView.setLayoutParams(layoutParams);
                // 最小高度为 52dp 加上状态栏高度
                // Example: if dp2px gives 156px at density 3.0 and the status bar is 72px, the
                // minimum is 228px.
                int minHeight = DimenUtils.INSTANCE.dp2px(52.0F);
                Context context = HomeFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                emptyView.setMinimumHeight(minHeight + BarUtils.getStatusBarHeight());
                FrameLayout contentLayout = HomeFragment.this.getBinding().contentLayout;
                Intrinsics.checkNotNullExpressionValue(contentLayout, "mBinding.contentLayout");
                ViewGroup.LayoutParams contentParams = contentLayout.getLayoutParams();
                contentParams.height = height;
                contentLayout.setLayoutParams(contentParams);
            }
        });
        //获取到首页的数据并刷新UI
        getHomeViewModel().getItemsLiveData().observe(getViewLifecycleOwner(), new Observer<ItemsState>() {
            @Override
            public final void onChanged(ItemsState it) {
                Intrinsics.checkNotNullExpressionValue(it, "it");
                // All three lists are refreshed from the same state on every emission.
                setHomeItems(it);
                setBizItems(it);
                setJumpItems(it);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logs the instance identity, which helps tell apart fragment instances across resumes.
        Log.d("HomeFragment", "onResume: this" + this);
    }

    // 把顶部Fragment添加到指定容器，再把高度回调给调用方
    public void addFragment(int containerId, Function1<? super Integer, Unit> block) {
        // A null block fails here with an exception, before any fragment transaction.
        Intrinsics.checkNotNullParameter(block, "block");
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // Adds the HomeContentFragment once: after view re-creation the child manager still holds it.
        if (childFragmentManager.findFragmentById(containerId) == null) {
            // commit is asynchronous: the child fragment is attached later on the main thread,
            // after block has already run.
            childFragmentManager.beginTransaction().add(containerId, new HomeContentFragment()).commit();
        }
        // The height is a constant 361dp converted to pixels, about 1083px at density 3.0. It is
        // passed even when no fragment was added on this call.
        block.invoke(DimenUtils.INSTANCE.dp2px(361.0F));
    }

    @Override
    public int getLayoutId() {
        return R.layout.wifi_speed_fragment_home;
    }

    @Override
    public FragmentViewModel createViewModel() {
        // The base view model is also scoped to the activity, so the click handling in handleItem
        // works on a shared instance.
        return new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(FragmentViewModel.class);
    }

    public final HomeViewModel getHomeViewModel() {
        return (HomeViewModel) this.homeViewModelLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // The view cache is cleared after the base class tears down the view, so cached views are
        // not kept past the view's lifetime.
        clearFindViewCache();
    }

    @Override
    public void clearFindViewCache() {
        // The map may never have been created, hence the null check before clearing.
        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }
}
