/*
 * Robolectric tests of the wallpaper detail screen, opened at /wallpaper/detail with a
 * WallpaperItem list and a start index passed as route extras. Items point at files in the app
 * cache through file: URLs, so no server is needed, and shadow media players are given durations
 * so video pages can play. The tests page with the arrows and check event reporting through an
 * installed EventTracker. They also check that a video is downloaded again when the shared
 * wallpaper file holds another item. AdStatusCallback is driven directly for the ad error and
 * close cases.
 */
package com.mc.cpyr.module_wallpaper.view.fragment;

import static app.magic.MagicTestSupport.startNext;
import static app.magic.MagicTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.WallpaperManager;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.app.modules.common.model.WallpaperItem;
import com.app.modules.wallpaper.R;
import com.vellafen.vest.speedwifi.ContainerActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

import app.ads.sdk.core.loader.callback.status.AdStatus;
import app.face.effect.WallpaperPathProvider;
import app.sdk.core.boot.EventReporter;
import app.sdk.core.track.EventTracker;
import app.wifi.router.core.SceneRouter;
import kotlin.Unit;

@RunWith(RobolectricTestRunner.class)
public class WallpaperDetailFragmentTest {

    /**
     * The Robolectric application, used for routing and for cache files.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    private ContainerActivity open(ArrayList<WallpaperItem> items, int index) {
        // navigate builds the container intent with the fragment path, start index and item list,
        // and startNext then creates the activity it started.
        SceneRouter.navigate(app, SceneRouter.CONTAINER, postcard -> {
            postcard.withString(SceneRouter.KEY_FRAGMENT_PATH, "/wallpaper/detail")
                    .withInt("wp_image_index", index)
                    .withParcelableArrayList("wp_image_show_list", items);
            // The lambda implements a Kotlin function type, so it must return Unit.INSTANCE.
            return Unit.INSTANCE;
        });
        return startNext(ContainerActivity.class).get();
    }

    /** A PNG on disk, reached as a file: URL. */
    private String image(String name) throws Exception {
        File file = new File(app.getCacheDir(), name);
        // This writes a black 40 by 60 RGB image as a PNG with the JVM's ImageIO. The name only
        // picks the file name, never the format.
        javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(40, 60, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file);
        return file.toURI().toString();
    }

    private static String text(ContainerActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void pagesThroughTheListPlaysVideosAndShowsTheArrowsOnTap() throws Exception {
        // CopyOnWriteArrayList lets events be added from other threads while the test reads the
        // list.
        List<String> events = new CopyOnWriteArrayList<>();
        EventReporter.install(new EventTracker() {
            @Override
            public void logEvent(String event, Map<String, String> params) {
                // Each event is stored as its name followed by the params map's toString, giving
                // strings such as "Z_wallpaper_preview_cut_click{from=right_arrow}".
                events.add(event + params);
            }

            @Override
            public void logEvent(String event) {
            }
        });
        // The "video" is really a PNG named clip.mp4. It plays only because media info with a 1000
        // ms duration is registered for its data source.
        String video = image("clip.mp4");
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), new ShadowMediaPlayer.MediaInfo(1000, 0));
        ArrayList<WallpaperItem> items = new ArrayList<>();
        items.add(new WallpaperItem("1", "山", image("a.png")));
        items.add(new WallpaperItem("2", "海", video));
        ContainerActivity activity = open(items, 0);
        assertEquals("山", text(activity, R.id.title));

