/*
 * Ad load for one configured ad item that passes every status change to a callback supplied by the
 * caller before reacting to it. On LOAD_END it refreshes the cache time from the load time and the
 * cache time the store configures for the ad's key; on SHOW_SUCCESS it finishes with true.
 * activate attaches the item's content and registers this load with the registry; destroy tears
 * down the render task and the base state, then unregisters.
 */
package app.ad.load.cache;

import kotlin.jvm.internal.Intrinsics;

import app.ads.base.function.Consumer2;
import app.ads.base.support.config.data.entity.AdInfo;
import app.ads.base.support.config.data.entity.AdItem;
import app.ads.base.support.config.store.AdConfigStore;
import app.ads.sdk.core.loader.manager.AdLoadRegistry;
import app.ads.sdk.core.loader.render.AdRenderTask;
import app.ads.sdk.core.model.AdState;

public final class CacheAdLoad extends BaseAdLoad {

    public final AdItem adItem;
    public final AdInfo adInfo;
    public final Consumer2<AdState, String> statusCallback;

    public CacheAdLoad(AdItem item, AdInfo data, Consumer2<AdState, String> statusCallback) {
        super(data);
        Intrinsics.checkNotNullParameter(item, "item");
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(statusCallback, "consumer2");

        adItem = item;
        adInfo = data;
        this.statusCallback = statusCallback;
    }

    @Override
    public void setAdStatus(AdState adStatus, String desc) {
        Intrinsics.checkNotNullParameter(adStatus, "adStatus");
        Intrinsics.checkNotNullParameter(desc, "desc");

        super.setAdStatus(adStatus, desc);

        // The callback sees each status, including those the switch ignores, after the base class
        // has recorded it.
        statusCallback.accept(adStatus, desc);
        switch (adStatus) {
            case LOAD_END:
                handleLoadEnd();
                break;
            case SHOW_SUCCESS:
                // Marked as shown before finish.
                markShown();
                finish(true);
                break;
            default:
                break;
        }
    }

    private final void handleLoadEnd() {
        // The cache lifetime is looked up per ad key, so ads with different keys can expire at
        // different times.
        updateCacheTime(getLoadTime(), AdConfigStore.Companion.getInstance().getCacheTime(getAdInfo().getKey()));
    }

    @Override
    public void destroy() {
        AdRenderTask adLoader = getAdLoader();
        if (adLoader != null) {
            adLoader.destroy();
        }

        super.destroy();
        // Unregistering comes last, after the render task and the base state are torn down.
        AdLoadRegistry.getInstance().unregister(this);
    }

    public final void activate() {
        // Content is attached before registering, so a registered load already has its item's
        // content.
        attach(adItem.getContent());
        AdLoadRegistry.getInstance().register(this);
    }

    @Override
    public AdInfo getAdInfo() {
        return adInfo;
    }
}
