/*
 * Runs the ad loads of one strategy one at a time. enqueue adds a load and tries startLoad, and
 * the loading flag keeps a second load from starting while one is in flight. Each load gets a
 * listener that calls loadEnd, which clears the flag and starts the next queued load. When the
 * queue is empty and the result was true, loadEnd instead asks the cache manager for another load
 * for this strategy. loadAd either reuses a cached render task no older than 30 minutes and
 * replays its state, or creates a fresh render task for the ad's key.
 */
package app.ad.load.cache;

import com.vimedia.ad.common.ADRender;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.ads.base.support.config.data.entity.AdInfo;
import app.ad.base.common.log.AdLogger;
import app.ads.sdk.core.loader.cache.AdCacheManager;
import app.ads.sdk.core.loader.cache.PreloadAdLoad;
import app.ads.sdk.core.loader.render.AdRenderTask;
import app.ads.sdk.core.model.AdResult;
import app.ads.sdk.core.model.AdState;
import app.ads.sdk.core.util.AdLoadQueue;

/**
 * 单条策略加载管理
 */
public final class SingleAdLoader {

    public final String strategy;
    public final AdLoadQueue<AdLoad> loadQueue;
    /**
     * True from the moment a load is polled until its listener reports back through loadEnd.
     */
    public AtomicBoolean loading;

    public SingleAdLoader(String strategy) {
        Intrinsics.checkNotNullParameter(strategy, "strategy");
        this.strategy = strategy;
        loadQueue = new AdLoadQueue<>();
        loading = new AtomicBoolean(false);
    }

    public final void enqueue(AdLoad adLoad) {
        Intrinsics.checkNotNullParameter(adLoad, "iAdLoad");
        loadQueue.add(adLoad);
        // Passes false, so an enqueue never pulls extra loads from the cache manager when the
        // queue is empty.
        startLoad(false);
    }

    public final AdLoad pollLoad() {
        return loadQueue.poll();
    }

    public final void loadAd(AdLoad adLoad) {
        String itemKey = adLoad.getAdInfo().getKey();

        // The cached path and the fresh path share this listener, which feeds loadEnd.
        adLoad.setResultListener(new LoadEndListener());

        if (interceptLoadAd(adLoad)) {
            //缓存广告
            AdLogger.INSTANCE.log("SingleAdLoad", "loadAd: 缓存加载[" + strategy + "]");
            AdRenderTask cachedTask = adLoad.getAdLoader();
            AdResult cachedResult = cachedTask == null ? null : cachedTask.getResult();

            AdLogger.INSTANCE.log("SingleAdLoad", "loadAd: 缓存加载[" + cachedResult + "][" + (cachedResult == null ? null : Boolean.valueOf(cachedResult.isLoadSuccess())) + "][" + (cachedResult == null ? null : Boolean.valueOf(cachedResult.isLoadEnd())) + "]");

            AdLogger.INSTANCE.log("SingleAdLoad", "loadAd: 缓存加载[" + (cachedResult == null ? null : cachedResult.getDetail()) + "]");

            // The cached task's state is replayed in order: LOAD_SUCCESS first if it loaded
            // successfully, then LOAD_END if it has ended; a task that is neither sets no status
            // here.
            AdRenderTask successTask = adLoad.getAdLoader();
            if (successTask != null) {
                AdResult successResult = successTask.getResult();
                if (successResult != null && successResult.isLoadSuccess()) {
                    //加载成功
                    adLoad.setAdStatus(AdState.LOAD_SUCCESS, "");
                }
            }
            AdRenderTask endTask = adLoad.getAdLoader();
            if (endTask != null) {
                AdResult endResult = endTask.getResult();
                if (endResult != null && endResult.isLoadEnd()) {
                    //广告加载结束
                    adLoad.setAdStatus(AdState.LOAD_END, "");
                }
            }
        } else {
            //正常广告
            AdLogger.INSTANCE.log("SingleAdLoad", "loadAd: 正常加载[" + strategy + "]");
            // Fresh path: a new render for the ad key is wrapped in a task and stored on the load
            // before load() starts it.
            ADRender render = ADRender.create(itemKey);
            AdInfo data = adLoad.getAdInfo();
            Intrinsics.checkNotNullExpressionValue(render, "render");
            AdRenderTask renderTask = new AdRenderTask(data, render);
            adLoad.setAdLoader(renderTask);
            renderTask.load();
        }
    }

    /**
     * 拦截加载广告
     */
    public final boolean interceptLoadAd(AdLoad adLoad) {
        // PreloadAdLoad instances always skip the cache and take the fresh path.
        if (!(adLoad instanceof PreloadAdLoad)) {
            AdRenderTask cachedTask = AdCacheManager.Companion.getInstance().getCachedTask(adLoad.getAdInfo());
            if (cachedTask != null) {
                // 1800000 ms is 30 minutes; for example, a task cached 31 minutes ago is only
                // logged as expired, and the method returns false so the load goes the normal way.
                if (cachedTask.getCacheAge() > 1800000) {
                    AdLogger.INSTANCE.log("SingleAdLoad", "interceptLoadAd error: 缓存已过期[" + strategy + "]");
                } else {
                    // The cached task becomes this load's loader, which loadAd then reads back
                    // through getAdLoader.
                    adLoad.setAdLoader(cachedTask);
                    return true;
                }
            }
        }
        return false;
    }

    public final void startLoad(boolean isAutoLoad) {
        AdLoad polled;

        AdLogger.INSTANCE.log("SingleAdLoad", "startLoad: isAutoLoad:" + isAutoLoad + ", size:{" + loadQueue.size() + "}[" + strategy + "]");
        // While a load is in flight nothing is polled, and a newly queued item waits until loadEnd
        // runs.
        if (loading.get()) {
            AdLogger.INSTANCE.log("SingleAdLoad", "startLoad error: 正在加载中[" + strategy + "]");
            polled = null;
        } else {
            polled = pollLoad();
            if (polled == null) {
                //如果队列没有加载项且为自动加载，再从缓存管理获取
                if (isAutoLoad) {
                    polled = AdCacheManager.Companion.getInstance().nextLoad(strategy);
                }
            }
        }

        if (polled != null) {
            AdLogger.INSTANCE.log("SingleAdLoad", "startLoad: 开始加载[" + polled.getAdInfo().getKey() + "][" + strategy+"]["+ polled+"]");
            // The flag is set before loadAd, so a startLoad call made during the load finds it
            // true and polls nothing.
            loading.set(true);
            loadAd(polled);
        }
    }

    public final void removeLoad(AdLoad adLoad) {
        Intrinsics.checkNotNullParameter(adLoad, "iAdLoad");
        // This only affects loads still waiting in the queue; a load that has already been polled
        // keeps running.
        loadQueue.remove(adLoad);
    }

    public final void loadEnd(boolean isResult) {
        AdLogger.INSTANCE.log("SingleAdLoad", "loadEnd: isResult:" + isResult + "[" + strategy + "]");
        // Clearing the flag before startLoad lets the next queued load begin; isResult decides
        // whether an empty queue falls back to the cache manager.
        loading.set(false);
        startLoad(isResult);
    }

    private final class LoadEndListener extends Lambda<Unit> implements Function1<Boolean, Unit> {
        LoadEndListener() {
            super(1);
        }

        @Override
        public Unit invoke(Boolean bool) {
            // The Boolean is unboxed here, so a null result would throw instead of reaching
            // loadEnd.
            loadEnd(bool.booleanValue());
            return Unit.INSTANCE;
        }
    }
}
