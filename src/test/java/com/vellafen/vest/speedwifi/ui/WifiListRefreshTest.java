/*
 * Robolectric tests of the Wi-Fi list's XSwipeRefreshLayout. The first test changes the scan after
 * the home has loaded, drags the list down with synthetic touch events and ends the spinner's
 * animation by reflection. It then waits until the rows show the new scan. The second test fills
 * the list with twelve open networks and scrolls to its end to reach the NO_MORE load state. It
 * then sets the load listener and state by hand to check how a failed load behaves.
 */
package com.vellafen.vest.speedwifi.ui;

import static com.vellafen.vest.speedwifi.ui.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.sdk.module.speed.home.HomeContentFragment;
import com.vellafen.vest.speedwifi.MainActivity;
import com.vellafen.vest.speedwifi.R;
import com.vellafen.widget.refreshlayout.XSwipeRefreshLayout;
import com.vellafen.widget.refreshlayout.XSwipeRefreshLayout.LoadState;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;

@RunWith(RobolectricTestRunner.class)
public class WifiListRefreshTest {

    @Test
    public void pullingTheListDownShowsTheNewScan() throws Exception {
        networks("HomeNet", "HomeNet:[ESS]:-50");
        MainActivity activity = startHome();
        HomeContentFragment wifiList = wifiList(activity);
        XSwipeRefreshLayout refresh = wifiList.getBinding().wifiRefreshLayout;
        // The scan and connection change only after startup, so the list can show them only
        // through a refresh.
        networks(null, "Cafe:[ESS]:-60", "Office:[WPA2-PSK-CCMP][ESS]:-70");

        long t = SystemClock.uptimeMillis();
        // Twelve events 16 ms apart: a DOWN at y 20, ten MOVEs, and an UP at y 680, a drag of 660
        // px straight down at x 100.
        for (int i = 0, y = 20; i < 12; i++, y += 60) {
            int action = i == 0 ? MotionEvent.ACTION_DOWN : i == 11 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 16, action, 100, y, 0));
        }
        assertTrue(refresh.isRefreshing());
        // Robolectric runs the spinner's animation but never tells the spinner (the front child) that it
        // ended, as a drawn frame would: that end is what calls onRefresh.
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // The front child is the one added last.
        animationEnd.invoke(refresh.getChildAt(refresh.getChildCount() - 1));
        // The null entry is the footer row, which has no name view.
        settle(activity, () -> column(wifiList.getBinding().wifiRecycler, R.id.item_wifi_info_name_tv).equals(list("Cafe", "Office", null)));
        // With connected passed as null, the state line switches to its not-connected text.
        assertEquals("未连接WiFi", wifiList.getBinding().wifiStateTv.getText().toString());
        assertFalse(refresh.isRefreshing());
    }

    @Test
    public void scrollingToTheLastNetworkFindsNoMoreToLoad() {
        String[] many = new String[12];
        for (int i = 0; i < many.length; i++) many[i] = "Net" + i + ":[ESS]:-60";
        networks(null, many);
        MainActivity activity = startHome();
        XSwipeRefreshLayout refresh = wifiList(activity).getBinding().wifiRefreshLayout;
        RecyclerView list = wifiList(activity).getBinding().wifiRecycler;
        // A fresh list starts in the NORMAL load state.
        assertEquals(LoadState.NORMAL, refresh.getLoadState());

        // The Wi-Fi list's onLoad answers that a scan has no next page.
        list.scrollToPosition(many.length);
        settle(activity, () -> refresh.getLoadState() == LoadState.NO_MORE);
        // Lays out again so that the footer row shows the text for the new state before it is
        // read.
        layout(activity);
        assertEquals("没有更多了", footer(list));

        // Without a listener a load fails, and a failed load starts no other.
        refresh.setLoadListener(null);
        refresh.setLoadState(LoadState.NORMAL);
        // A small scroll while in NORMAL starts a load. With no listener set, that load fails to
        // LOAD_ERROR at once.
        list.scrollBy(0, -5);
        assertEquals(LoadState.LOAD_ERROR, refresh.getLoadState());
        // While in LOAD_ERROR, a scroll must not call the listener; if it did, the fail call would
        // end the test.
        refresh.setLoadListener(() -> fail("loaded after an error"));
        list.scrollBy(0, 5);
        layout(activity);
        assertEquals("加载失败", footer(list));
    }

    private static HomeContentFragment wifiList(MainActivity activity) {
        return (HomeContentFragment) home(activity).getChildFragmentManager().findFragmentById(R.id.content_layout);
    }

    private static String footer(RecyclerView list) {
        // Reads the last attached row, which is the footer only when the list is scrolled to its
        // end.
        return ((TextView) list.getChildAt(list.getChildCount() - 1)).getText().toString();
    }
}
