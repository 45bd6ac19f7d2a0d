/*
 * Wraps a one-argument function as a view click listener, so a click invokes it with the WifiInfo
 * captured at construction.
 */
package app.wifi.menu;

import android.view.View;

import kotlin.jvm.functions.Function1;

import app.wifi.data.model.entity.WifiInfo;

/**
 * ReportDialog设置的回调
 */
public final class BlockClickListener implements View.OnClickListener {
    public final Function1 block;
    public final WifiInfo wifiInfo;

    @Override
    public final void onClick(View view) {
        // The function's return value is discarded.
        block.invoke(wifiInfo);
    }

    public BlockClickListener(Function1 block, WifiInfo wifiInfo) {
        this.block = block;
        this.wifiInfo = wifiInfo;
    }
}
