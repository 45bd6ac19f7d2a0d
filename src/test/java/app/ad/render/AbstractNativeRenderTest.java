/*
 * Tests AbstractNativeRender through a minimal subclass. The subclass returns a two-field
 * renderer, counts native clicks and keeps the views it is asked to render. Showing in one
 * container builds the ad view once and reuses it on a second show. A click on a rendered view
 * reaches both the container's listener and onNativeClicked. A second container gets its own view,
 * whose clicks reach only that container.
 */
package app.ad.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import adconfig.model.AdConfig;

import app.ad.base.common.view.data.AdViewRenderer;
import app.ad.core.nativead.container.AdContainer;

@RunWith(RobolectricTestRunner.class)
public class AbstractNativeRenderTest {

    static final class Render extends AbstractNativeRender {
        int clicks;
        List<? extends View> views;

        @Override
        public AdViewRenderer createNativeRender(Context context, AdConfig config) {
            return new AdViewRenderer("title", "desc");
        }

        @Override
        public void onNativeClicked() {
            clicks++;
        }

        @Override
        public String getPlacementId() {
            return "p1";
        }

        @Override
        public void renderViews(ViewGroup frameLayout, List<? extends View> data) {
            views = data;
        }
    }

    @Test
    public void buildsTheViewOnceReportsClicksAndGivesANewContainerItsOwnView() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        AdContainer first = new AdContainer(context, new AdConfig());
        int[] containerClicks = new int[1];
        first.setOnClickListener(v -> containerClicks[0]++);
        Render render = new Render();
        render.showNativeAd(first, null);
        View ad = first.getChildAt(0);
        // The renderer names two fields, and two views come back to be rendered.
        assertEquals(2, render.views.size());

        render.views.get(0).performClick();
        assertEquals(1, containerClicks[0]);
        assertEquals(1, render.clicks);

        render.showNativeAd(first, null);
        // The same child at index 0 shows that the second call reused the view instead of adding
        // or replacing one.
        assertSame(ad, first.getChildAt(0));

        // Another container gets a view of its own, whose clicks are its own.
        AdContainer second = new AdContainer(context, new AdConfig());
        int[] secondClicks = new int[1];
        second.setOnClickListener(v -> secondClicks[0]++);
        render.showNativeAd(second, null);
        assertNotSame(ad, second.getChildAt(0));
        assertSame(ad, first.getChildAt(0));
        // views now holds the second container's views, because renderViews keeps only the latest
        // list.
        render.views.get(0).performClick();
        assertEquals(1, secondClicks[0]);
        // The first container's count stays at 1, so clicks are not shared between containers.
        assertEquals(1, containerClicks[0]);
    }
}
