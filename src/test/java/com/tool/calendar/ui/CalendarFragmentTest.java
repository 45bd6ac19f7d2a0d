/*
 * Tests the calendar home fragment inside ContainerActivity: today's header, the lunar, luck and
 * knowledge cards loaded from a CalendarDataServer, the date and constellation pickers, refresh,
 * the news cover and the routes its buttons open. setUp starts the server, publishes its address
 * in the calendar.server property and resets the shared CalendarLiveData to today's date and no
 * constellation. open() routes to the fragment and keeps the controller, so tearDown can destroy
 * the activity before the server stops. Loads finish off the main thread, so assertions wait with
 * await, which polls while draining the main looper.
 */
package com.tool.calendar.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.almanac.core.data.CalendarLiveData;
import com.almanac.core.data.DateInfo;
import com.almanac.server.CalendarDataServer;
import com.calendar.module.R;
import com.tool.calendar.widget.PullCoverLayout;
import com.vellafen.vest.speedwifi.ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Field;
import java.util.Arrays;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

import app.wifi.router.core.SceneRouter;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w400dp-h2000dp")
public class CalendarFragmentTest {
    /**
     * The route path is also the tag the container gives the fragment, which open() uses to find
     * it.
     */
    private static final String ROUTE = "/calendar/home/fragment";
    private CalendarDataServer server;
    /**
     * Set only by open(); JUnit makes a new instance per test, so it is null in tests that never
     * open the screen.
     */
    private ActivityController<ContainerActivity> controller;
    private ContainerActivity activity;

    @Before
    public void setUp() throws Exception {
        server = new CalendarDataServer();
        // start() returns the address that the property must hold.
        System.setProperty("calendar.server", server.start());
        // CalendarLiveData is a singleton, so its values outlive a test; without this reset, a
        // date picked in one test would be shown by the next.
        CalendarLiveData.INSTANCE.dateLiveData().setValue(DateInfo.from(Calendar.getInstance()));
        CalendarLiveData.INSTANCE.constellationLiveData().setValue(null);
    }

    @After
    public void tearDown() {
        // Guarded because controller is null unless this test called open().
        if (controller != null) controller.destroy();
        server.stop();
        System.clearProperty("calendar.server");
    }

    private CalendarFragment open() {
        Application app = RuntimeEnvironment.getApplication();
        SceneRouter.openInContainer(app, SceneRouter.CONTAINER, ROUTE);
        // Built from the started intent so the container receives the route extra; setup() resumes
        // it, which attaches the fragment.
        controller = Robolectric.buildActivity(ContainerActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        activity = controller.get();
        // Returns null if the container added no fragment under the route tag.
        return (CalendarFragment) activity.getSupportFragmentManager().findFragmentByTag(ROUTE);
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Polls every 20 ms for up to 5 s of wall time, idling the main looper on each pass so results
     * posted from other threads reach the views; the failing assertTrue ends a stuck wait with
     * "timed out" instead of hanging.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (long end = System.currentTimeMillis() + 5000; !done.getAsBoolean(); Thread.sleep(20)) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            ShadowLooper.idleMainLooper();
        }
    }

    /**
     * A load counts as done only when the lunar, luck and knowledge cards all have text.
     */
    private void awaitCards() throws InterruptedException {
        await(() -> !text(R.id.yellow_lunar_tv).isEmpty() && !text(R.id.luck_summary_tv).isEmpty()
                && !text(R.id.knowledge_title_tv).isEmpty());
    }

    @Test
    public void showsTodayAndItsCardsFromTheDataServer() throws Exception {
        open();
        awaitCards();
        // The latest dialog is the knowledge loading dialog; its message is checked first so the
        // later isShowing check is about that dialog.
        ProgressDialog loading = (ProgressDialog) ShadowDialog.getLatestDialog();
        assertEquals("knowledge", shadowOf(loading).getMessage().toString());
        DateInfo today = DateInfo.from(Calendar.getInstance());
        // Built from a DateInfo of the current time, so the expected header follows whatever day
        // the test runs.
        assertEquals(today.getYear() + "年" + today.getMonth() + "月" + today.getDay() + "日 周" + today.getWeek(), text(R.id.title_iv));
        assertEquals(String.valueOf(today.getDay()), text(R.id.date_day_tv));
        assertTrue(text(R.id.yellow_lunar_tv).startsWith("农历"));
        assertEquals("白羊座", text(R.id.luck_name_tv));
        assertEquals("什么是黄历", text(R.id.knowledge_title_tv));
        assertFalse(loading.isShowing());
        // Walks two levels into the ad container to the text shown by the ad view that was added
        // there.
        assertEquals("AD weather_msg", ((TextView) ((ViewGroup) ((ViewGroup) activity.findViewById(R.id.ad_container)).getChildAt(0)).getChildAt(0)).getText().toString());
    }

