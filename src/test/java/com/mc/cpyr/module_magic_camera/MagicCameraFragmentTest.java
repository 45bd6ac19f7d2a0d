/*
 * Robolectric tests of the magic camera home screen, opened through the HOME route inside
 * ContainerActivity. Before each test a local ContentServer starts and its address goes into a
 * system property that ContentApi reads, so the wallpaper tabs and grid load from that server. The
 * last test clears the property to exercise the failure path. Helpers from MagicTestSupport open
 * routes, collect reported events in EVENTS, return the next fragment path a click launched, and
 * poll with waitFor until asynchronous loading settles. The fragment is found by its route tag,
 * and its view binding is read directly.
 */
package com.mc.cpyr.module_magic_camera;

import static app.magic.MagicTestSupport.EVENTS;
import static app.magic.MagicTestSupport.nextFragmentPath;
import static app.magic.MagicTestSupport.open;
import static app.magic.MagicTestSupport.startNext;
import static app.magic.MagicTestSupport.texts;
import static app.magic.MagicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.WallpaperManager;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.core.base.mvvm.ErrorState;
import com.app.core.base.mvvm.UiState;
import com.google.android.material.appbar.AppBarLayout;
import com.mc.cpyr.magic.data.ContentApi;
import com.mc.cpyr.magic.data.MagicSession;
import com.mc.cpyr.magic.viewmodel.MagicCameraViewModel;
import com.mc.cpyr.module_magic_camera.databinding.MagicFragmentMainBinding;
import com.mc.cpyr.module_magic_camera.view.fragment.MagicCameraFragment;
import com.qq.q.g.dRLok;
import com.vellafen.vest.speedwifi.ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.content.server.ContentServer;
import app.face.effect.EffectType;
import app.face.effect.WallpaperPathProvider;
import app.sdk.core.boot.SdkManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MagicCameraFragmentTest {

    /**
     * The route path, which is also the fragment's tag in the container's fragment manager.
     */
    private static final String HOME = "/magic/camera/home";

    /**
     * A new server is created for each test and stopped after it.
     */
    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = new ContentServer();
        // This is set before any screen opens, so every content request goes to this test's
        // server.
        System.setProperty(ContentApi.SERVER, server.url());
        // EVENTS is static and shared by all tests, so it is cleared to keep one test's events out
        // of the next.
        EVENTS.clear();
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps a stopped server's address out of later tests, including the
        // one that expects no server at all.
        System.clearProperty(ContentApi.SERVER);
    }

    private MagicFragmentMainBinding home(ContainerActivity activity) {
        // The cast assumes the route put a MagicCameraFragment under the HOME tag; if it did not,
        // this throws.
        return ((MagicCameraFragment) activity.getSupportFragmentManager().findFragmentByTag(HOME)).getBinding();
    }

    @Test
    public void routeShowsToolbarEffectsAndBanner() {
        ContainerActivity activity = open(HOME, ContainerActivity.class);
        MagicFragmentMainBinding b = home(activity);
        ActionBar bar = activity.getSupportActionBar();
        // Masking with DISPLAY_SHOW_TITLE checks only that the title flag is cleared, whatever
        // other display options are set.
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        // The expected visibility follows the SDK flag: INVISIBLE when the red packet is disabled,
        // VISIBLE otherwise. The test therefore holds in either configuration.
        assertEquals(SdkManager.INSTANCE.isHongBaoDisabled() ? View.INVISIBLE : View.VISIBLE,
                b.magicCameraInc.magicCameraHongBao.getVisibility());
        // containsAll accepts extra strings in any order, and the list itself is the failure
        // message, so a miss shows what the header really holds.
        List<String> header = texts(b.magicCameraInc.getRoot());
        assertTrue(header.toString(), header.containsAll(List.of("设置", "魔法相机", "更多壁纸", "回到童年", "点击看看童年的你",
                "性别转换", "一秒切换照片性别", "一键换背景")));
    }

    @Test
    public void effectIsStoredReportedAndOpensTheCamera() {
        ContainerActivity activity = open(HOME, ContainerActivity.class);
        RecyclerView effects = home(activity).magicCameraInc.magicCameraList;
        // Child 1 of the effects list is the gender swap effect. Its click stores the choice in
        // MagicSession, reports an event and routes to the camera.
        effects.getChildAt(1).performClick();
        assertSame(EffectType.SWAP_GENDER, MagicSession.getSelectedType());
        assertTrue(EVENTS.contains("Z_home_gender_click"));
        assertEquals("/photo/camera", nextFragmentPath());
        // A second tap within a second is ignored.
        effects.getChildAt(0).performClick();
        // The selection is still SWAP_GENDER, which shows child 0 did not overwrite it, and the
        // null path below shows no second navigation started.
        assertSame(EffectType.SWAP_GENDER, MagicSession.getSelectedType());
        assertNull(nextFragmentPath());
    }

    @Test
    public void bannerMoreAndSettingsOpenTheirPages() {
        ContainerActivity activity = open(HOME, ContainerActivity.class);
        MagicFragmentMainBinding b = home(activity);
        List<String> actions = new ArrayList<>();
        // The receiver on the local broadcast manager records every action it gets, so the more
        // button's broadcast can be counted.
        LocalBroadcastManager.getInstance(activity).registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                actions.add(intent.getAction());
            }
        }, new IntentFilter("m_action_wallpaper"));

        b.magicCameraInc.magicBannerAnim.performClick();
        assertEquals("/change/background/bg", nextFragmentPath());
        assertTrue(EVENTS.contains("Z_home_banner_click"));
        b.magicCameraInc.magicCameraMore.performClick();
        // Local broadcasts are delivered through the main looper, so the looper is idled before
        // the list is checked.
        ShadowLooper.idleMainLooper();
        // Comparing to a one-element list fails if the broadcast arrived twice or not at all.
        assertEquals(List.of("m_action_wallpaper"), actions);
        b.magicCameraInc.magicCameraSetting.performClick();
        assertEquals("/open/fragment/settings", nextFragmentPath());
        // Nothing declares the /h5/play service yet: the red packet opens nothing.
        b.magicCameraInc.magicCameraHongBao.performClick();
        assertNull(nextFragmentPath());
    }

    @Test
    public void tabsShowTheServersWallpapersAndACardOpensThePreview() {
        ContainerActivity activity = open(HOME, ContainerActivity.class);
        MagicFragmentMainBinding b = home(activity);
        // waitFor polls until the server's tabs arrive. The count must equal WALLPAPER_TABS, and
        // the loading view is gone by then.
        waitFor(() -> b.magicCameraHomeTabLayout.getTabCount() == ContentServer.WALLPAPER_TABS.size());
        assertEquals(View.GONE, b.magicCameraHomeLoading.getVisibility());
        assertEquals("风景", b.magicCameraHomeTabLayout.getTabAt(1).getText());
        RecyclerView grid = activity.findViewById(R.id.magic_tab_list);
        // The wait lasts until the first card exists and its loading label is hidden, so its
        // caption has been filled in.
        waitFor(() -> grid.getChildCount() > 0 && grid.getChildAt(0).findViewById(R.id.item_tv_loading).getVisibility() != View.VISIBLE);
        assertEquals("推荐1", ((android.widget.TextView) grid.getChildAt(0).findViewById(R.id.item_tv_image_text)).getText().toString());

        // The second card opens the preview on it; the right arrow moves to the third, a served video that plays.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(2000, 0));
        grid.getChildAt(1).findViewById(R.id.item_card_view).performClick();
        // The card click starts a new ContainerActivity for the preview; startNext builds that
        // started activity.
        ContainerActivity preview = startNext(ContainerActivity.class).get();
        assertEquals("推荐2", ((TextView) preview.findViewById(R.id.title)).getText().toString());
        RecyclerView pages = preview.findViewById(R.id.image_recycle_view);
        // Tapping the current page shows the arrows, which the right arrow click below needs.
        pages.findViewHolderForAdapterPosition(1).itemView.performClick();
        preview.findViewById(R.id.btn_arr_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("推荐3", ((TextView) preview.findViewById(R.id.title)).getText().toString());
        ViewGroup media = pages.getLayoutManager().findViewByPosition(2).findViewById(R.id.wall_paper_item_mediaContainer);
        // One child in the media container means a video player view was attached for the video
        // page.
        assertEquals(1, media.getChildCount());

        // Unlocked, the video downloads from the server and applies as the app's live wallpaper,
        // through the system's picker unless it is already set.
        preview.findViewById(R.id.btn_ad_unlock).performClick();
        // The detail fragment is found by its route tag, and its private downloadDone flag is read
        // by reflection to tell when the download finished.
        Object page = preview.getSupportFragmentManager().findFragmentByTag("/wallpaper/detail");
        waitFor(() -> ReflectionHelpers.<Boolean>getField(page, "downloadDone"));
        // The download wrote a non-empty file at the path WallpaperPathProvider gives.
        assertTrue(new File(WallpaperPathProvider.INSTANCE.wallpaperPath()).length() > 0);
        // The main clock moves 600 ms between taps on the unlock button; the same wait comes
        // before each repeat tap in these tests.
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        preview.findViewById(R.id.btn_ad_unlock).performClick();
        // The live wallpaper is not yet this app's, so the tap starts the system live wallpaper
        // picker with the dRLok component as its extra.
        Intent picker = shadowOf(preview).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(preview, dRLok.class), picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
        // Granting SET_WALLPAPER_COMPONENT lets the test set the component straight through
        // WallpaperManager, as if the user had chosen it in the picker.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
        WallpaperManager.getInstance(preview).setWallpaperComponent(new ComponentName(preview, dRLok.class));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        preview.findViewById(R.id.btn_ad_unlock).performClick();
        // With dRLok now the current wallpaper, no picker starts and the success toast shows
        // instead.
        assertNull(shadowOf(preview).getNextStartedActivity());
        assertEquals("壁纸设置成功", ShadowToast.getTextOfLatestToast());

        AppBarLayout appBar = b.appBarLayout;
        // The reflective call sends an offset of -1200 to the app bar's offset listeners, as if
        // the bar had scrolled up 1200 px, and the go top button appears.
        ReflectionHelpers.callInstanceMethod(appBar, "onOffsetChanged",
                ReflectionHelpers.ClassParameter.from(int.class, -1200));
        assertEquals(View.VISIBLE, b.magicCameraHomeGoTop.getVisibility());
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
        // The behavior's offset is set on its own, so the go top click has a real scrolled
        // position to reset.
        behavior.setTopAndBottomOffset(-1200);
        b.magicCameraHomeGoTop.performClick();
        // Go top brings the offset back to 0, which is the fully expanded bar.
        assertEquals(0, behavior.getTopAndBottomOffset());
    }

    @Test
    public void anErrorAfterTheTabsTakesTheirPagesAway() {
        ContainerActivity activity = open(HOME, ContainerActivity.class);
        MagicFragmentMainBinding b = home(activity);
        waitFor(() -> b.magicCameraHomeTabLayout.getTabCount() == ContentServer.WALLPAPER_TABS.size());
        // The activity's store already holds this view model class, so get returns the instance
        // the screen observes and the factory is not used. The cast lets the test push a state
        // straight in.
        MagicCameraViewModel vm = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory())
                .get(MagicCameraViewModel.class);
        ((MutableLiveData<UiState>) vm.getLoadState()).setValue(new ErrorState("gone"));
        // Changing page after the error makes the screen rebuild. The error must remove the tabs
        // and show the loading view again.
        b.magicCameraHomeViewPager.setCurrentItem(2, false);
        ShadowLooper.idleMainLooper();
        assertEquals(0, b.magicCameraHomeTabLayout.getTabCount());
        assertEquals(View.VISIBLE, b.magicCameraHomeLoading.getVisibility());
    }

    @Test
    public void withoutTheServerTheErrorKeepsTheLoadingShown() {
        // The property is cleared before the screen opens, so content requests have no server
        // address and the load ends in an ErrorState.
        System.clearProperty(ContentApi.SERVER);
        ContainerActivity activity = open(HOME, ContainerActivity.class);
        MagicCameraViewModel vm = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory())
                .get(MagicCameraViewModel.class);
        // The test polls the load state itself, because the error arrives asynchronously and the
        // views follow it.
        waitFor(() -> vm.getLoadState().getValue() instanceof ErrorState);
        MagicFragmentMainBinding b = home(activity);
        // On error, the loading view and its tip stay visible and no tabs are built.
        assertEquals(View.VISIBLE, b.magicCameraHomeLoading.getVisibility());
        assertEquals(View.VISIBLE, b.magicCameraHomeLoadTip.getVisibility());
        assertEquals(0, b.magicCameraHomeTabLayout.getTabCount());
    }
}
