/*
 * Checks app start-up and routing. Launching MainActivity sets the context holder, makes MMKV
 * usable and shows the home route's fragment. SceneRouter opens declared paths in
 * ContainerActivity and returns null for undeclared ones. The data binding mapper binds app
 * layouts but refuses a view whose tag belongs to a different layout.
 */
package com.vellafen.vest.speedwifi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.alibaba.android.arouter.launcher.ARouter;
import com.tencent.mmkv.MMKV;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import app.common.base.lib.runtime.holder.AppContextHolder;
import app.wifi.router.core.SceneRouter;
import app.wifi.speed.ui.databinding.WifiSpeedItemMenuHomeBinding;
import com.vellafen.vest.speedwifi.ui.HomeFragment;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startSetsUpTheAppAndShowsTheHomeRoute() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Application app = RuntimeEnvironment.getApplication();
        assertSame(app, AppContextHolder.INSTANCE.getContext());
        // A write followed by a read through the default instance shows MMKV was initialised
        // during start.
        MMKV.defaultMMKV().encode("k", 3);
        assertEquals(3, MMKV.defaultMMKV().decodeInt("k", 0));
        // The launcher shows the fragment of the home route.
        assertTrue(activity.getSupportFragmentManager().findFragmentByTag(MainActivity.HOME) instanceof HomeFragment);
    }

    @Test
    public void routesResolveDeclaredPathsOnly() {
        Application app = RuntimeEnvironment.getApplication();
        // The route table maps the container path to ContainerActivity's class name.
        assertEquals(ContainerActivity.class.getName(), ARouter.getInstance().routes().get(SceneRouter.CONTAINER));
        // The fragment path travels only as an extra, so even a path nothing declares still starts
        // the container.
        SceneRouter.openInContainer(app, SceneRouter.CONTAINER, "/some/fragment");
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(ContainerActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("/some/fragment", started.getStringExtra(SceneRouter.KEY_FRAGMENT_PATH));

        // For an undeclared path navigate returns null and starts nothing.
        assertNull(SceneRouter.navigate(app, "/nothing/declares/this"));
        assertNull(shadowOf(app).getNextStartedActivity());
        // The container closes when its fragment route has no class.
        ContainerActivity container = Robolectric.buildActivity(ContainerActivity.class, started).setup().get();
        assertTrue(container.isFinishing());
    }

    @Test
    public void appMapperBindsItsLayoutsAndRefusesAWrongTag() {
        Application app = RuntimeEnvironment.getApplication();
        LayoutInflater inflater = LayoutInflater.from(app);
        // Inflating through DataBindingUtil goes through the app's mapper; the binding is kept on
        // the root, so getBinding returns the same instance.
        WifiSpeedItemMenuHomeBinding binding = DataBindingUtil.inflate(inflater, R.layout.wifi_speed_item_menu_home, new FrameLayout(app), false);
        assertNotNull(binding.menuNameTv);
        assertSame(binding, DataBindingUtil.getBinding(binding.getRoot()));

        DataBinderMapperImpl mapper = new DataBinderMapperImpl();
        View wrong = new View(app);
        // The tag names a different layout from the id being asked for, so the mapper throws
        // IllegalArgumentException naming the expected layout.
        wrong.setTag("layout/wifi_speed_item_menu_jump_0");
        try {
            mapper.getDataBinder(null, wrong, R.layout.wifi_speed_item_menu_home);
            throw new AssertionError("a wrong tag must be refused");
        } catch (IllegalArgumentException expected) {
            assertTrue(expected.getMessage().contains("wifi_speed_item_menu_home"));
        }
        // For a layout id the mapper does not handle, it returns null instead of throwing.
        assertNull(mapper.getDataBinder(null, wrong, R.layout.activity_container));
    }
}
