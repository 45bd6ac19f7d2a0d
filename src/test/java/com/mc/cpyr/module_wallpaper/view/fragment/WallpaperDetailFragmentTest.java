package com.mc.cpyr.module_wallpaper.view.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.app.modules.common.model.WallpaperItem;
import com.app.modules.wallpaper.R;
import com.qq.q.g.dRLok;
import com.vellafen.vest.speedwifi.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import app.ads.sdk.core.loader.callback.status.AdStatus;
import app.face.effect.WallpaperPathProvider;
import app.sdk.core.boot.EventReporter;
import app.sdk.core.track.EventTracker;
import app.wifi.router.core.SceneRouter;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailFragmentTest {

    private final Application app = RuntimeEnvironment.getApplication();

    private ContainerActivity open(ArrayList<WallpaperItem> items, int index) {
        SceneRouter.navigate(app, SceneRouter.CONTAINER, postcard -> {
            postcard.withString(SceneRouter.KEY_FRAGMENT_PATH, "/wallpaper/detail")
                    .withInt("wp_image_index", index)
                    .withParcelableArrayList("wp_image_show_list", items);
            return Unit.INSTANCE;
        });
        Intent next = shadowOf(app).getNextStartedActivity();
        ContainerActivity activity = Robolectric.buildActivity(ContainerActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    /** A PNG on disk, reached as a file: URL. */
    private String image(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 60, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        return file.toURI().toString();
    }

    private static String text(ContainerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
    }

    @Test
    public void pagesThroughTheListPlaysVideosAndShowsTheArrowsOnTap() throws Exception {
        List<String> events = new CopyOnWriteArrayList<>();
        EventReporter.install(new EventTracker() {
            @Override
            public void logEvent(String event, Map<String, String> params) {
                events.add(event + params);
            }

            @Override
            public void logEvent(String event) {
            }
        });
        String video = image("clip.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ArrayList<WallpaperItem> items = new ArrayList<>();
        items.add(new WallpaperItem("1", "山", image("a.png")));
        items.add(new WallpaperItem("2", "海", video));
        ContainerActivity activity = open(items, 0);
        assertEquals("山", text(activity, R.id.title));

        RecyclerView pages = activity.findViewById(R.id.image_recycle_view);
        pages.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_arr_right).getVisibility());
        activity.findViewById(R.id.btn_arr_right).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("海", text(activity, R.id.title));
        assertTrue(events.contains("Z_wallpaper_preview_cut_click{from=right_arrow}"));

        View page = pages.getLayoutManager().findViewByPosition(1);
        assertEquals(1, ((android.view.ViewGroup) page.findViewById(R.id.wall_paper_item_mediaContainer)).getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.wallpaper_item_detail_img).getVisibility());

        waitFor(() -> activity.findViewById(R.id.btn_arr_right).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_arr_left).getVisibility());
    }

    @Test
    public void unlockPlaysTheRewardAdThenAppliesTheImageThroughTheDialog() throws Exception {
        ArrayList<WallpaperItem> items = new ArrayList<>();
        items.add(new WallpaperItem("1", "山", image("b.png")));
        ContainerActivity activity = open(items, 0);
        assertEquals("看视频解锁壁纸", text(activity, R.id.btn_ad_unlock));

        activity.findViewById(R.id.btn_ad_unlock).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("应用", text(activity, R.id.btn_ad_unlock));
        assertTrue(items.get(0).isUnlocked());

        WallpaperManager manager = WallpaperManager.getInstance(app);
        waitFor(() -> new androidx.lifecycle.ViewModelProvider(activity, new androidx.lifecycle.ViewModelProvider.NewInstanceFactory())
                .get(com.app.modules.wallpaper.viewmodel.WallpaperDetailViewModel.class).getBitmapHolder().getBitmap() != null);
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.btn_ad_unlock).performClick();
        ShadowLooper.idleMainLooper();
        DialogFragment dialog = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("wallpaper_unlock_dialog");
        assertNotNull(dialog);
        dialog.requireView().findViewById(R.id.set_lock).performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_LOCK));
        assertNull(shadowOf(manager).getBitmap(WallpaperManager.FLAG_SYSTEM));
        assertEquals("壁纸设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aDownloadedVideoOpensTheLiveWallpaperPickerUnlessItIsAlreadySet() throws Exception {
        String video = image("live.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ArrayList<WallpaperItem> items = new ArrayList<>();
        items.add(new WallpaperItem("2", "海", video));
        items.get(0).markUnlocked(true);
        ContainerActivity activity = open(items, 0);
        activity.findViewById(R.id.btn_ad_unlock).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("应用", text(activity, R.id.btn_ad_unlock));
        // The download thread posts its end to the main thread once the file is written.
        Object page = activity.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WallpaperDetailFragment).findFirst().get();
        java.lang.reflect.Field done = WallpaperDetailFragment.class.getDeclaredField("downloadDone");
        done.setAccessible(true);
        waitFor(() -> {
            try {
                return done.getBoolean(page);
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        assertTrue(new File(WallpaperPathProvider.INSTANCE.wallpaperPath()).length() > 0);
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();

        activity.findViewById(R.id.btn_ad_unlock).performClick();
        Intent picker = shadowOf(activity).getNextStartedActivity();
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, picker.getAction());
        assertEquals(new ComponentName(activity, dRLok.class),
                picker.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));

        shadowOf(app).grantPermissions(Manifest.permission.SET_WALLPAPER_COMPONENT);
        WallpaperManager.getInstance(app).setWallpaperComponent(new ComponentName(app, dRLok.class));
        ShadowLooper.idleMainLooper(600, java.util.concurrent.TimeUnit.MILLISECONDS);
        activity.findViewById(R.id.btn_ad_unlock).performClick();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("壁纸设置成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anAdErrorToastsAndDoesNotUnlock() {
        boolean[] closed = new boolean[1];
        AdStatusCallback callback = new AdStatusCallback(() -> {
            closed[0] = true;
            return Unit.INSTANCE;
        });
        callback.invoke(AdStatus.ERROR);
        assertEquals("视频加载失败", ShadowToast.getTextOfLatestToast());
        callback.invoke(AdStatus.CLOSE);
        assertTrue(closed[0]);
    }
}
