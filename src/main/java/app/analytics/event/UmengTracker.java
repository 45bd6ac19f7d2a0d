/*
 * Reports events to Umeng's MobclickAgent and attaches the DeviceParams map to each one when that
 * map is non-empty. Events that carry parameters get a merged copy of device and caller entries,
 * and the copy is discarded after sending. Events without parameters go through trackEvent. The
 * Application used as context is obtained lazily through UmengApplicationProvider.
 */
package app.analytics.event;

import android.app.Application;
import android.content.Context;

import androidx.collection.ArrayMap;
import androidx.collection.SimpleArrayMap;

import com.umeng.analytics.MobclickAgent;

import java.util.Map;

import kotlin.Lazy;
import kotlin.LazyKt;

import app.sdk.core.track.EventTracker;

public final class UmengTracker implements EventTracker {
    public final Lazy<Application> contextDelegate = LazyKt.lazy(UmengApplicationProvider.INSTANCE);

    @Override
    public void logEvent(String event, Map<String, String> params) {
        // An empty map is handled as a plain event, so it still goes out with the device params
        // through trackEvent.
        if (params.isEmpty()) {
            logEvent(event);
        } else {
            validateEvent(event);
            Map<String, String> deviceParams = DeviceParams.INSTANCE.getDeviceParams();

            // 有设备参数时合并到临时表中上报，上报后清空临时表（调用方的表不动）
            Map<String, String> eventParams = params;
            if (deviceParams != null && !deviceParams.isEmpty()) {
                // Capacity 8 fits the seven device keys; the map grows as caller entries are
                // added.
                ArrayMap<String, String> merged = new ArrayMap<>(8);
                merged.putAll(deviceParams);
                // Caller entries are put last and so win on a key clash, e.g. a caller "model"
                // replaces Build.MODEL.
                merged.putAll(params);
                eventParams = merged;
            }

            MobclickAgent.onEvent(getContext(), event, eventParams);

            // The identity check protects the caller's map: if it is itself an ArrayMap and no
            // merge happened, eventParams equals params and nothing is cleared.
            SimpleArrayMap<String, String> arrayMap = (ArrayMap<String, String>) (eventParams instanceof ArrayMap && eventParams != params ? eventParams : null);
            if (arrayMap != null) {
                arrayMap.clear();
            }

        }
    }

    @Override
    public void logEvent(String event) {
        this.validateEvent(event);
        this.trackEvent(event);
    }


    public final String validateEvent(String event) {
        CharSequence chars = event;
        boolean isEmpty;
        if (chars.length() == 0) {
            isEmpty = true;
        } else {
            isEmpty = false;
        }

        return event;
    }

    /**
     * Uses the plain two-argument onEvent when DeviceParams has nothing, such as after a failed
     * build.
     */
    public final void trackEvent(String event) {
        Map<String, String> deviceParams = DeviceParams.INSTANCE.getDeviceParams();

             if(deviceParams==null||deviceParams.isEmpty()){
            MobclickAgent.onEvent(getContext(), event);
        }else {
            MobclickAgent.onEvent(getContext(), event,deviceParams);
        }

    }

    /**
     * The first call resolves the lazy delegate through UmengApplicationProvider.
     */
    public final Context getContext() {
        return this.contextDelegate.getValue();
    }



}
