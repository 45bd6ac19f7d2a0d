/*
 * Checks AdLoader's feed and reward-video paths by the sequence of AdStatus values each sends to a
 * listener. A feed ad is added to its container and reports show, click and close. A second load
 * of a position comes from the cache and is removed when the activity is destroyed. Unknown
 * positions report ERROR, and a failed show does not block the next ad. Statuses reach a per-test
 * list through hear.
 */
package app.feature.common.lib.ads;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import app.ads.sdk.core.loader.callback.status.AdStatus;
import com.vellafen.vest.speedwifi.MainActivity;

import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class AdLoaderTest {

    private final List<AdStatus> heard = new ArrayList<>();

    /**
     * Returns Unit so that a method reference fits the Kotlin function type the loader takes.
     */
    private Unit hear(AdStatus status) {
        heard.add(status);
        return Unit.INSTANCE;
    }

    @Test
    public void feedAdShowsInTheContainerAndReportsClickAndClose() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        FrameLayout container = new FrameLayout(controller.get());
        AdLoader.INSTANCE.loadFeedAd("load_msg", container, controller.get(), this::hear);
        // The show is reported before loadFeedAd returns, with no looper idling, so loading and
        // showing finish inside the call.
        assertEquals(Arrays.asList(AdStatus.SHOW_SUCCESS), heard);
        assertEquals(1, container.getChildCount());

        ViewGroup ad = (ViewGroup) container.getChildAt(0);
        // Clicking the ad reports CLICK; clicking its second child reports CLOSE and removes the
        // ad from the container.
        ad.performClick();
        ad.getChildAt(1).performClick();
        assertEquals(Arrays.asList(AdStatus.SHOW_SUCCESS, AdStatus.CLICK, AdStatus.CLOSE), heard);
        assertEquals(0, container.getChildCount());

        // A second ad of the position comes from the cache and leaves with its screen.
        AdLoader.INSTANCE.loadFeedAd("load_msg", container, controller.get(), null);
        // A null listener is accepted, and the ad is still added.
        assertEquals(1, container.getChildCount());
        controller.destroy();
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void unknownPositionReportsError() {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // An unknown feed position and an empty video position each report exactly one ERROR.
        AdLoader.INSTANCE.loadFeedAd("no_such_ad", new FrameLayout(activity), activity, this::hear);
        AdLoader.INSTANCE.showRewardVideo("", activity.getSupportFragmentManager(), this::hear);
        assertEquals(Arrays.asList(AdStatus.ERROR, AdStatus.ERROR), heard);
    }

    @Test
    public void failedShowFreesTheStrategyForTheNextAd() {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // A feed position played as a video has no container: the show fails.
        AdLoader.INSTANCE.showRewardVideo("load_msg", activity.getSupportFragmentManager(), this::hear);
        FrameLayout box = new FrameLayout(activity);
        // The next feed ad still shows after the failed video, so the failure left nothing behind
        // that blocks a later ad.
        AdLoader.INSTANCE.loadFeedAd("weather_msg", box, activity, this::hear);
        assertEquals(Arrays.asList(AdStatus.ERROR, AdStatus.SHOW_SUCCESS), heard);
        assertEquals(1, box.getChildCount());
    }

    @Test
    public void rewardVideoReportsShowRewardAndClose() {
        FragmentActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        AdLoader.INSTANCE.showRewardVideo("video", activity.getSupportFragmentManager(), this::hear);
        // Two back-to-back plays each report the full SHOW_SUCCESS, REWARD, CLOSE run, so the
        // first play does not block the second.
        AdLoader.INSTANCE.showRewardVideo("video", activity.getSupportFragmentManager(), this::hear);
        assertEquals(Arrays.asList(AdStatus.SHOW_SUCCESS, AdStatus.REWARD, AdStatus.CLOSE,
                AdStatus.SHOW_SUCCESS, AdStatus.REWARD, AdStatus.CLOSE), heard);
    }
}
