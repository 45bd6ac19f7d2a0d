/*
 * Initialises app-wide libraries when the process starts. The context holder, MMKV storage and
 * ARouter come first. Then SdkManager gets an AppCoreDelegate and its version code, runs postInit,
 * and requests config.
 */
package com.vellafen.vest.speedwifi;

import android.app.Application;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;

import app.common.base.lib.runtime.holder.AppContextHolder;
import app.sdk.core.boot.SdkManager;

/** Sets up what the screens need before the first one opens. */
public class App extends Application {

    @Override
    public void onCreate() {
        super.onCreate();
        AppContextHolder.INSTANCE.init(this);
        MMKV.initialize(this);
        ARouter.init(this);
        AppCoreDelegate delegate = new AppCoreDelegate(this);
        SdkManager.INSTANCE.preInit(this, delegate, delegate.getCodeVersion());
        SdkManager.INSTANCE.postInit();
        SdkManager.INSTANCE.requestConfig();
    }
}
