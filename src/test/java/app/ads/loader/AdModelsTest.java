/*
 * Checks the ad-feed model layer. TabTracker sends ad and tab callbacks into EventReporter, and
 * AdParamsLoader's two streams are checked for how many items they emit and on which thread.
 * FeedItem's derived fields are checked after Gson fills its short-keyed raw fields, and AdItem's
 * defaults are pinned. Events land in one static list through a recording EventTracker, so a test
 * that reads the list installs the recorder and clears the list first.
 */
package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.ads.loader.util.DateFormatter;
import app.sdk.core.boot.EventReporter;
import app.sdk.core.track.EventTracker;
import io.reactivex.rxjava3.core.Observable;

@RunWith(RobolectricTestRunner.class)
public class AdModelsTest {

    /**
     * Static because the recorder is static; it is shared by every test and is cleared by the test
     * that reads it.
     */
    private static final List<String> EVENTS = new ArrayList<>();

    private static final EventTracker RECORDER = new EventTracker() {
        @Override
        public void logEvent(String event, Map<String, String> params) {
            // Appending the map's toString lets the expected string be built the same way, from
            // the event name plus StatParams.from(ad).
            EVENTS.add(event + params);
        }

        @Override
        public void logEvent(String event) {
            EVENTS.add(event);
        }
    };

    @Test
    public void tabTrackerReportsAdAndTabEvents() {
        // Routes EventReporter into EVENTS; the clear that follows drops anything left over from
        // earlier tests.
        EventReporter.install(RECORDER);
        EVENTS.clear();
        AdItem ad = new AdItem("x");
        ad.setPosition(4);
        TabTracker tracker = new TabTracker("tag");
        tracker.onAdShown(ad);
        tracker.onAdClicked(ad);
        tracker.onPlayLater();
        tracker.onCategorySelected("sports");
        tracker.onTabSelected();
        // onTabSelected adds nothing to the list. Ad events carry the StatParams map, while the
        // play-later and category events carry no params.
        assertEquals(Arrays.asList(
                "feed_ad_show" + StatParams.from(ad), "feed_ad_click" + StatParams.from(ad),
                "feed_play_later", "feed_category_select"), EVENTS);
        // The position of 4 set above comes back as the string "4", and the button entry equals
        // the ad's default button text.
        assertEquals("4", StatParams.from(ad).get("position"));
        assertEquals("ad3", StatParams.from(ad).get("button"));
    }

    @Test
    public void paramsLoadEmitsOneCostOnIoAndUpdateCompletesEmpty() {
        // A one-slot array lets the lambda record the name of the thread that emits.
        String[] thread = new String[1];
        List<Long> costs = AdParamsLoader.INSTANCE.loadParams()
                .doOnNext(cost -> thread[0] = Thread.currentThread().getName())
                .toList().blockingGet();
        assertEquals(1, costs.size());
        // RxCachedThreadScheduler is the name prefix of RxJava's io() threads, so the single cost
        // is emitted on the io scheduler.
        assertEquals(true, thread[0].startsWith("RxCachedThreadScheduler"));
        // updateParams completes without emitting anything.
        assertEquals(Collections.emptyList(), AdParamsLoader.INSTANCE.updateParams().toList().blockingGet());
    }

    @Test
    public void feedItemSplitsTagsAndFormatsTheDate() {
        // Gson fills the short keys: i holds the '|'-separated tags, p holds the time in seconds
        // as a string, and c holds the category.
        FeedItem item = new Gson().fromJson("{\"i\":\"a|b|c\",\"p\":\"1700000000\",\"c\":\"news\"}", FeedItem.class);
        // The tags and formatted date are read only after this call derives them from the raw
        // fields.
        item.initDerived();
        assertEquals(Arrays.asList("a", "b", "c"), item.getTags());
        // p = 1700000000 seconds is multiplied by 1000 to give 1700000000000 ms, and that value is
        // formatted.
        assertEquals(DateFormatter.format(new java.util.Date(1700000000000L)), item.getFormattedDate());
        assertEquals("news", item.getCategory());

        // A missing i leaves the tags null, and a p that is not a number gives an empty date
        // instead of throwing.
        FeedItem bad = new Gson().fromJson("{\"p\":\"soon\"}", FeedItem.class);
        bad.initDerived();
        assertEquals(null, bad.getTags());
        assertEquals("", bad.getFormattedDate());
    }

    @Test
    public void adItemKeepsTheRawTitleInItsRequest() {
        AdItem item = new AdItem("slot");
        // The constructor argument stays as the request's title, while the item's own title starts
        // empty.
        assertEquals("slot", item.getRequest().getTitle());
        assertEquals("", item.getTitle());
        assertEquals("ad3", item.getButtonText());
        assertEquals(0, item.getViewBinders().size());
        item.setPosition(7);
        assertEquals(7, item.getPosition());
    }
}
