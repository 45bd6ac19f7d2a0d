/*
 * Function applied to an ARouter Postcard before navigation, attaching the captured WifiInfo as a
 * Parcelable extra so the destination can read it.
 */
package app.wifi.menu;

import com.alibaba.android.arouter.facade.Postcard;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.wifi.data.model.entity.WifiInfo;

public final class WifiDetailArgs extends Lambda implements Function1 {
	public final WifiInfo wifiInfo;

	public final void putWifiInfo(Postcard postcard) {
		Intrinsics.checkNotNullParameter(postcard, "it");
		// A receiver gets the parcel back only under this same wifi_info key.
		postcard.withParcelable("wifi_info", this.wifiInfo);
	}

	@Override
	public Object invoke(Object postcard) {
		this.putWifiInfo((Postcard) postcard);
		return Unit.INSTANCE;
	}

	public WifiDetailArgs(WifiInfo wifiInfo) {
		super(1);
		this.wifiInfo = wifiInfo;
	}
}
