/*
 * Checks that DeviceParams builds its map of device fields once and returns that same map even
 * after clearCache, and that formatCount shows counts in thousands.
 */
package app.analytics.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.os.Build;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class DeviceParamsTest {

    @Test
    public void deviceParamsAreBuiltOnceAndCountsShownInThousands() {
        DeviceParams params = DeviceParams.INSTANCE;
        Map<String, String> map = params.getDeviceParams();
        assertEquals(Build.BRAND, map.get("brand"));
        assertEquals(String.valueOf(Build.VERSION.SDK_INT), map.get("sysVer"));
        assertEquals(RuntimeEnvironment.getApplication().getPackageName(), map.get("prjid"));
        // No live wallpaper of this app is set.
        assertEquals("none", map.get("wall"));
        // After clearCache the very same map instance comes back, with its wall entry unchanged.
        params.clearCache();
        assertSame(map, params.getDeviceParams());
        assertEquals("none", map.get("wall"));

        // Counts are shown divided by 1000: 500 gives "0.50" with two decimals, 1500 gives "1.5",
        // and 0 stays "0".
        assertEquals("0", params.formatCount(0));
        assertEquals("0.50", params.formatCount(500));
        assertEquals("1.5", params.formatCount(1500));
    }
}
