/*
 * One end-to-end Robolectric test of the wallpaper feed at /wallpaper/main, run against a local
 * ContentServer. It loads tabs and a grid from the server, opens a card's preview and applies an
 * image to the lock screen through the unlock dialog. It then takes the network away and back by
 * changing the shadow ConnectivityManager and resuming, and finally refreshes. The server address
 * reaches ContentApi through a system property set in the constructor and cleared after the test.
 */
package com.mc.cpyr.module_wallpaper.view.fragment;

import static app.magic.MagicTestSupport.EVENTS;
import static app.magic.MagicTestSupport.openController;
import static app.magic.MagicTestSupport.startNext;
import static app.magic.MagicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.core.wallpaper.databinding.WallpaperFragmentMainBinding;
import com.app.modules.wallpaper.viewmodel.WallpaperDetailViewModel;
import com.mc.cpyr.magic.data.ContentApi;
import com.mc.cpyr.module_magic_camera.R;
import com.vellafen.vest.speedwifi.ContainerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.TimeUnit;

import app.content.server.ContentServer;

@RunWith(RobolectricTestRunner.class)
public class WallpaperFragmentTest {

    /**
     * JUnit makes a new instance for each test method, so this field and the constructor give
     * every test a fresh server with its address already set.
     */
    private final ContentServer server = new ContentServer();

    public WallpaperFragmentTest() throws Exception {
        System.setProperty(ContentApi.SERVER, server.url());
    }

    @After
    public void stop() {
        server.stop();
        // Clearing the property keeps this server's address out of other test classes.
        System.clearProperty(ContentApi.SERVER);
    }

    @Test
    public void feedShowsTheServersTabsReportsClicksAndGoesOfflineOnResume() {
        ActivityController<ContainerActivity> controller = openController("/wallpaper/main", ContainerActivity.class);
        ContainerActivity activity = controller.get();
        // The fragment is found by its route tag, and its binding is read directly.
        WallpaperFragmentMainBinding b = ((WallpaperFragment) activity.getSupportFragmentManager().findFragmentByTag("/wallpaper/main")).getBinding();
        // waitFor polls until the tab count matches the server's WALLPAPER_TABS.
        waitFor(() -> b.wallpaperTab.getTabCount() == ContentServer.WALLPAPER_TABS.size());
        assertEquals("风景", b.wallpaperTab.getTabAt(1).getText());
        assertEquals(View.GONE, b.wallpaperLoading.getVisibility());
        RecyclerView grid = activity.findViewById(R.id.magic_tab_list);
        waitFor(() -> grid.getChildCount() > 0);
        assertEquals("推荐1", ((TextView) grid.getChildAt(0).findViewById(R.id.item_tv_image_text)).getText().toString());

        // The second card opens the preview on it; unlocked, its image applies through the dialog.
        grid.getChildAt(1).findViewById(R.id.item_card_view).performClick();
        ContainerActivity preview = startNext(ContainerActivity.class).get();
        assertEquals("推荐2", ((TextView) preview.findViewById(R.id.title)).getText().toString());
        TextView unlock = preview.findViewById(R.id.btn_ad_unlock);
        unlock.performClick();
        ShadowLooper.idleMainLooper();
        // The first tap unlocks the page, and the button then reads "应用".
        assertEquals("应用", unlock.getText().toString());
        // The view model is looked up in the preview activity's store, and the wait lasts until it
        // holds the decoded bitmap.
        waitFor(() -> new ViewModelProvider(preview, new ViewModelProvider.NewInstanceFactory())
                .get(WallpaperDetailViewModel.class).getBitmapHolder().getBitmap() != null);
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        unlock.performClick();
        ShadowLooper.idleMainLooper();
        ((DialogFragment) preview.getSupportFragmentManager().findFragmentByTag("wallpaper_unlock_dialog"))
                .requireView().findViewById(R.id.set_lock).performClick();
        // The set_lock choice sets only the lock screen bitmap, so FLAG_LOCK has one and
        // FLAG_SYSTEM has none.
        ShadowLooper.idleMainLooper();
        WallpaperManager manager = WallpaperManager.getInstance(preview);
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("壁纸设置成功", ShadowToast.getTextOfLatestToast());

        ConnectivityManager cm = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
        // The online network info is kept so it can be restored later.
        android.net.NetworkInfo online = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        // The screen checks the network on resume. With no active network it shows the toast and
        // error layout and hides the pager.
        controller.pause().resume();
        assertEquals("请检查网络", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, b.llNetError.getVisibility());
        assertEquals(View.GONE, b.wallpaperViewPager.getVisibility());

        // Back online, the kept tabs build their pages; a refresh brings the tabs again, the tab listener not doubled.
        shadowOf(cm).setActiveNetworkInfo(online);
        // Resuming with the network back shows the pager, built from the tabs kept before going
        // offline.
        controller.pause().resume();
        assertEquals(View.VISIBLE, b.wallpaperViewPager.getVisibility());
        b.wallpaperTab.getTabAt(3).select();
        ShadowLooper.idleMainLooper();
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, so "f3"
        // is the fragment created for tab 3.
        assertNotNull(activity.getSupportFragmentManager().findFragmentByTag("/wallpaper/main").getChildFragmentManager().findFragmentByTag("f3"));
        // The request count is read before the refresh, so waitFor can see a new request reach the
        // server.
        int before = server.requests.size();
        b.layoutNetError.btnRefreshNetwork.performClick();
        waitFor(() -> server.requests.size() > before && b.wallpaperLoading.getVisibility() == View.GONE);
        b.wallpaperTab.getTabAt(2).select();
        assertEquals(2, b.wallpaperViewPager.getCurrentItem());
        // Exactly one click event for the 动漫 tab shows the tab listener was not registered a
        // second time by the refresh.
        assertEquals(1, Collections.frequency(EVENTS, "Z_wallpaper_flow_tab_click{from=动漫}"));
    }
}
