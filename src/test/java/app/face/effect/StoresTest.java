/*
 * Checks that ConfigStore and UserDataStore keep their values in the default MMKV under fixed
 * keys, and that WallpaperPathProvider points to wallpaper.mp4 in the app's external pictures
 * directory. Also checks that ActionLauncher starts ContainerActivity with the wallpaper route,
 * while launchCornucopia starts nothing here.
 */
package app.face.effect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Environment;

import com.tencent.mmkv.MMKV;
import com.vellafen.vest.speedwifi.ContainerActivity;
import com.vellafen.vest.speedwifi.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;

import app.face.effect.store.UserDataStore;
import app.feature.phrase.game.launch.ActionLauncher;
import app.feature.phrase.game.store.ConfigStore;
import app.wifi.router.core.SceneRouter;

@RunWith(RobolectricTestRunner.class)
public class StoresTest {

    @Test
    public void storesKeepTheirKeysInMmkv() {
        Application app = RuntimeEnvironment.getApplication();
        ConfigStore config = ConfigStore.companion.getInstance();
        // An unset day config reads as an empty string.
        assertEquals("", config.getDayPhraseConfig());
        config.setDayPhraseConfig("day");
        config.setPhraseTotalConfig("total");
        config.setLotteryNum(4);
        config.setHasAccount(true);
        // A fresh ConfigStore sees the value, so it is kept in MMKV rather than in the instance.
        assertEquals("day", new ConfigStore().getDayPhraseConfig());
        assertEquals("total", config.getPhraseTotalConfig());
        // Reading the raw keys pins their names; a renamed key would no longer find values saved
        // under the old one.
        assertEquals(4, MMKV.defaultMMKV().decodeInt("app:step:lottery:num", 0));
        assertTrue(MMKV.defaultMMKV().decodeBool("app:has:account", false));

        // With nothing stored, the new-user time is 0.
        assertEquals(0L, UserDataStore.Companion.getInstance().getNewUserTime());
        // The same store reads 1234 right after this write, so it reads MMKV on each call rather
        // than keeping its first value.
        MMKV.defaultMMKV().encode("app:new:user", 1234L);
        assertEquals(1234L, UserDataStore.Companion.getInstance().getNewUserTime());

        File pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        assertEquals(new File(pictures, "wallpaper.mp4").getAbsolutePath(), WallpaperPathProvider.INSTANCE.wallpaperPath());
    }

    @Test
    public void launchWallpaperOpensTheWallpaperRouteFromTheLauncher() {
        Application app = RuntimeEnvironment.getApplication();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The cornucopia launch starts no activity.
        ActionLauncher.INSTANCE.launchCornucopia();
        ShadowLooper.idleMainLooper();
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        ActionLauncher.INSTANCE.launchWallpaper();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(activity).getNextStartedActivity();
        // The wallpaper screen is requested as a ContainerActivity intent whose KEY_FRAGMENT_PATH
        // extra is MainActivity.WALLPAPER.
        assertEquals(ContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(MainActivity.WALLPAPER, started.getStringExtra(SceneRouter.KEY_FRAGMENT_PATH));
    }
}
