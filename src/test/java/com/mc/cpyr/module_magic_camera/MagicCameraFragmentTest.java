package com.mc.cpyr.module_magic_camera;

import static app.magic.MagicTestSupport.EVENTS;
import static app.magic.MagicTestSupport.nextFragmentPath;
import static app.magic.MagicTestSupport.open;
import static app.magic.MagicTestSupport.texts;
import static app.magic.MagicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.app.core.base.mvvm.ErrorState;
import com.google.android.material.appbar.AppBarLayout;
import com.mc.cpyr.magic.data.ContentApi;
import com.mc.cpyr.magic.data.MagicSession;
import com.mc.cpyr.magic.viewmodel.MagicCameraViewModel;
import com.mc.cpyr.module_magic_camera.databinding.MagicFragmentMainBinding;
import com.mc.cpyr.module_magic_camera.view.fragment.MagicCameraFragment;
import com.vellafen.vest.speedwifi.ContainerActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

import app.content.server.ContentServer;
import app.face.effect.EffectType;
import app.magic.model.WallpaperItem;
import app.sdk.core.boot.SdkManager;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class MagicCameraFragmentTest {

    private static final String HOME = "/magic/camera/home";

    private ContentServer server;

    @Before
    public void startServer() throws Exception {
        server = new ContentServer();
        System.setProperty(ContentApi.SERVER, server.url());
        EVENTS.clear();
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty(ContentApi.SERVER);
    }

    private MagicFragmentMainBinding home(ContainerActivity activity) {
        return ((MagicCameraFragment) activity.getSupportFragmentManager().findFragmentByTag(HOME)).getBinding();
    }

    @Test
    public void routeShowsToolbarEffectsAndBanner() {
        ContainerActivity activity = open(HOME, ContainerActivity.class);
        MagicFragmentMainBinding b = home(activity);
        ActionBar bar = activity.getSupportActionBar();
        assertEquals(0, bar.getDisplayOptions() & ActionBar.DISPLAY_SHOW_TITLE);
        assertEquals(SdkManager.INSTANCE.isHongBaoDisabled() ? View.INVISIBLE : View.VISIBLE,
                b.magicCameraInc.magicCameraHongBao.getVisibility());
        List<String> header = texts(b.magicCameraInc.getRoot());
        assertTrue(header.toString(), header.containsAll(List.of("设置", "魔法相机", "更多壁纸", "回到童年", "点击看看童年的你",
                "性别转换", "一秒切换照片性别", "一键换背景")));
    }

    @Test
    public void effectIsStoredReportedAndOpensTheCamera() {
        ContainerActivity activity = open(HOME, ContainerActivity.class);
        RecyclerView effects = home(activity).magicCameraInc.magicCameraList;
        effects.getChildAt(1).performClick();
        assertSame(EffectType.SWAP_GENDER, MagicSession.getSelectedType());
        assertTrue(EVENTS.contains("Z_home_gender_click"));
        assertEquals("/photo/camera", nextFragmentPath());
        // A second tap within a second is ignored.
        effects.getChildAt(0).performClick();
        assertSame(EffectType.SWAP_GENDER, MagicSession.getSelectedType());
        assertNull(nextFragmentPath());
    }

    @Test
    public void bannerMoreAndSettingsOpenTheirPages() {
        ContainerActivity activity = open(HOME, ContainerActivity.class);
        MagicFragmentMainBinding b = home(activity);
        List<String> actions = new ArrayList<>();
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
        ShadowLooper.idleMainLooper();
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
        waitFor(() -> b.magicCameraHomeTabLayout.getTabCount() == ContentServer.WALLPAPER_TABS.size());
        assertEquals(View.GONE, b.magicCameraHomeLoading.getVisibility());
        assertEquals("风景", b.magicCameraHomeTabLayout.getTabAt(1).getText());
        RecyclerView grid = activity.findViewById(R.id.magic_tab_list);
        waitFor(() -> grid.getChildCount() > 0 && grid.getChildAt(0).findViewById(R.id.item_tv_loading).getVisibility() != View.VISIBLE);
        assertEquals("推荐1", ((android.widget.TextView) grid.getChildAt(0).findViewById(R.id.item_tv_image_text)).getText().toString());

        grid.getChildAt(1).findViewById(R.id.item_card_view).performClick();
        Intent next = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("/wallpaper/detail", next.getStringExtra("fragment_path"));
        assertEquals(1, next.getIntExtra("wp_image_index", -1));
        ArrayList<WallpaperItem> list = next.getParcelableArrayListExtra("wp_image_show_list");
        assertEquals(ContentServer.ITEMS_PER_TAB, list.size());

        AppBarLayout appBar = b.appBarLayout;
        ReflectionHelpers.callInstanceMethod(appBar, "onOffsetChanged",
                ReflectionHelpers.ClassParameter.from(int.class, -1200));
        assertEquals(View.VISIBLE, b.magicCameraHomeGoTop.getVisibility());
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) ((androidx.coordinatorlayout.widget.CoordinatorLayout.LayoutParams) appBar.getLayoutParams()).getBehavior();
        behavior.setTopAndBottomOffset(-1200);
        b.magicCameraHomeGoTop.performClick();
        assertEquals(0, behavior.getTopAndBottomOffset());
    }

    @Test
    public void withoutTheServerTheErrorKeepsTheLoadingShown() {
        System.clearProperty(ContentApi.SERVER);
        ContainerActivity activity = open(HOME, ContainerActivity.class);
        MagicCameraViewModel vm = new ViewModelProvider(activity, new ViewModelProvider.NewInstanceFactory())
                .get(MagicCameraViewModel.class);
        waitFor(() -> vm.getLoadState().getValue() instanceof ErrorState);
        MagicFragmentMainBinding b = home(activity);
        assertEquals(View.VISIBLE, b.magicCameraHomeLoading.getVisibility());
        assertEquals(View.VISIBLE, b.magicCameraHomeLoadTip.getVisibility());
        assertEquals(0, b.magicCameraHomeTabLayout.getTabCount());
    }
}
