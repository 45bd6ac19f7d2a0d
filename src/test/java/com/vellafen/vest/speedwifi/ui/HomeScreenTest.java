/*
 * Robolectric tests of the home screen in MainActivity, built on the helpers in HomeTestSupport.
 * Each test fakes the device's Wi-Fi state where it needs to and starts the activity. It then
 * reads the text and visibility of the rows in the home, business and jump RecyclerViews, and in
 * the Wi-Fi list that HomeContentFragment shows as a child fragment. The `events` list is filled
 * by a tracker installed before each test, so taps are checked against the event names they
 * report. Other tests save menu lists through HomeDataImpl by running its suspend functions
 * blocking, look up cards in CardManager, and detach and reattach the fragment to recreate its
 * view.
 */
package com.vellafen.vest.speedwifi.ui;

import static com.vellafen.vest.speedwifi.ui.HomeTestSupport.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;

import com.sdk.module.speed.home.HomeContentFragment;
import com.vellafen.vest.speedwifi.MainActivity;
import com.vellafen.vest.speedwifi.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.home.menu.impl.HomeDataImpl;
import app.scenes.lib.card.manager.CardManager;
import app.scenes.lib.entity.MenuBusinessItem;
import app.scenes.lib.entity.MenuJumpItem;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

@RunWith(RobolectricTestRunner.class)
public class HomeScreenTest {

    private List<String> events;

    @Before
    public void trackEvents() {
        // Installed before any activity starts, so events reported while the home loads are caught
        // as well.
        events = HomeTestSupport.trackEvents();
    }

    @Test
    public void startShowsTheMenusOverTheWifiListOfTheDevice() {
        // HomeNet is open and connected, and Office is WPA2-locked and weaker. The Wi-Fi list
        // below shows them in that order.
        networks("HomeNet", "HomeNet:[ESS]:-50", "Office:[WPA2-PSK-CCMP][ESS]:-70");
        MainActivity activity = startHome();
        HomeFragment home = home(activity);
        // The home menu grid has three columns.
        assertEquals(3, ((GridLayoutManager) home.getBinding().homeRecycler.getLayoutManager()).getSpanCount());
        assertEquals(list("未知菜单", "未知菜单", "未知菜单"), column(home.getBinding().homeRecycler, R.id.menu_name_tv));
        assertEquals(list("未知菜单", "未知菜单", "省电加速", "未知菜单", "未知菜单", "未知菜单", "未知菜单", "未知菜单"),
                column(home.getBinding().bizRecycler, R.id.item_business_name_tv));
        // A row that showed a card, rebound to an entry without one, keeps none of the card's text.
        androidx.recyclerview.widget.RecyclerView biz = home.getBinding().bizRecycler;
        // This row exists only because startHome laid the screen out; without a layout pass
        // findViewHolderForAdapterPosition returns null here.
        androidx.recyclerview.widget.RecyclerView.ViewHolder row = biz.findViewHolderForAdapterPosition(2);
        // Binds item 0 into the holder built for item 2 without notifying the adapter. Only the
        // holder's views change, which is how a recycled row is reused.
        biz.getAdapter().onBindViewHolder(row, 0);
        assertEquals("", ((android.widget.TextView) row.itemView.findViewById(R.id.item_business_desc_tv)).getText().toString());
        assertEquals(list("文件管理"), column(home.getBinding().jumpRecycler, R.id.item_business_name_tv));
        assertEquals(list("释放更多的空间"), column(home.getBinding().jumpRecycler, R.id.item_business_desc_tv));
        // The one jump entry shows its recommend badge, matching the default MenuJumpItem(21,
        // true) read back in the next test.
        assertTrue(shown((ViewGroup) home.getBinding().jumpRecycler.getChildAt(0), R.id.item_recommend_tv));
        MenuJumpItem jump = (MenuJumpItem) home.getJumpAdapter().getItems().get(0);
        assertEquals(R.drawable.wifi_icon_scenes_file_manager, jump.getIcon());
        android.widget.ImageView icon = home.getBinding().jumpRecycler.getChildAt(0).findViewById(R.id.item_jump_iv);
        // The icon is loaded after the row is bound. settle keeps idling and laying out until the
        // ImageView has a drawable, and fails after its 300 rounds.
        settle(activity, () -> icon.getDrawable() != null);

        // The Wi-Fi list is not part of HomeFragment's own binding; it is the child fragment in
        // content_layout.
        Fragment content = home.getChildFragmentManager().findFragmentById(R.id.content_layout);
        assertTrue(content instanceof HomeContentFragment);
        HomeContentFragment wifiList = (HomeContentFragment) content;
        assertEquals("当前连接：HomeNet", wifiList.getBinding().wifiStateTv.getText().toString());
        // The last row is the list's load footer, a bare TextView with no name or state view, so
        // column yields null for it.
        assertEquals(list("HomeNet", "Office", null), column(wifiList.getBinding().wifiRecycler, R.id.item_wifi_info_name_tv));
        assertEquals(list("已连接", "加密", null), column(wifiList.getBinding().wifiRecycler, R.id.item_wifi_info_state_tv));

        // A tap on a locked network asks for its password.
        wifiList.getBinding().wifiRecycler.getChildAt(1).performClick();
        // The password dialog is shown through a fragment transaction, so the test waits for its
        // tag instead of checking right after the click.
        settle(activity, () -> activity.getSupportFragmentManager().findFragmentByTag("InputPasswordDialog") != null);
    }

