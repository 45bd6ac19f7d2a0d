/*
 * Checks that reported events reach MobclickAgent with the device params merged in and are logged
 * under the "event" tag, and that the caller's params override the device ones. Also checks that
 * ToutiaoTracker starts AppLog only when the manifest meta-data holds HEADLINE_APPID.
 * MobclickAgent.sent and AppLog.started are static fields read directly, so each check reads the
 * latest entry or resets the field first.
 */
package app.analytics.event;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.os.Bundle;

import androidx.collection.ArrayMap;

import com.bytedance.applog.AppLog;
import com.umeng.analytics.MobclickAgent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.Map;

import app.face.effect.store.AnalyticsTracker;
import app.feature.phrase.game.store.AnalyticsEvents;
import app.sdk.core.boot.EventReporter;

@RunWith(RobolectricTestRunner.class)
public class EventsTest {

    /**
     * Returns the most recent sent event; it throws if nothing has been sent yet.
     */
    private static MobclickAgent.Event last() {
        return MobclickAgent.sent.get(MobclickAgent.sent.size() - 1);
    }

    @Test
    public void eventsReachUmengWithTheDeviceParamsAndTheLog() {
        Application app = RuntimeEnvironment.getApplication();
        // Reporting through the feature store attaches the model and prjid device params as
        // attributes of the sent event.
        AnalyticsEvents.INSTANCE.reportLotteryShow();
        assertEquals("lottery_show", last().id);
        assertEquals(Build.MODEL, last().attributes.get("model"));
        assertEquals(app.getPackageName(), last().attributes.get("prjid"));
        assertTrue(ShadowLog.getLogsForTag("event").stream().anyMatch(l -> l.msg.equals("ev: lottery_show")));

        AnalyticsTracker.INSTANCE.trackAged50Click();
        assertEquals("Z_aged_50_click", last().id);

        // The caller's values win over the device params.
        Map<String, String> params = new ArrayMap<>();
        params.put("model", "mine");
        // Only model is given, so brand still comes from the device params.
        EventReporter.report("Z_wallpaper_tab_click", params);
        assertEquals("mine", last().attributes.get("model"));
        assertEquals(Build.BRAND, last().attributes.get("brand"));
    }

    @Test
    public void toutiaoStartsAppLogOnlyWithTheManifestAppId() {
        Application app = RuntimeEnvironment.getApplication();
        // Cleared so the null check below reflects this call rather than an earlier one.
        AppLog.started = null;
        new ToutiaoTracker().initAppLog();
        assertNull(AppLog.started);
        assertTrue(ShadowLog.getLogsForTag("Logger").stream().anyMatch(l -> l.msg.contains("no appid")));

        // Edits the app's package info in place; metaData can be null when the manifest declares
        // none.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        if (info.applicationInfo.metaData == null) {
            info.applicationInfo.metaData = new Bundle();
        }
        info.applicationInfo.metaData.putInt("HEADLINE_APPID", 246810);
        new ToutiaoTracker().initAppLog();
        // The int meta-data value 246810 becomes the string aid, and the channel is "default".
        assertEquals("246810", AppLog.started.getAid());
        assertEquals("default", AppLog.started.getChannel());
    }
}
