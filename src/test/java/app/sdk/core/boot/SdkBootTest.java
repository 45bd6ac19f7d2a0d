/*
 * Robolectric tests for the shared SdkManager singleton. One test boots the app by setting up
 * MainActivity, then checks the SDK's identity fields, activity tracking and local config
 * fallback. The other checks how saveVersion keeps the first boot time while replacing the code
 * version. Both use SdkManager.INSTANCE, so counts are measured against a baseline rather than
 * assumed to start at zero.
 */
package app.sdk.core.boot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.vellafen.vest.speedwifi.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import app.sdk.core.config.ConfigState;

@RunWith(RobolectricTestRunner.class)
public class SdkBootTest {

    @Test
    public void appStartBootsTheSdkAndTracksActivities() {
        SdkManager sdk = SdkManager.INSTANCE;
        // The singleton can still hold activities from earlier tests in the same process, so the
        // count is taken as a baseline.
        int before = sdk.getActivityTracker().activityCount();
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();

        assertTrue(sdk.isInitialized());
        assertEquals("com.vellafen.vest.speedwifi", sdk.getPackageName());
        assertEquals("default", sdk.getChannel());
        assertEquals("1.0", sdk.getAppVersion());
        // setup() runs the activity through create, start and resume, so exactly one activity is
        // added to the baseline.
        assertEquals(before + 1, sdk.getActivityTracker().activityCount());
        assertSame(controller.get(), sdk.getAppTracker().topActivity());
        assertTrue(sdk.getAppTracker().isInForeground());
        // The config request finds no remote config, so the local ConfigAD.xml is the app callback.
        assertEquals("plaque", sdk.getAppCallback().getAdConfig().getPositions().get("jkzs_plaque"));
        // The channel ad config request ends in ERROR here, and the two flags below are checked in
        // that state.
        assertEquals(ConfigState.ERROR, sdk.getChannelAdConfig().getState());
        assertFalse(sdk.isPromEnabled());
        assertFalse(sdk.isHongBaoDisabled());

        // Taking the activity all the way to destroy must remove it from the tracker, which brings
        // the count back to the baseline.
        controller.pause().stop().destroy();
        assertEquals(before, sdk.getActivityTracker().activityCount());
    }

    @Test
    public void theFirstBootTimeStaysAndTheCodeVersionFollows() {
        Application app = RuntimeEnvironment.getApplication();
        SdkManager sdk = SdkManager.INSTANCE;
        sdk.saveVersion(app, "7");
        long first = sdk.getBootTime().blockingGet();
        // Only a value above 1000 passes, which rules out an unset or zero time.
        assertTrue(first > 1000L);
        assertEquals("7", sdk.getCodeVersion());
        sdk.saveVersion(app, "8");
        // A second save with a new code version leaves the first recorded boot time untouched,
        // while the code version moves to "8".
        assertEquals(first, (long) sdk.getBootTime().blockingGet());
        assertEquals("8", sdk.getCodeVersion());
        // Distinct keys mean writing one value cannot overwrite the other.
        assertNotEquals(sdk.getBootTimeKey(), sdk.getCodeVersionKey());
    }
}
