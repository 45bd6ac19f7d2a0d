/*
 * Checks the injection wiring for tab pages and pager screens. A component built by
 * AdLoader.builder() with a Context module, or by PagerComponent.builder() with a PagerModule,
 * injects one shared presenter, listener or callback into every target. Each builder throws
 * IllegalStateException when built without its module. A third test checks that PagerTabListener
 * turns a TabLayout selection into a ViewPager2 page change.
 */
package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.feed.base.ui.adapter.pager.TabPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.vellafen.vest.speedwifi.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AdPageWiringTest {

    @Test
    public void adLoaderGivesTabPagesOnePresenterAndListener() {
        // The second argument becomes the tag of the presenter's content, which is checked at the
        // end of the block.
        Context module = new Context(RuntimeEnvironment.getApplication(), "news");
        AdComponent component = AdLoader.builder().setContext(module).build();
        TabPage first = new TabPage();
        TabPage second = new TabPage();
        component.injectMembers(first);
        component.injectMembers(second);
        // Both pages get the same presenter from one component. The page's listener is the very
        // one the presenter holds, and by default it is a TabTracker.
        assertSame(first.getPresenter(), second.getPresenter());
        assertSame(first.getTabListener(), first.getPresenter().getListener());
        assertTrue(first.getTabListener() instanceof TabTracker);
        assertEquals("news", first.getPresenter().getContent().getTag());

        TabPage other = new TabPage();
        TabContract.TabListener own = new TabTracker("own");
        // A Config with its own listener replaces the default one. A new component also yields a
        // new presenter, so sharing holds only within one component.
        AdLoader.builder().setContext(module).setConfig(new Config(own)).build().injectMembers(other);
        assertSame(own, other.getTabListener());
        assertNotSame(first.getPresenter(), other.getPresenter());

        // build() without setContext is rejected, and setContext(null) fails right away with
        // NullPointerException, before build is reached.
        assertThrows(IllegalStateException.class, () -> AdLoader.builder().build());
        assertThrows(NullPointerException.class, () -> AdLoader.builder().setContext(null));
    }

    @Test
    public void pagerComponentSharesOneListenerAndCallback() {
        // The adapter titles are index 0 "hot" and index 1 "new"; the callback reports one of
        // these after a tab change.
        PagerModule module = new PagerModule("video", new TabPagerAdapter(Arrays.asList("hot", "new")));
        BasePagerComponent component = PagerComponent.builder().pagerModule(module).build();
        PagerScreen first = new PagerScreen();
        PagerScreen second = new PagerScreen();
        component.inject(first);
        component.inject(second);
        assertSame(first.getTabListener(), second.getTabListener());
        assertSame(first.getViewCallback(), second.getViewCallback());

        // Selecting index 1 through the first screen's listener sets the shared callback's title
        // to "new", which is then read through the second screen.
        first.getTabListener().onTabSelected(1);
        assertEquals("new", ((CallbackModule.PageCallback) second.getViewCallback()).getTitle());
        assertThrows(IllegalStateException.class, () -> PagerComponent.builder().build());
    }

    @Test
    public void selectingATabMovesThePager() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        ViewPager2 pager = new ViewPager2(activity);
        // Three full-size pages make index 2 a valid target for the pager.
        pager.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View view = new View(parent.getContext());
                view.setLayoutParams(new ViewGroup.LayoutParams(-1, -1));
                return new RecyclerView.ViewHolder(view) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 3;
            }
        });
        TabLayout tabs = new TabLayout(activity);
        tabs.addTab(tabs.newTab());
        tabs.addTab(tabs.newTab());
        tabs.addTab(tabs.newTab());
        // The listener is added after the three tabs exist, so selecting tab 2 is what must move
        // the pager to item 2.
        tabs.addOnTabSelectedListener(new PagerTabListener(pager));
        tabs.getTabAt(2).select();
        assertEquals(2, pager.getCurrentItem());
    }

    /**
     * Runs the code and passes only when the thrown type matches. The AssertionError for the
     * no-throw case is raised after the try, so the catch cannot swallow it.
     */
    private static void assertThrows(Class<? extends Throwable> type, Runnable run) {
        try {
            run.run();
        } catch (Throwable e) {
            assertTrue(e.toString(), type.isInstance(e));
            return;
        }
        throw new AssertionError("expected " + type.getSimpleName());
    }
}
