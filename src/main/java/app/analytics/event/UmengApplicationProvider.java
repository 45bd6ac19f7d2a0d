/*
 * Zero-argument function returning the Application held by AppContextHolder, used by UmengTracker
 * through LazyKt.lazy so the application is fetched on first context use.
 */
package app.analytics.event;

import android.app.Application;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import app.common.base.lib.runtime.holder.AppContextHolder;

public final class UmengApplicationProvider extends Lambda<Application> implements Function0<Application> {

    public static final UmengApplicationProvider INSTANCE = new UmengApplicationProvider();

    @Override
    public final Application invoke() {
        return AppContextHolder.INSTANCE.getApplication();
    }

    public UmengApplicationProvider() {
        super(0);
    }

}
