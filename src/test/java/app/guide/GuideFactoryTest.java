/*
 * Checks the guide overlays built by GuideFactory around a 200 by 100 button placed at left 100,
 * top 300 in the activity content. shownMask idles the looper and takes the last child of the
 * content, where the shown mask sits on top. tap sends a down and up pair at one point. The tests
 * follow the listener calls, the highlight bounds padded by 8 dp, which taps close the overlay,
 * and GuideFactory's fibonacci.
 */
package app.guide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.fragment.app.FragmentActivity;

import com.app.feature.poster.R;
import com.app.widget.guide.Guide;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GuideFactoryTest {
    /**
     * Listener calls in the order they happen; the tests compare the list's toString as a whole.
     */
    private final List<Object> events = new ArrayList<>();
    private FragmentActivity activity;
    private ViewGroup content;
    private Button target;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        content = activity.findViewById(android.R.id.content);
        target = new Button(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(200, 100);
        params.leftMargin = 100;
        params.topMargin = 300;
        content.addView(target, params);
        // Runs the layout pass so the button has its position before a guide is built.
        ShadowLooper.idleMainLooper();
    }

    private Guide.MaskView shownMask() {
        ShadowLooper.idleMainLooper();
        return (Guide.MaskView) content.getChildAt(content.getChildCount() - 1);
    }

    private static void tap(View view, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // Down and up share one timestamp and go straight to the view's dispatchTouchEvent, so the
        // mask alone handles the pair.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
    }

    @Test
    public void guideHighlightsTargetRunsItsListenersAndClosesOnHighlightClick() {
        Guide guide = GuideFactory.INSTANCE.createGuide(activity, target,
                v -> events.add("click"), v -> events.add("dismiss"), v -> events.add("action"),
                shown -> events.add("shown " + shown), gone -> events.add("gone " + gone));
        Guide.MaskView mask = shownMask();
        assertEquals("[shown true]", events.toString());
        // The highlight padding is 8 dp, converted to pixels with the display density.
        float pad = 8 * activity.getResources().getDisplayMetrics().density;
        // Left edge is 100 minus the padding; bottom edge is top 300 plus height 100 plus the
        // padding.
        assertEquals(100 - pad, mask.getHighlight().left, 0.5f);
        assertEquals(300 + 100 + pad, mask.getHighlight().bottom, 0.5f);

        // A tap at 10,10 falls outside the highlight: it runs the dismiss listener, but the mask
        // stays on top.
        tap(mask, 10, 10);
        mask.findViewById(R.id.poster_guide_action_tv).performClick();
        assertEquals("[shown true, dismiss, action]", events.toString());
        assertSame(mask, content.getChildAt(content.getChildCount() - 1));

        // 200,350 lies inside the highlight (x from 100 to 300, y from 300 to 400). The tap runs
        // click, removes the mask and reports gone true, leaving the button as the last child.
        tap(mask, 200, 350);
        assertEquals("[shown true, dismiss, action, click, gone true]", events.toString());
        assertSame(target, content.getChildAt(content.getChildCount() - 1));
        // Dismissing a guide that is already gone adds no event.
        guide.dismiss();
        assertEquals(5, events.size());
    }

    @Test
    public void simpleGuideShowsItsImageAboveAndClosesOnOutsideTap() {
        GuideFactory.INSTANCE.createSimpleGuide(activity, target, v -> events.add("click"),
                shown -> events.add("shown " + shown), gone -> events.add("gone " + gone));
        Guide.MaskView mask = shownMask();
        // The mask's first child holds only the image. Its bottom is at or above the highlight's
        // top, so the image sits above the target.
        View image = ((ViewGroup) mask.getChildAt(0)).getChildAt(0);
        assertEquals(1, ((ViewGroup) mask.getChildAt(0)).getChildCount());
        assertTrue(((View) image.getParent()).getBottom() <= mask.getHighlight().top + 0.5f);

        // In the simple guide an outside tap closes the overlay at once, unlike the full guide.
        tap(mask, 10, 10);
        assertEquals("[shown true, gone true]", events.toString());
        assertSame(target, content.getChildAt(content.getChildCount() - 1));
    }

    @Test
    public void fibonacciGivesTheNthNumber() {
        // fibonacci(0) is 0 and fibonacci(1) is 1, and each later value is the sum of the two
        // before it, up to fibonacci(10) = 55.
        int[] expected = {0, 1, 1, 2, 3, 5, 8, 13, 21, 34, 55};
        for (int n = 0; n < expected.length; n++) {
            assertEquals(expected[n], GuideFactory.INSTANCE.fibonacci(n));
        }
    }
}
