/*
 * Process-wide cache of loaded render tasks, keyed by position key, plus a chooser of the next
 * position to preload. PreloadAdLoad puts tasks in, a load takes each one out once, and nextLoad
 * walks a strategy's positions in config order.
 */
package app.ads.sdk.core.loader.cache;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.ad.load.cache.AdLoad;
import app.ads.base.support.config.data.entity.AdInfo;
import app.ads.base.support.config.store.AdConfigStore;
import app.ads.sdk.core.loader.render.AdRenderTask;

/**
 * Keeps one loaded task per position for the next load of that position, and names the next
 * position of a strategy to preload.
 */
public final class AdCacheManager {

    public static final Companion Companion = new Companion();

    private static final AdCacheManager instance = new AdCacheManager();

    private final Map<String, AdRenderTask> tasks = new ConcurrentHashMap<>();

    public void putCachedTask(AdRenderTask task) {
        // A second task for the same position replaces the first, which is then no longer
        // reachable from here.
        tasks.put(task.getInfo().getKey(), task);
    }

    /** Takes the cached task of this position, if any. */
    public AdRenderTask getCachedTask(AdInfo info) {
        // remove makes the take one-shot: a second call for the same position gets null until a
        // new task is put.
        return tasks.remove(info.getKey());
    }

    /** A preload for the first position of the strategy with nothing cached, or null. */
    public AdLoad nextLoad(String strategy) {
        for (AdInfo info : AdConfigStore.Companion.getInstance().getAdInfos(strategy)) {
            if (!tasks.containsKey(info.getKey())) {
                return new PreloadAdLoad(info);
            }
        }
        return null;
    }

    public static final class Companion {
        public AdCacheManager getInstance() {
            return instance;
        }
    }
}