    @Test
    public void changeShowsTheInterstitialThenReloadsKnowledge() throws Exception {
        CalendarFragment fragment = open();
        awaitCards();
        // The change button shows an interstitial first: no fragment tagged AdD remains, and the
        // Ads log records an open result for that slot.
        activity.findViewById(R.id.ll_knowledge_change).performClick();
        ShadowLooper.idleMainLooper();
        assertNull(fragment.getParentFragmentManager().findFragmentByTag("AdD"));
        assertTrue(ShadowLog.getLogsForTag("Ads").stream().anyMatch(l -> l.msg.contains("onOpenResult") && l.msg.contains("jkzs_plaque")));
        // The knowledge card then reloads with a different title and the loading dialog closes.
        await(() -> text(R.id.knowledge_title_tv).equals("二十四节气"));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void aFailedLoadLeavesTheCardsEmptyAndThePageUsable() throws Exception {
        // Stopping the server before opening makes every load fail.
        server.stop();
        open();
        // Waits on the dialog rather than on card text, since on failure the cards stay empty.
        await(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals("", text(R.id.yellow_lunar_tv));
        assertEquals("", text(R.id.knowledge_title_tv));
        // The constellation picker still opens, so the page stays usable after a failed load.
        activity.findViewById(R.id.cl_constellation).performClick();
        assertNotNull(activity.findViewById(R.id.options1));
    }

    @Test
    public void theDatePickerSetsTheSharedDateAndItsLunarToggleTheLunarDay() throws Exception {
        open();
        awaitCards();
        // Sets year, month and day on the Gregorian picker and confirms; the shared date changes
        // and the lunar card reloads for it.
        activity.findViewById(R.id.time_iv).performClick();
        ((NumberPicker) activity.findViewById(R.id.year)).setValue(2024);
        ((NumberPicker) activity.findViewById(R.id.month)).setValue(2);
        ((NumberPicker) activity.findViewById(R.id.day)).setValue(10);
        activity.findViewById(R.id.tv_pickerview_confirm).performClick();
        // 2024-02-10 is the first day of the lunar year, so the card shows the first day of the
        // first month and the header shows Saturday.
        await(() -> text(R.id.yellow_lunar_tv).equals("农历正月初一"));
        assertEquals("2024年2月10日 周六", text(R.id.title_iv));
        // Confirming removes the picker from the view tree.
        assertNull(activity.findViewById(R.id.timepicker));

        activity.findViewById(R.id.time_iv).performClick();
        // Switches the picker to lunar: the month wheel shows lunar month names through displayed
        // values, so its value indexes that array.
        activity.findViewById(R.id.tv_pickerview_choose_tradition).performClick();
        NumberPicker month = activity.findViewById(R.id.month);
        assertEquals("正月", month.getDisplayedValues()[month.getValue()]);
        // In lunar mode the year column weighs 1.4 and the month column 0.8.
        assertEquals(1.4f, ((LinearLayout.LayoutParams) ((View) activity.findViewById(R.id.year)).getLayoutParams()).weight, 0f);
        assertEquals(0.8f, ((LinearLayout.LayoutParams) month.getLayoutParams()).weight, 0f);
        ((NumberPicker) activity.findViewById(R.id.day)).setValue(15);
        activity.findViewById(R.id.tv_pickerview_confirm).performClick();
        // Lunar day 15 of the first month falls 14 days after 2024-02-10, so the header shows
        // 2024-02-24, still a Saturday.
        await(() -> text(R.id.yellow_lunar_tv).equals("农历正月十五"));
        assertEquals("2024年2月24日 周六", text(R.id.title_iv));
    }

    @Test
    public void theConstellationPickerLoadsTheChosenLuck() throws Exception {
        CalendarFragment fragment = open();
        awaitCards();
        activity.findViewById(R.id.cl_constellation).performClick();
        // The wheel's displayed values are the view model's constellation list, so index 4 selects
        // its fifth entry.
        NumberPicker options = activity.findViewById(R.id.options1);
        assertEquals(Arrays.asList(options.getDisplayedValues()), fragment.getViewModel().getConstellationList());
        // Confirming writes the chosen sign to the view model at once; the luck card reloads
        // later.
        options.setValue(4);
        activity.findViewById(R.id.tv_pickerview_confirm).performClick();
        assertEquals("狮子座", fragment.getViewModel().getConstellation().getValue());
        // Waits for luck data of the new sign, and only then reads the card's name with its date
        // range.
        await(() -> "狮子座".equals(fragment.getViewModel().getLuckData().getValue().getConstellation()));
        assertEquals("狮子座 7.23-8.22", text(R.id.luck_name_tv));
    }

    @Test
    public void refreshReloadsLuckAndAboutAndLogoOpenTheirRoutes() throws Exception {
        CalendarFragment fragment = open();
        awaitCards();
        // Setting the constellation first makes the refresh fetch luck for that sign.
        fragment.getViewModel().getConstellation().setValue("双鱼座");
        // SwipeRefreshLayout calls its listener when its spinner animation ends, which needs drawing.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(activity.findViewById(R.id.refreshing))).onRefresh();
        // The refresh is done once luck data for the sign set above arrives.
        await(() -> "双鱼座".equals(fragment.getViewModel().getLuckData().getValue().getConstellation()));

        Application app = RuntimeEnvironment.getApplication();
        // about_view starts the container on the about route; building it shows the app's name and
        // version from the app's own resources.
        activity.findViewById(R.id.about_view).performClick();
        Intent about = shadowOf(app).getNextStartedActivity();
        assertEquals("/open/fragment/about", about.getStringExtra(SceneRouter.KEY_FRAGMENT_PATH));
        ContainerActivity aboutPage = Robolectric.buildActivity(ContainerActivity.class, about).setup().get();
        assertEquals("极速WiFi", ((TextView) aboutPage.findViewById(com.vellafen.vest.speedwifi.R.id.about_name_tv)).getText().toString());
        assertEquals("版本 1.0", ((TextView) aboutPage.findViewById(com.vellafen.vest.speedwifi.R.id.about_version_tv)).getText().toString());

        // The logo's route opens a container that finishes right away.
        activity.findViewById(R.id.yellow_logo).performClick();
        Intent logo = shadowOf(app).getNextStartedActivity();
        assertEquals("/calendar/constellation/fragment", logo.getStringExtra(SceneRouter.KEY_FRAGMENT_PATH));
        assertTrue(Robolectric.buildActivity(ContainerActivity.class, logo).setup().get().isFinishing());
    }

    @Test
    public void pullingTheCoverRevealsTheNewsAndClosingItReturns() throws Exception {
        CalendarFragment fragment = open();
        awaitCards();
        // An extra idle lets the child news fragment attach before it is looked up by container
        // id.
        ShadowLooper.idleMainLooper();
        Fragment news = fragment.getChildFragmentManager().findFragmentById(R.id.calendar_news);
        ListView feed = (ListView) news.getView();
        // The news view is a ListView whose first item is a plain string.
        assertEquals("Stand-in news feed: headline 1", feed.getAdapter().getItem(0));

        PullCoverLayout cover = activity.findViewById(R.id.pull_cover_layout);
        // All events share down time t; the finger goes down 10 px above the cover's bottom edge.
        long t = SystemClock.uptimeMillis();
        float x = cover.getWidth() / 2f;
        int h = cover.getHeight();
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, h - 10, 0));
        // With h the cover's height, the moves go to h-40, h-100, h-160 and so on while y stays
        // above 20; the finger then lifts at 20.
        for (int y = h - 40; y > 20; y -= 60) {
            cover.dispatchTouchEvent(MotionEvent.obtain(t, t + 10, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        cover.dispatchTouchEvent(MotionEvent.obtain(t, t + 20, MotionEvent.ACTION_UP, x, 20, 0));
        // After the release settles, the cover is in COVER mode: the news header shows and the
        // toolbar is hidden.
        ShadowLooper.idleMainLooper();
        assertEquals(PullCoverLayout.Mode.COVER, cover.getMode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.new_top_layout).getVisibility());
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.toolbar).getVisibility());

        // close_cover_view returns the cover to NORMAL without idling and brings the toolbar back.
        activity.findViewById(R.id.close_cover_view).performClick();
        assertEquals(PullCoverLayout.Mode.NORMAL, cover.getMode());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.toolbar).getVisibility());
    }
}
