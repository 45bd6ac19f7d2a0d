/*
 * Base of one ad load, owning the position info, the render task that does the SDK work, the
 * container to show into and the cache expiry. setAdLoader routes the task's states into
 * setAdStatus, so a task handed from one load to another reports to its latest holder. finish is
 * guarded by a flag, so the result listener fires at most once even when several failures arrive.
 */
package app.ad.load.cache;

import android.view.ViewGroup;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ads.base.support.config.data.entity.AdInfo;
import app.ads.sdk.core.loader.render.AdRenderTask;
import app.ads.sdk.core.model.AdState;

/**
 * One ad load: holds its position, its render task and the container it shows in. A failed load
 * or show finishes at once with false; a subclass finishes a successful one when its work is done.
 * finish hands the result to the loader's result listener once.
 */
public abstract class BaseAdLoad implements AdLoad {

    private final AdInfo adInfo;
    private AdRenderTask adLoader;
    private Function1<? super Boolean, Unit> resultListener;
    private ViewGroup content;
    private long expireTime;
    private boolean shown;
    private boolean finished;

    public BaseAdLoad(AdInfo adInfo) {
        this.adInfo = adInfo;
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }

    @Override
    public AdRenderTask getAdLoader() {
        return adLoader;
    }

    /** The task now reports its states to this load. */
    @Override
    public void setAdLoader(AdRenderTask task) {
        adLoader = task;
        task.setStateListener(this::setAdStatus);
    }

    @Override
    public void setResultListener(Function1<? super Boolean, Unit> listener) {
        resultListener = listener;
    }

    @Override
    public void setAdStatus(AdState adStatus, String desc) {
        // && binds tighter than ||, so this reads SHOW_FAIL or (LOAD_END and a failed load).
        // adLoader is set here because only setAdLoader installs this callback.
        if (adStatus == AdState.SHOW_FAIL
                || adStatus == AdState.LOAD_END && !adLoader.getResult().isLoadSuccess()) {
            finish(false);
        }
    }

    public final void finish(boolean result) {
        // A second finish, for example a SHOW_FAIL after a failed LOAD_END, returns here without
        // calling the listener.
        if (finished) {
            return;
        }
        finished = true;
        if (resultListener != null) {
            resultListener.invoke(result);
        }
    }

    public long getLoadTime() {
        // 0 while no task is set.
        return adLoader == null ? 0L : adLoader.getLoadTime();
    }

    public void updateCacheTime(long loadTime, long cacheTime) {
        // Example: loadTime 1000 and cacheTime 30000 give an expiry of 31000, on the same clock as
        // loadTime.
        expireTime = loadTime + cacheTime;
    }

    /** Until when the loaded ad may be shown. */
    public long getExpireTime() {
        return expireTime;
    }

    public void attach(ViewGroup content) {
        this.content = content;
    }

    public ViewGroup getContent() {
        return content;
    }

    /** Shows the loaded ad in the attached container. */
    public void show() {
        adLoader.show(content);
    }

    public void markShown() {
        shown = true;
    }

    public boolean isShown() {
        return shown;
    }

    public void destroy() {
        // After destroy, a later finish still sets the flag but reaches no listener.
        content = null;
        resultListener = null;
    }
}
