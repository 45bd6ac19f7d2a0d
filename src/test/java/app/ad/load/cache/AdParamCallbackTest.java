/*
 * Checks that the shared ad status callback logs every status the ad SDK reports under the "Ads"
 * tag. For an unknown position it expects a loading line and a failure line with the SDK's code
 * and description. For the "video" position it expects the type, strategy, platform and id, and
 * then a success line.
 */
package app.ad.load.cache;

import static org.junit.Assert.assertTrue;

import com.vimedia.ad.common.ADRender;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

import app.feature.common.lib.ads.AdLoader;

@RunWith(RobolectricTestRunner.class)
public class AdParamCallbackTest {

    private static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Ads")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void logsTheStatusesTheSdkReports() {
        // The façade hands the shared callback to the SDK.
        AdLoader.INSTANCE.getClass();
        ADRender.create("no_such_position").load(null);
        assertTrue(logged("onStatusChanged: 广告:no_such_position 类型:null"));
        assertTrue(logged(" 加载中[0] "));
        assertTrue(logged(" 加载失败[1] [code:-1 desc:position not in the ad config ]"));
        ADRender.create("video").load(null);
        assertTrue(logged("广告:video 类型:video 策略:video 平台:standin id:video@"));
        assertTrue(logged(" 加载成功[2] "));
    }
}
