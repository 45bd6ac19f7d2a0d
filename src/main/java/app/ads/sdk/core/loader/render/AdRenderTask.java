/*
 * Wraps one SDK ADRender: load and show are passed straight to it, and the SDK's callbacks come
 * back here to be turned into AdState events with a description. Load outcomes are recorded in the
 * task's AdResult and load time before the matching states go out, so a listener can read them
 * when it hears LOAD_END.
 */
package app.ads.sdk.core.loader.render;

import android.view.ViewGroup;

import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.ADParam;
import com.vimedia.ad.common.ADRender;

import app.ads.base.function.Consumer2;
import app.ads.base.support.config.data.entity.AdInfo;
import app.ads.sdk.core.model.AdResult;
import app.ads.sdk.core.model.AdState;
import app.sdk.ad.result.AdError;
import app.sdk.ad.result.OpenResult;

/**
 * Loads and shows one SDK render and turns what the SDK reports into AdStates for the load that
 * holds it now (a cached task passes from the preload to the load that shows it).
 */
public final class AdRenderTask implements ADManager.ADParamCallback {

    private final AdInfo info;
    private final ADRender render;
    private final AdResult result = new AdResult();
    /**
     * Replaced by setStateListener. Events that arrive with no listener are dropped, so states
     * fired before a load attaches are lost.
     */
    private Consumer2<AdState, String> stateListener;
    private long loadTime;

    public AdRenderTask(AdInfo info, ADRender render) {
        this.info = info;
        this.render = render;
    }

    public AdInfo getInfo() {
        return info;
    }

    public void setStateListener(Consumer2<AdState, String> listener) {
        this.stateListener = listener;
    }

    public void load() {
        render.load(this);
    }

    public void show(ViewGroup container) {
        render.show(container);
    }

    public void destroy() {
        render.destroy();
    }

    public AdResult getResult() {
        return result;
    }

    public long getLoadTime() {
        return loadTime;
    }

    /** How long ago the ad loaded. */
    public long getCacheAge() {
        // Before a successful load, loadTime is 0, so this returns the current epoch time.
        return System.currentTimeMillis() - loadTime;
    }

    private void state(AdState state, String desc) {
        if (stateListener != null) {
            stateListener.accept(state, desc);
        }
    }

    @Override
    public void onStatusChanged(ADParam param, int status) {
        // Only these statuses are mapped; any other status sends nothing.
        if (status == ADParam.STATUS_LOAD_SUCCESS) {
            loadTime = System.currentTimeMillis();
            result.end(true, "");
            state(AdState.LOAD_SUCCESS, "");
            // LOAD_SUCCESS always precedes LOAD_END; BaseAdLoad acts only on LOAD_END.
            state(AdState.LOAD_END, "");
        } else if (status == ADParam.STATUS_LOAD_FAIL || status == ADParam.STATUS_LOAD_UNKNOWN_ERROR) {
            AdError error = param.getError();
            // A missing error gives an empty description.
            String desc = error == null ? "" : error.getErrorMessage();
            result.end(false, desc);
            state(AdState.LOAD_FAIL, desc);
            state(AdState.LOAD_END, desc);
        } else if (status == ADParam.STATUS_REWARDED) {
            state(AdState.REWARD, "");
        } else if (status == ADParam.STATUS_CLOSED) {
            state(AdState.CLOSE, "");
        }
    }

    @Override
    public void onOpenResult(ADParam param, OpenResult openResult, AdError error) {
        if (openResult == OpenResult.SUCCESS) {
            state(AdState.SHOW_SUCCESS, "");
        } else {
            // Any open result other than SUCCESS counts as a failed show.
            state(AdState.SHOW_FAIL, error == null ? "" : error.getErrorMessage());
        }
    }

    @Override
    public void onClicked(ADParam param) {
        state(AdState.CLICK, "");
    }

    @Override
    public void onNativeLoaded(ADParam param) {
    }
}
