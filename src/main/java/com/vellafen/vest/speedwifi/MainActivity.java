/*
 * Launcher screen. On a fresh start it resolves the home route and adds that fragment to the
 * container layout, with the path as its tag. For as long as the activity lives, it also listens
 * for the local broadcast "m_action_wallpaper", which opens the wallpaper route inside the routed
 * container. The receiver is registered in onCreate and removed in onDestroy, so each live
 * instance reacts to each broadcast once.
 */
package com.vellafen.vest.speedwifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.alibaba.android.arouter.launcher.ARouter;

import app.wifi.router.core.SceneRouter;

/** The launcher: shows the home route. */
public class MainActivity extends AppCompatActivity {

    public static final String HOME = "/vest_wifi/fragment/home";

    public static final String WALLPAPER = "/wallpaper/main";

    /** ActionLauncher's "m_action_wallpaper" opens the wallpaper route. */
    private final BroadcastReceiver wallpaperReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            SceneRouter.openInContainer(MainActivity.this, SceneRouter.CONTAINER, WALLPAPER);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        setSupportActionBar(findViewById(R.id.container_toolbar));
        if (savedInstanceState == null) {
            Object home = ARouter.getInstance().build(HOME).navigation(this);
            // If the home route yields no fragment, the screen keeps only its toolbar.
            if (home instanceof Fragment) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, (Fragment) home, HOME).commitNow();
            }
        }
        // This runs on recreation too, because every new instance needs its own registration to
        // match its own unregister.
        LocalBroadcastManager.getInstance(this).registerReceiver(wallpaperReceiver, new IntentFilter("m_action_wallpaper"));
    }

    @Override
    protected void onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(wallpaperReceiver);
        super.onDestroy();
    }
}