    @Test
    public void savedListsAreWhatTheHomeShowsNext() throws Exception {
        HomeDataImpl data = new HomeDataImpl();
        List<MenuBusinessItem> saved = arrayListOf(new MenuBusinessItem(35, false), new MenuBusinessItem(36, true));
        // A Kotlin suspend function takes its continuation as a trailing argument. runBlocking
        // passes it in as `c` and blocks until the save has completed.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> data.saveBusinessMenuList(saved, c));
        // The jump list is saved empty, which the next read turns into the defaults.
        BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> data.saveJumpMenuList(Collections.emptyList(), c));
        assertEquals(saved, BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> data.getBusinessMenuList(c)));
        // An empty saved list reads back as the defaults.
        assertEquals(arrayListOf(new MenuJumpItem(21, true)), BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> data.getJumpMenuList(c)));

        // A fresh activity reads the saved lists. The business list shows only ids 35 and 36, in
        // saved order, instead of the eight entries shown by default.
        HomeFragment home = home(startHome());
        assertEquals(list("文件清理", "安装包清理"), column(home.getBinding().bizRecycler, R.id.item_business_name_tv));
        // The second constructor argument decides the badge: false for 35 hides it, true for 36
        // shows it.
        assertFalse(shown((ViewGroup) home.getBinding().bizRecycler.getChildAt(0), R.id.item_recommend_tv));
        assertTrue(shown((ViewGroup) home.getBinding().bizRecycler.getChildAt(1), R.id.item_recommend_tv));
    }

    @Test
    public void homeCardsAreKnownByTheirIds() {
        // These ids resolve to cards whose info carries the same id. Id 28 is not registered, so
        // findCard returns null for it.
        for (int id : new int[]{18, 21, 30, 35, 36, 37}) {
            assertEquals(id, CardManager.getInstance().findCard(id).getInfo().getId());
        }
        assertNull(CardManager.getInstance().findCard(28));
    }

    @Test
    public void tappingAnEntryOpensItsCardsSceneThenClearsItsRecommendation() {
        MainActivity activity = startHome();
        HomeFragment home = home(activity);
        // A tap on the first home menu entry reports no event, while the jump entry below reports
        // home_file_click.
        home.getBinding().homeRecycler.getChildAt(0).performClick();
        assertTrue(events.isEmpty());

        home.getBinding().jumpRecycler.getChildAt(0).performClick();
        // The file manager scene's route is declared by nothing in this code: no screen opens.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(list("home_file_click"), events);
        // After the tap, the badge is hidden and the cleared flag is written to HomePreferences as
        // JSON. Both happen later, so each is waited for.
        settle(activity, () -> !shown((ViewGroup) home.getBinding().jumpRecycler.getChildAt(0), R.id.item_recommend_tv));
        settle(activity, () -> com.app.base.common.prefs.HomePreferences.getInstance().getJumpMenuJson().contains("false"));

        // A second activity reads the stored jump list, so the cleared badge stays hidden after a
        // restart.
        HomeFragment next = home(startHome());
        assertFalse(shown((ViewGroup) next.getBinding().jumpRecycler.getChildAt(0), R.id.item_recommend_tv));
    }

    @Test
    public void viewRecreationAddsNothingTwice() {
        MainActivity activity = startHome();
        HomeFragment home = home(activity);
        // Detach and then attach destroys and recreates the fragment's view while the same
        // HomeFragment instance stays. Setup done on each view creation must therefore not add a
        // second Wi-Fi fragment, a second jump entry or a second click listener.
        activity.getSupportFragmentManager().beginTransaction().detach(home).commitNow();
        activity.getSupportFragmentManager().beginTransaction().attach(home).commitNow();
        settle(activity, () -> home.getBinding().jumpRecycler.getChildCount() > 0);
        assertEquals(1, home.getChildFragmentManager().getFragments().size());
        assertEquals(1, home.getBinding().jumpRecycler.getChildCount());
        home.getBinding().jumpRecycler.getChildAt(0).performClick();
        // Exactly one event shows that the jump row has a single click handler after the view was
        // recreated.
        assertEquals(list("home_file_click"), events);
    }

    /**
     * Copies the items into a resizable ArrayList, unlike the fixed-size list that Arrays.asList
     * returns. The copy still compares equal to any List that holds the same items.
     */
    @SafeVarargs
    private static <T> List<T> arrayListOf(T... items) {
        return new ArrayList<>(java.util.Arrays.asList(items));
    }
}
