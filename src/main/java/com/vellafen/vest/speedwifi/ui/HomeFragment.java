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
 * Hosts a three-column menu grid, a biz list and a jump list above a child content fragment. All
 * three lists are refilled from each HomeViewModel emission.
 */
@Route(path = "/vest_wifi/fragment/home")
public class HomeFragment extends BaseVmFragment<WifiSpeedFragmentHomeBinding, FragmentViewModel> {

    public HashMap _$_findViewCache;

    public final Lazy homeViewModel$delegate;

    public final Lazy homeAdapter$delegate;

    public final Lazy bizAdapter$delegate;

    public final Lazy jumpAdapter$delegate;

    public HomeFragment() {
        // Scoped to the activity, so it outlives this fragment and is shared with anything else in
        // the activity that asks for HomeViewModel. First access must come while attached, because
        // requireActivity throws otherwise.
        this.homeViewModel$delegate = LazyKt.lazy(new Function0<HomeViewModel>() {
            @Override
            public final HomeViewModel invoke() {
                return new ViewModelProvider(HomeFragment.this.requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(HomeViewModel.class);
            }
        });
        // Each adapter is built once per fragment instance, on first use, and is kept across view
        // recreation. Kotlin's default lazy synchronizes that first creation.
        this.homeAdapter$delegate = LazyKt.lazy(new Function0<MultiTypeAdapter>() {
            @Override
            public final MultiTypeAdapter invoke() {
                MultiTypeAdapter homeAdapter = new MultiTypeAdapter();
                ItemBinder binder = new MenuDelegate();
                binder.setOnItemClickListener(new ItemBinder.OnItemClickListener<MenuItem>() {
                    @Override
                    public void onItemClick(View view, int i, MenuItem t) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        Intrinsics.checkNotNullParameter(t, "t");
                        FragmentViewModel viewModel = HomeFragment.this.getViewModel();
                        FragmentActivity requireActivity = HomeFragment.this.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        // The shared item handler runs first. Then the home view model gets the
                        // adapter and position, so it can act on the list that was clicked.
                        viewModel.handleItem(requireActivity, t);
                        HomeFragment homeFragment = HomeFragment.this;
                        homeFragment.getHomeViewModel().onItemClick(homeAdapter, i, t);
                    }
                });
                Unit unit = Unit.INSTANCE;
                homeAdapter.register(MenuItem.class, binder);
                return homeAdapter;
            }
        });
        this.bizAdapter$delegate = LazyKt.lazy(new Function0<MultiTypeAdapter>() {
            @Override
            public final MultiTypeAdapter invoke() {
                MultiTypeAdapter bizAdapter = new MultiTypeAdapter();
                Class itemClass = MenuBusinessItem.class;
                ItemBinder binder = new BusinessMenuDelegate();
                binder.setOnItemClickListener(new ItemBinder.OnItemClickListener<MenuBusinessItem>() {
                    @Override
                    public void onItemClick(View view, int i, MenuBusinessItem t) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        Intrinsics.checkNotNullParameter(t, "t");
                        FragmentViewModel viewModel = HomeFragment.this.getViewModel();
                        FragmentActivity requireActivity = HomeFragment.this.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        viewModel.handleItem(requireActivity, t);
                        HomeFragment.this.getHomeViewModel().onItemClick(bizAdapter, i, t);
                    }
                });
                Unit unit = Unit.INSTANCE;
                bizAdapter.register(itemClass, binder);
                return bizAdapter;
            }
        });
        this.jumpAdapter$delegate = LazyKt.lazy(new Function0<MultiTypeAdapter>() {
            @Override
            public final MultiTypeAdapter invoke() {
                MultiTypeAdapter jumpAdapter = new MultiTypeAdapter();
                Class itemClass = MenuJumpItem.class;
                ItemBinder binder = new JumpMenuDelegate();
                binder.setOnItemClickListener(new ItemBinder.OnItemClickListener<MenuJumpItem>() {
                    @Override
                    public void onItemClick(View view, int i, MenuJumpItem t) {
                        Intrinsics.checkNotNullParameter(view, "view");
                        Intrinsics.checkNotNullParameter(t, "t");
                        FragmentViewModel viewModel = HomeFragment.this.getViewModel();
                        FragmentActivity requireActivity = HomeFragment.this.requireActivity();
                        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity()");
                        viewModel.handleItem(requireActivity, t);
                        HomeFragment.this.getHomeViewModel().onItemClick(jumpAdapter, i, t);
                    }
                });
                Unit unit = Unit.INSTANCE;
                jumpAdapter.register(itemClass, binder);
                return jumpAdapter;
            }
        });
    }

    /**
     * Static helpers that let the callbacks reach instance members. Each refresh helper replaces
     * exactly one list from the same state.
     */
    public static final WifiSpeedFragmentHomeBinding getBindingOf(HomeFragment homeFragment) {
        return homeFragment.getBinding();
    }

    public static final HomeViewModel getHomeViewModelOf(HomeFragment homeFragment) {
        return homeFragment.getHomeViewModel();
    }

    public static final void refreshHome(HomeFragment homeFragment, ItemsState state) {
        homeFragment.setHomeItems(state);
    }

    public static final void refreshBiz(HomeFragment homeFragment, ItemsState state) {
        homeFragment.setBizItems(state);
    }

    public static final void refreshJump(HomeFragment homeFragment, ItemsState state) {
        homeFragment.setJumpItems(state);
    }

    public static final FragmentViewModel getViewModelOf(HomeFragment homeFragment) {
        return homeFragment.getViewModel();
    }

    public final MultiTypeAdapter getHomeAdapter() {
        return (MultiTypeAdapter) this.homeAdapter$delegate.getValue();
    }

    public final MultiTypeAdapter getBizAdapter() {
        return (MultiTypeAdapter) this.bizAdapter$delegate.getValue();
    }

    public final MultiTypeAdapter getJumpAdapter() {
        return (MultiTypeAdapter) this.jumpAdapter$delegate.getValue();
    }

    // 为首页、业务、跳转三个列表设置布局管理器
    @Override
    public void initViews() {
        RecyclerView recyclerView = getBinding().homeRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "mBinding.homeRecycler");
        // Three columns, so seven menu items fill three rows (3, 3, 1).
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        RecyclerView recyclerView2 = getBinding().bizRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView2, "mBinding.bizRecycler");
        recyclerView2.setLayoutManager(new LinearLayoutManager(getContext()));
        RecyclerView recyclerView3 = getBinding().jumpRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView3, "mBinding.jumpRecycler");
        recyclerView3.setLayoutManager(new LinearLayoutManager(getContext()));
    }

    // 设置首页网格列表的数据
    public final void setHomeItems(ItemsState state) {
        RecyclerView recyclerView = getBinding().homeRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "mBinding.homeRecycler");
        // The adapter is attached on the first data, not in initViews. After the view is
        // recreated, the new RecyclerView gets the same adapter instance back.
        if (recyclerView.getAdapter() == null) {
            RecyclerView recyclerView2 = getBinding().homeRecycler;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "mBinding.homeRecycler");
            recyclerView2.setAdapter(getHomeAdapter());
        }
        // Every update copies into a fresh list, so the adapter never holds the state's own list.
        // A null list becomes empty and clears the grid.
        List arrayList = new ArrayList<>();
        List<MenuItem> state2 = state.getHomeItems();
        if (state2 != null) {
            arrayList.addAll(state2);
        }
        getHomeAdapter().setItems(arrayList);
        // Rebinds every row, with no diffing or item animations.
        getHomeAdapter().notifyDataSetChanged();
    }

    // 设置业务列表的数据
    public final void setBizItems(ItemsState state) {
        RecyclerView recyclerView = getBinding().bizRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "mBinding.bizRecycler");
        if (recyclerView.getAdapter() == null) {
            RecyclerView recyclerView2 = getBinding().bizRecycler;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "mBinding.bizRecycler");
            recyclerView2.setAdapter(getBizAdapter());
        }
        List arrayList = new ArrayList<>();
        // Same copy rule and null-to-empty rule as the grid.
        List<MenuBusinessItem> state2 = state.getBizItems();
        if (state2 != null) {
            arrayList.addAll(state2);
        }
        getBizAdapter().setItems(arrayList);
        getBizAdapter().notifyDataSetChanged();
    }

    // 设置跳转列表的数据
    public final void setJumpItems(ItemsState state) {
        RecyclerView recyclerView = getBinding().jumpRecycler;
        Intrinsics.checkNotNullExpressionValue(recyclerView, "mBinding.jumpRecycler");
        if (recyclerView.getAdapter() == null) {
            RecyclerView recyclerView2 = getBinding().jumpRecycler;
            Intrinsics.checkNotNullExpressionValue(recyclerView2, "mBinding.jumpRecycler");
            recyclerView2.setAdapter(getJumpAdapter());
        }
        List arrayList = new ArrayList<>();
        // Same copy rule and null-to-empty rule as the grid.
        List<MenuJumpItem> state2 = state.getJumpItems();
        if (state2 != null) {
            arrayList.addAll(state2);
        }
        getJumpAdapter().setItems(arrayList);
        getJumpAdapter().notifyDataSetChanged();
    }

    @Override
    public void initData() {
        getHomeViewModel().loadItems();
    }

    @Override
    public void onViewCreated() {
        super.onViewCreated();
        //重新调整首页的高度
        addFragment(R.id.content_layout, new Function1<Integer, Unit>() {
            @Override
            public Unit invoke(Integer obj) {
                // Unboxes the reported height in pixels. A null value would throw here.
                setHeight(((Number) obj).intValue());
                return Unit.INSTANCE;
            }

            public final void setHeight(int height) {
                View view = HomeFragment.this.getBinding().emptyView;
                Intrinsics.checkNotNullExpressionValue(view, "mBinding.emptyView");
                ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
                // A changed height only takes effect once the params are set back, which requests
                // a new layout.
                layoutParams.height = height;
                View view2 = HomeFragment.this.getBinding().emptyView;
                Intrinsics.checkNotNullExpressionValue(view2, "mBinding.emptyView");
                view2.setLayoutParams(layoutParams);
                // 最小高度为 52dp 加上状态栏高度
                View view3 = HomeFragment.this.getBinding().emptyView;
                Intrinsics.checkNotNullExpressionValue(view3, "mBinding.emptyView");
                // Example: if dp2px gives 156px at density 3.0 and the status bar is 72px, the
                // minimum is 228px.
                int minHeight = DimenUtils.INSTANCE.dp2px(52.0F);
                Context context = HomeFragment.this.requireContext();
                Intrinsics.checkNotNullExpressionValue(context, "requireContext()");
                view3.setMinimumHeight(minHeight + BarUtils.getStatusBarHeight());
                FrameLayout frameLayout = HomeFragment.this.getBinding().contentLayout;
                Intrinsics.checkNotNullExpressionValue(frameLayout, "mBinding.contentLayout");
                ViewGroup.LayoutParams layoutParams2 = frameLayout.getLayoutParams();
                // The content container gets the same pixel height as the empty view.
                layoutParams2.height = height;
                FrameLayout frameLayout2 = HomeFragment.this.getBinding().contentLayout;
                Intrinsics.checkNotNullExpressionValue(frameLayout2, "mBinding.contentLayout");
                frameLayout2.setLayoutParams(layoutParams2);
            }
        });
        //获取到首页的数据并刷新UI
        getHomeViewModel().getItemsLiveData().observe(getViewLifecycleOwner(), new Observer<ItemsState>() {
            @Override
            public final void onChanged(ItemsState it) {
                HomeFragment homeFragment = HomeFragment.this;
                Intrinsics.checkNotNullExpressionValue(it, "it");
                refreshHome(homeFragment, it);
                refreshBiz(HomeFragment.this, it);
                refreshJump(HomeFragment.this, it);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("HomeFragment", "onResume: this" + this);
    }

    // 把顶部Fragment添加到指定容器，再把高度回调给调用方
    public void addFragment(int containerId, Function1<? super Integer, Unit> block) {
        Intrinsics.checkNotNullParameter(block, "block");
        FragmentManager childFragmentManager = getChildFragmentManager();
        Intrinsics.checkNotNullExpressionValue(childFragmentManager, "childFragmentManager");
        // Adds the HomeContentFragment once: after view re-creation the child manager still holds it.
        if (childFragmentManager.findFragmentById(containerId) == null) {
            childFragmentManager.beginTransaction().add(containerId, new HomeContentFragment()).commit();
        }
        // The height is a fixed 361dp, not measured from the added fragment, and it is reported
        // right after the add. Example: at density 3.0 that is 1083px.
        block.invoke(DimenUtils.INSTANCE.dp2px(361.0F));
    }

    @Override
    public int getLayoutId() {
        return R.layout.wifi_speed_fragment_home;
    }

    @Override
    public FragmentViewModel createViewModel() {
        // Also scoped to the activity, so other fragments in the same activity share this
        // instance.
        return (FragmentViewModel) new ViewModelProvider(requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(FragmentViewModel.class);
    }

    public final HomeViewModel getHomeViewModel() {
        return (HomeViewModel) this.homeViewModel$delegate.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Empties the view cache so that no references into the destroyed hierarchy are kept.
        clearFindViewCache();
    }

    @Override
    public void clearFindViewCache() {
        HashMap findViewCache = this._$_findViewCache;
        if (findViewCache != null) {
            findViewCache.clear();
        }
    }
}
