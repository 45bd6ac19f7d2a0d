/*
 * Shows a bottom-anchored dialog with a four-column grid of actions for one Wi-Fi network.
 * Companion.newInstance puts the WifiInfo into MemoryStore under "wifi_info" and then builds the
 * dialog. onActivityCreated reads that entry back and dismisses the dialog if it is absent.
 * Otherwise it binds the info to the layout, wires the cancel button and fills the grid, with a
 * list that depends on whether the network is connected. A tapped item goes with the info to the
 * activity-scoped view model, and the dialog closes only when handleMenuItem returns true.
 */
package app.wifi.menu.dialog;

import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.base.lib.core.dialog.ResultDialogFragment;
import app.base.lib.core.store.memory.MemoryStore;
import app.feature.common.lib.helper.ToastHelper;
import app.scenes.base.adapter.binder.ItemBinder;
import app.sdk.core.boot.EventReporter;
import app.wifi.data.model.entity.WifiInfo;
import com.app.tools.wifi.R;
import com.app.tools.wifi.bean.MenuItem;
import com.app.tools.wifi.databinding.WifiDialogMenuBinding;
import com.app.tools.wifi.menu.adapter.MenuItemAdapter;
import com.app.tools.wifi.menu.viewmodel.WifiMenuViewModel;
import com.drakeet.multitype.MultiTypeAdapter;
import com.kit.android.view.ViewClicks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * 描述: Wi-Fi菜单弹窗
 */
public final class WifiMenuDialog extends ResultDialogFragment {
    /**
     * The single shared factory instance, through which callers create the dialog with
     * newInstance.
     */
    public static final Companion Companion = new Companion(null);

