package app.wifi.menu.dialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;

import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.app.common.recycler.BaseItemBinder;
import com.app.common.util.ToastUtils;
import com.app.core.data.bean.WifiInfo;
import com.app.ext.view.ViewClicks;
import com.app.tools.wifi.R;
import com.app.tools.wifi.bean.MenuItem;
import com.app.tools.wifi.databinding.WifiDialogMenuBinding;
import com.app.tools.wifi.menu.adapter.MenuItemAdapter;
import com.app.tools.wifi.menu.viewmodel.WifiMenuViewModel;
import com.app.tools.wifi.menu.viewmodel.WifiMenuViewModelFactory;
import com.app.tools.wifi.statistics.event.MenuStatistics;
import com.drakeet.multitype.MultiTypeAdapter;
import com.frame.android.ui.dialog.BaseDialog;
import com.frame.android.ui.support.layout.LayoutIds;
import com.frame.android.ui.support.store.DataHolder;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Reflection;

/**
 * 描述: Wi-Fi菜单弹窗
 */
public final class WifiMenuDialog extends BaseDialog {
    public static final Companion Companion = new Companion(null);

    public HashMap viewCache;
    public WifiDialogMenuBinding mBinding;
    public WifiInfo wifiInfo;
    public final Lazy viewModelLazy = LazyKt.lazy(new Function0<WifiMenuViewModel>() {
        @Override
        public final WifiMenuViewModel invoke() {
            // Scoped to the host activity rather than the dialog, so the ViewModel is shared with
            // the activity and outlives this dialog.
            return new ViewModelProvider(WifiMenuDialog.this.requireActivity(), new WifiMenuViewModelFactory()).get(WifiMenuViewModel.class);
        }
    });
    public final Lazy adapterLazy = LazyKt.lazy(new Function0<MultiTypeAdapter>() {
        @Override
        public final MultiTypeAdapter invoke() {
            // Bit mask 7 leaves all three leading constructor arguments at their defaults.
            MultiTypeAdapter menuAdapter = new MultiTypeAdapter(null, 0, null, 7, null);
            MenuItemAdapter menuItemAdapter = new MenuItemAdapter();
            menuItemAdapter.setOnItemClickListener(new BaseItemBinder.OnItemClickListener<MenuItem>() {
                @Override
                public void onItemClick(View view, int position, MenuItem menuItem) {
                    WifiInfo info = WifiMenuDialog.this.getWifiInfo();
                    if (info == null) {
                        ToastUtils.showToast("WiFi信息异常");
                        return;
                    }
                    // The dialog stays open unless the ViewModel reports the item as handled;
                    // state loss is allowed because a click can arrive after the state is saved.
                    if (WifiMenuDialog.viewModelOf(WifiMenuDialog.this).handleMenuItem(WifiMenuDialog.this.requireActivity(), menuItem, info)) {
                        WifiMenuDialog.this.dismissAllowingStateLoss();
                    }
                }
            });
            menuAdapter.register(Reflection.getOrCreateKotlinClass(MenuItem.class), menuItemAdapter);
            return menuAdapter;
        }
    });

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // This is logged before the info check, so it also counts a dialog that dismisses itself
        // at once.
        MenuStatistics.onMenuShow();
        // WifiInfo 由 Companion.newInstance() 通过 DataHolder 传入
        DataHolder.Companion holder = DataHolder.Companion;
        holder.getInstance();
        // The key must match the one written in Companion.newInstance; anything that is not a
        // WifiInfo, including a missing entry, is treated as null.
        Object value = holder.getInstance().get("wifi_info");
        WifiInfo info = (WifiInfo) (!(value instanceof WifiInfo) ? null : value);
        this.wifiInfo = info;
        // Without Wi-Fi info the dialog closes before the binding, the grid or the menu list is
        // set up, so it never shows an empty menu.
        if (info == null) {
            dismissAllowingStateLoss();
            return;
        }
        this.mBinding.setWifiInfo(info);
        // Four columns: the four disconnected items fill one row, and the seven connected items
        // fill two rows (4 + 3).
        GridLayoutManager manager = new GridLayoutManager(getContext(), 4);
        RecyclerView recyclerView = this.mBinding.menuRecycler;
        recyclerView.setLayoutManager(manager);
        Button cancelButton = this.mBinding.menuCancelTv;
        ViewClicks.setClickListener(cancelButton, new Function1<View, Unit>() {
            @Override
            public Unit invoke(View it) {
                MenuStatistics.onMenuCancel();
                WifiMenuDialog.this.dismiss();
                return Unit.INSTANCE;
            }
        });
        loadMenuItems();
    }

    @Override
    public void applyWindowAnimations(Window window) {
        super.applyWindowAnimations(window);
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
        clearViewCache();
    }

    @Override
    public int getGravity() {
        // 80 is Gravity.BOTTOM, which matches the bottom-to-top window animation.
        return 80;
    }

    @Override
    public int getLayoutId() {
        return LayoutIds.instance.getDialogLayout();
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

    public final void loadMenuItems() {
        ArrayList arrayList = new ArrayList();
        WifiInfo info = this.wifiInfo;
        // A missing info is handled like a disconnected network, giving the shorter four-item
        // menu.
        if (info == null || !info.isConnected()) {
            // Mask 6 leaves the second and third arguments at their defaults, so the 0L and false
            // given here are not used.
            arrayList.add(new MenuItem(1008, 0L, false, 6, null));
            arrayList.add(new MenuItem(1002, 0L, false, 6, null));
            arrayList.add(new MenuItem(1005, 0L, false, 6, null));
            arrayList.add(new MenuItem(1006, 0L, false, 6, null));
        } else {
            arrayList.add(new MenuItem(1000, 0L, false, 6, null));
            arrayList.add(new MenuItem(1002, 0L, false, 6, null));
            arrayList.add(new MenuItem(1003, 0L, false, 6, null));
            arrayList.add(new MenuItem(1004, 0L, false, 6, null));
            arrayList.add(new MenuItem(1005, 0L, false, 6, null));
            arrayList.add(new MenuItem(1006, 0L, false, 6, null));
            arrayList.add(new MenuItem(1007, 0L, false, 6, null));
        }
        setMenuItems(arrayList);
    }

    /**
     * Needs mBinding, so it must run after createBindingView.
     */
    public final void setMenuItems(List<? extends MenuItem> list) {
        RecyclerView menuRecycler = this.mBinding.menuRecycler;
        // The adapter is attached only once; later calls just replace its items and refresh the
        // whole list.
        if (menuRecycler.getAdapter() == null) {
            RecyclerView recyclerView = this.mBinding.menuRecycler;
            recyclerView.setAdapter(getMenuAdapter());
        }
        getMenuAdapter().setItems(list);
        getMenuAdapter().notifyDataSetChanged();
    }

    public static final WifiMenuViewModel viewModelOf(WifiMenuDialog wifiMenuDialog) {
        return wifiMenuDialog.getViewModel();
    }

    public static final class Companion {
        public Companion() {
        }

        /**
         * The info is passed through DataHolder rather than fragment arguments and is read back in
         * onActivityCreated.
         */
        public final WifiMenuDialog newInstance(WifiInfo wifiInfo) {
            DataHolder.Companion.getInstance().put("wifi_info", wifiInfo);
            return new WifiMenuDialog();
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }
}
