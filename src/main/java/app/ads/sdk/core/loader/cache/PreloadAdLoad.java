/*
 * Load that fills the cache: on a successful LOAD_END it stores its task in AdCacheManager and
 * reports true.
 */
package app.ads.sdk.core.loader.cache;

import app.ad.load.cache.BaseAdLoad;
import app.ads.base.support.config.data.entity.AdInfo;
import app.ads.sdk.core.model.AdState;

/**
 * Loads an ad ahead of time into the cache; it never takes a cached task itself.
 */
public final class PreloadAdLoad extends BaseAdLoad {

    public PreloadAdLoad(AdInfo info) {
        super(info);
    }

    @Override
    public void setAdStatus(AdState adStatus, String desc) {
        // Cached before finishing, so the next nextLoad sees the position filled.
        if (adStatus == AdState.LOAD_END && getAdLoader().getResult().isLoadSuccess()) {
            AdCacheManager.Companion.getInstance().putCachedTask(getAdLoader());
            finish(true);
        }
        // The base class still sees every state, so a failed load finishes with false. After
        // finish(true), finish's guard keeps a later SHOW_FAIL from reporting again.
        super.setAdStatus(adStatus, desc);
    }
}