    /**
     * Nothing here fills this map, so clearViewCache checks for null before clearing it.
     */
    public HashMap viewCache;
    /**
     * Set in createBindingView; onActivityCreated and setMenuItems read it without a null check,
     * so view creation must come first.
     */
    public WifiDialogMenuBinding mBinding;
    public WifiInfo wifiInfo;
    /**
     * The ViewModelProvider is keyed on the host activity, so every fragment of that activity gets
     * the same view model; it is built on the first getViewModel call, which needs the dialog to
     * be attached.
     */
    public final Lazy viewModelLazy = LazyKt.lazy(new Function0<WifiMenuViewModel>() {
        @Override
        public final WifiMenuViewModel invoke() {
            return new ViewModelProvider(WifiMenuDialog.this.requireActivity(), new ViewModelProvider.NewInstanceFactory()).get(WifiMenuViewModel.class);
        }
    });
    /**
     * Built once on first use, so repeated setMenuItems calls reuse the same adapter and the same
     * click listener.
     */
    public final Lazy adapterLazy = LazyKt.lazy(new Function0<MultiTypeAdapter>() {
        @Override
        public final MultiTypeAdapter invoke() {
            MultiTypeAdapter menuAdapter = new MultiTypeAdapter();
            MenuItemAdapter menuItemAdapter = new MenuItemAdapter();
            menuItemAdapter.setOnItemClickListener(new ItemBinder.OnItemClickListener<MenuItem>() {
                @Override
                public void onItemClick(View view, int position, MenuItem menuItem) {
                    // The info is re-read at click time; if it is null, a toast is shown and no
                    // action runs.
                    WifiInfo info = WifiMenuDialog.this.getWifiInfo();
                    if (info == null) {
                        ToastHelper.show("WiFi信息异常");
                        return;
                    }
                    // When handleMenuItem returns false, the dialog stays open for another choice.
                    if (WifiMenuDialog.this.getViewModel().handleMenuItem(WifiMenuDialog.this.requireActivity(), menuItem, info)) {
                        WifiMenuDialog.this.dismissAllowingStateLoss();
                    }
                }
            });
            // Maps the MenuItem class to MenuItemAdapter, so every MenuItem in the list is drawn
            // and clicked through it.
            menuAdapter.register(MenuItem.class, menuItemAdapter);
            return menuAdapter;
        }
    });

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        EventReporter.report("wifi_menu_show");
        // WifiInfo 由 Companion.newInstance() 通过 MemoryStore 传入
        // The key must match the one written in Companion.newInstance; anything that is not a
        // WifiInfo, including a missing entry, is treated as null.
        Object value = MemoryStore.Companion.getInstance().get("wifi_info");
        WifiInfo info = (WifiInfo) (!(value instanceof WifiInfo) ? null : value);
        this.wifiInfo = info;
        // Returning here means the binding, cancel button and grid are never set up for a dialog
        // without info.
        if (info == null) {
            dismissAllowingStateLoss();
            return;
        }
        this.mBinding.setWifiInfo(info);
        // With four columns, the seven connected items fill one row of four and one of three, and
        // the four other items fill a single row.
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        RecyclerView recyclerView = this.mBinding.menuRecycler;
        recyclerView.setLayoutManager(manager);
        Button cancelButton = this.mBinding.menuCancelTv;
        ViewClicks.setClickListener(cancelButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                // The cancel event is reported before the dialog is dismissed.
                EventReporter.report("wifi_menu_cancel");
                WifiMenuDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        });
        loadMenuItems();
    }

    @Override
    public void applyWindowAnimations(Window window) {
        super.applyWindowAnimations(window);
        // Set after the base call, so this style replaces any animation the base class applied.
        window.setWindowAnimations(R.style.WifiDialogBottom2Top);
    }

    public final WifiMenuViewModel getViewModel() {
        return (WifiMenuViewModel) this.viewModelLazy.getValue();
    }

    public final WifiInfo getWifiInfo() {
        return this.wifiInfo;
    }

    public final MultiTypeAdapter getMenuAdapter() {
        return (MultiTypeAdapter) this.adapterLazy.getValue();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after the base teardown, so no cached view entries outlive the destroyed view.
        clearViewCache();
    }

    @Override
    public int getGravity() {
        // The bottom matches the bottom-to-top window animation.
        return Gravity.BOTTOM;
    }

    @Override
    public int getLayoutId() {
        return R.layout.wifi_dialog_menu;
    }

    @Override
    public void clearViewCache() {
        HashMap hashMap = this.viewCache;
        if (hashMap != null) {
            hashMap.clear();
        }
    }

    @Override
    public ViewDataBinding createBindingView(LayoutInflater inflater, ViewGroup container) {
        WifiDialogMenuBinding inflate = WifiDialogMenuBinding.inflate(inflater, container, false);
        this.mBinding = inflate;
        return inflate;
    }

    /**
     * A missing or disconnected network gets four items and a connected one gets seven; the items
     * 1002, 1005 and 1006 appear in both lists.
     */
    public final void loadMenuItems() {
        ArrayList items = new ArrayList();
        WifiInfo info = this.wifiInfo;
        if (info == null || !info.isConnected()) {
            items.add(new MenuItem(1008));
            items.add(new MenuItem(1002));
            items.add(new MenuItem(1005));
            items.add(new MenuItem(1006));
        } else {
            items.add(new MenuItem(1000));
            items.add(new MenuItem(1002));
            items.add(new MenuItem(1003));
            items.add(new MenuItem(1004));
            items.add(new MenuItem(1005));
            items.add(new MenuItem(1006));
            items.add(new MenuItem(1007));
        }
        setMenuItems(items);
    }

    public final void setMenuItems(List<? extends MenuItem> list) {
        RecyclerView menuRecycler = this.mBinding.menuRecycler;
        // The adapter is attached only on the first call; later calls only swap the item list.
        if (menuRecycler.getAdapter() == null) {
            menuRecycler.setAdapter(getMenuAdapter());
        }
        getMenuAdapter().setItems(list);
        // The whole list is replaced at once, so the full grid is redrawn rather than single
        // items.
        getMenuAdapter().notifyDataSetChanged();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The info is passed through MemoryStore rather than fragment arguments and is read back in
         * onActivityCreated.
         */
        public final WifiMenuDialog newInstance(WifiInfo wifiInfo) {
            // The entry is written before the fragment exists, so a later newInstance call
            // replaces it for any dialog that has not yet read it.
            MemoryStore.Companion.getInstance().put("wifi_info", wifiInfo);
            return new WifiMenuDialog();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