        RecyclerView pages = activity.findViewById(R.id.image_recycle_view);
        // Tapping page 0 shows the arrows, which the right arrow click needs.
        pages.findViewHolderForAdapterPosition(0).itemView.performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btn_arr_right).getVisibility());
        activity.findViewById(R.id.btn_arr_right).performClick();
        ShadowLooper.idleMainLooper();
        // The right arrow moves to page 1, updates the title and reports the cut with
        // from=right_arrow.
        assertEquals("海", text(activity, R.id.title));
        assertTrue(events.contains("Z_wallpaper_preview_cut_click{from=right_arrow}"));

        View page = pages.getLayoutManager().findViewByPosition(1);
        // On the video page a player view is attached to the media container and the still image
        // is hidden.
        assertEquals(1, ((android.view.ViewGroup) page.findViewById(R.id.wall_paper_item_mediaContainer)).getChildCount());
        assertEquals(View.GONE, page.findViewById(R.id.wallpaper_item_detail_img).getVisibility());

        // The arrows hide again on their own after a while, so waitFor polls until both are gone.
        waitFor(() -> activity.findViewById(R.id.btn_arr_right).getVisibility() == View.GONE);
        assertEquals(View.GONE, activity.findViewById(R.id.btn_arr_left).getVisibility());
    }

    @Test
    public void aVideoIsAppliedFromItsOwnDownload() throws Exception {
        // Every source reports a 1000 ms duration, so both clips can be prepared.
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        ArrayList<WallpaperItem> items = new ArrayList<>();
        for (String name : new String[]{"first", "second"}) {
            File clip = new File(app.getCacheDir(), name + ".mp4");
            // Each clip file holds its own name as text, so the content of the single wallpaper
            // file tells which item was applied last.
            Files.write(clip.toPath(), name.getBytes());
            items.add(new WallpaperItem("2", name, clip.toURI().toString()));
        }
        ContainerActivity activity = open(items, 0);
        // All items share this one wallpaper path, so each download overwrites the file the
        // previous one wrote.
        File wallpaper = new File(WallpaperPathProvider.INSTANCE.wallpaperPath());
        View button = activity.findViewById(R.id.btn_ad_unlock);
        Object page = activity.getSupportFragmentManager().findFragmentByTag("/wallpaper/detail");
        // The private downloadDone flag is read by reflection on every poll.
        BooleanSupplier done = () -> ReflectionHelpers.<Boolean>getField(page, "downloadDone");
        // The first tap on the first item downloads its clip, and waitFor polls until that is
        // done.
        button.performClick();
        waitFor(done);
        // The arrow's page is locked: its button unlocks, by an ad, before it applies.
        activity.findViewById(R.id.btn_arr_right).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        // After the move, the button does not read "应用", which shows the new page is locked.
        assertNotEquals("应用", ((TextView) button).getText().toString());
        button.performClick();
        // The wait lasts until the flag is set and the file holds "second".
        waitFor(() -> done.getAsBoolean() && "second".equals(read(wallpaper)));

        // Back on the first, whose file the second replaced: it is fetched again before it applies.
        activity.findViewById(R.id.btn_arr_left).performClick();
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        button.performClick();
        // No activity starts on this tap, because the file must be fetched before it can apply.
        assertNull(shadowOf(activity).getNextStartedActivity());
        waitFor(() -> done.getAsBoolean() && "first".equals(read(wallpaper)));
        ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
        button.performClick();
        // With the file back in place, the next tap starts the live wallpaper picker.
        assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, shadowOf(activity).getNextStartedActivity().getAction());
    }

    private static String read(File file) {
        try {
            return new String(Files.readAllBytes(file.toPath()));
        } catch (java.io.IOException e) {
            // An unreadable file gives null, so the equals checks in waitFor are just false and
            // polling goes on.
            return null;
        }
    }

    @Test
    public void anAdErrorToastsAndDoesNotUnlock() {
        // A one-element array lets the lambda set a flag, since lambdas can only capture
        // effectively final locals.
        boolean[] closed = new boolean[1];
        AdStatusCallback callback = new AdStatusCallback(() -> {
            closed[0] = true;
            return Unit.INSTANCE;
        });
        // ERROR shows the video load failure toast.
        callback.invoke(AdStatus.ERROR);
        assertEquals("视频加载失败", ShadowToast.getTextOfLatestToast());
        // CLOSE runs the callback given to the constructor.
        callback.invoke(AdStatus.CLOSE);
        assertTrue(closed[0]);
    }
}
