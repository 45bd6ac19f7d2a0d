/*
 * Contract for one ad load: it exposes the ad's info, holds the render task doing the load, takes
 * a result listener and receives status changes.
 */
package app.ad.load.cache;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.ads.base.support.config.data.entity.AdInfo;
import app.ads.sdk.core.loader.render.AdRenderTask;
import app.ads.sdk.core.model.AdState;

/**
 * 加载广告
 */
public interface AdLoad {
    AdInfo getAdInfo();

    AdRenderTask getAdLoader();

    void setAdLoader(AdRenderTask task);

    void setResultListener(Function1<? super Boolean, Unit> listener);

    void setAdStatus(AdState adStatus, String desc);
}
