/*
 * Initializes the AppLog SDK with an app id read from the manifest meta-data, getting the
 * Application lazily through ToutiaoApplicationProvider. AppLog is only initialized when
 * initAppLog is called. Both logEvent overloads do nothing, so events routed to this tracker are
 * not reported.
 */
package app.analytics.event;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.bytedance.applog.AppLog;
import com.bytedance.applog.InitConfig;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.common.base.lib.util.log.Logger;
import app.sdk.core.track.EventTracker;

public final class ToutiaoTracker implements EventTracker {
    /**
     * Resolved on the first getContext call; the default Kotlin lazy mode synchronizes that first
     * call.
     */
    public final Lazy<Application> contextDelegate = LazyKt.lazy(ToutiaoApplicationProvider.INSTANCE);

    public final Context getContext() {
        return this.contextDelegate.getValue();
    }

    /**
     * 读取清单中的 HEADLINE_APPID 并初始化 AppLog
     */
    public void initAppLog() {
        // Without manifest meta-data, metaData is null and the exception is caught below.
        try {
            ApplicationInfo applicationInfo = this.getContext().getPackageManager().getApplicationInfo(this.getContext().getPackageName(), PackageManager.GET_META_DATA);
            // The default 0 also marks a missing key, so an id of 0 is treated as absent.
            int appId = applicationInfo.metaData.getInt("HEADLINE_APPID", 0);
            if (appId!=0) {
                // The numeric id is passed as its decimal string, with "default" as the second
                // argument.
                InitConfig config = new InitConfig("" + appId, "default");
                config.setUriConfig(0);
                config.setEnablePlay(true);
                AppLog.setEnableLog(true);
                AppLog.init(this.getContext(), config);
            } else {
                Logger.error("ToutiaoTJ init error, no appid");
            }
        } catch (Exception e) {
            // Any failure, including the package not being found, is only printed, and AppLog
            // stays uninitialized.
            e.printStackTrace();
        }
    }

    @Override
    public void logEvent(String event, Map<String, String> params) {
    }

    @Override
    public void logEvent(String ev) {
    }

}
