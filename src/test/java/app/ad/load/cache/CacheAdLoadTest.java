/*
 * Follows one CacheAdLoad through its whole life on the SDK initialised with the test application.
 * Activating registers it in AdLoadRegistry and exposes the item's container. Loading
 * "weather_msg" sets an expiry half an hour after the load time. Showing reports a true result and
 * puts one ad view into the container. Destroying unregisters the load and empties the container.
 */
package app.ad.load.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.FrameLayout;

import com.vimedia.ad.common.ADManager;
import com.vimedia.ad.common.ADRender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import kotlin.Unit;

import app.ads.base.support.config.data.entity.AdInfo;
import app.ads.base.support.config.data.entity.AdItem;
import app.ads.base.support.config.store.AdConfigStore;
import app.ads.sdk.core.loader.manager.AdLoadRegistry;
import app.ads.sdk.core.loader.render.AdRenderTask;
import app.ads.sdk.core.model.AdState;

@RunWith(RobolectricTestRunner.class)
public class CacheAdLoadTest {

    @Test
    public void callsBackCachesUntilTheConfiguredTimeAndFinishesWhenShown() {
        ADManager.getInstance().init(RuntimeEnvironment.getApplication());
        AdInfo info = AdConfigStore.Companion.getInstance().getAdInfo("weather_msg");
        FrameLayout container = new FrameLayout(RuntimeEnvironment.getApplication());
        List<AdState> states = new ArrayList<>();
        List<Boolean> results = new ArrayList<>();
        // The state listener records every AdState in order, and the later assertion checks that
        // list against load success, load end and show success.
        CacheAdLoad load = new CacheAdLoad(new AdItem(container), info, (state, desc) -> states.add(state));
        load.setResultListener(result -> {
            results.add(result);
            return Unit.INSTANCE;
        });
        load.activate();
        assertTrue(AdLoadRegistry.getInstance().contains(load));
        assertSame(container, load.getContent());

        load.setAdLoader(new AdRenderTask(info, ADRender.create("weather_msg")));
        load.getAdLoader().load();
        // 1800000 ms is 30 minutes after the load time. Loading alone fires no result yet.
        assertEquals(load.getLoadTime() + 1800000L, load.getExpireTime());
        assertFalse(load.isShown());
        assertTrue(results.isEmpty());

        load.show();
        assertTrue(load.isShown());
        // The result listener fires exactly once, with true, and only after show.
        assertEquals(Arrays.asList(true), results);
        assertEquals(Arrays.asList(AdState.LOAD_SUCCESS, AdState.LOAD_END, AdState.SHOW_SUCCESS), states);
        assertEquals(1, container.getChildCount());

        load.destroy();
        assertFalse(AdLoadRegistry.getInstance().contains(load));
        assertNull(load.getContent());
        assertEquals(0, container.getChildCount());
    }
}
