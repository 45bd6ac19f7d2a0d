/*
 * Tests SingleAdLoader's queue with positions from the SDK's ad config. They check that one load
 * runs at a time, that a show load reuses a preloaded task while a preload never does, that a
 * cached task older than half an hour is loaded again, and that a failed load still ends so the
 * next load runs. Every load built by showLoad appends to the shared states list, so each test
 * reads the states of all its show loads in order.
 */
package app.ad.load.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.vimedia.ad.common.ADManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.base.support.config.data.entity.AdInfo;
import app.ads.base.support.config.data.entity.AdItem;
import app.ads.base.support.config.store.AdConfigStore;
import app.ads.sdk.core.loader.cache.AdCacheManager;
import app.ads.sdk.core.loader.cache.PreloadAdLoad;
import app.ads.sdk.core.loader.render.AdRenderTask;
import app.ads.sdk.core.model.AdState;

@RunWith(RobolectricTestRunner.class)
public class SingleAdLoaderTest {

    private final List<AdState> states = new ArrayList<>();
    private AdInfo loadMsg;

    @Before
    public void setUp() {
        ADManager.getInstance().init(RuntimeEnvironment.getApplication());
        loadMsg = AdConfigStore.Companion.getInstance().getAdInfo("load_msg");
    }

    private CacheAdLoad showLoad(AdInfo info) {
        // A null container is enough, because these tests never call show.
        return new CacheAdLoad(new AdItem(null), info, (state, desc) -> states.add(state));
    }

    @Test
    public void loadsOneAtATimeAndReusesTheCachedTask() {
        SingleAdLoader loader = new SingleAdLoader("msg");
        PreloadAdLoad first = new PreloadAdLoad(loadMsg);
        loader.enqueue(first);
        // The auto load after it preloaded the strategy's other positions.
        AdCacheManager cache = AdCacheManager.Companion.getInstance();
        assertNotNull(cache.getCachedTask(AdConfigStore.Companion.getInstance().getAdInfo("weather_msg")));
        // A preload never takes the cached task.
        PreloadAdLoad second = new PreloadAdLoad(loadMsg);
        loader.enqueue(second);
        assertNotSame(first.getAdLoader(), second.getAdLoader());

        // An unshown load keeps the loader busy, so the next one waits in the queue.
        CacheAdLoad shown = showLoad(loadMsg);
        CacheAdLoad waiting = showLoad(AdConfigStore.Companion.getInstance().getAdInfo("game_qldh"));
        loader.enqueue(shown);
        loader.enqueue(waiting);
        // The show load of the same position takes the second preload's task instead of loading
        // anew, and reports success and end from that task.
        assertSame(second.getAdLoader(), shown.getAdLoader());
        assertEquals(Arrays.asList(AdState.LOAD_SUCCESS, AdState.LOAD_END), states);
        // Still queued: it receives a loader only once the loader is free.
        assertNull(waiting.getAdLoader());
        // Finishing the shown load frees the loader, which starts the waiting load at once.
        shown.finish(true);
        assertNotNull(waiting.getAdLoader());
    }

    @Test
    public void aCachedTaskOlderThanHalfAnHourIsNotReused() throws Exception {
        SingleAdLoader loader = new SingleAdLoader("video");
        AdInfo video = AdConfigStore.Companion.getInstance().getAdInfo("video");
        PreloadAdLoad preload = new PreloadAdLoad(video);
        loader.enqueue(preload);
        Field loadTime = AdRenderTask.class.getDeclaredField("loadTime");
        loadTime.setAccessible(true);
        // Backdates the task's private loadTime by 1800001 ms, one millisecond past 30 minutes.
        loadTime.setLong(preload.getAdLoader(), System.currentTimeMillis() - 1800001L);
        CacheAdLoad load = showLoad(video);
        loader.enqueue(load);
        // The expired task is passed over and a fresh one loads. Only the show load adds states,
        // because the preload was built without this listener.
        assertNotSame(preload.getAdLoader(), load.getAdLoader());
        assertEquals(Arrays.asList(AdState.LOAD_SUCCESS, AdState.LOAD_END), states);
    }

    @Test
    public void aFailedLoadEndsAndTheNextOneRuns() {
        SingleAdLoader loader = new SingleAdLoader("none");
        // This position is missing from the config, so its load fails. Its LOAD_END is what lets
        // the next load, of load_msg, run and succeed.
        CacheAdLoad unknown = showLoad(new AdInfo("not_in_config", "msg", "none", 0L));
        CacheAdLoad next = showLoad(loadMsg);
        loader.enqueue(unknown);
        loader.enqueue(next);
        assertEquals(Arrays.asList(AdState.LOAD_FAIL, AdState.LOAD_END, AdState.LOAD_SUCCESS, AdState.LOAD_END), states);
    }
}
