/*
 * Shows any routed fragment inside a layout with a shared toolbar. It resolves the path from the
 * intent through ARouter, merges the intent's extras into the fragment's own arguments, and
 * commits the fragment at once under that path as its tag. The lookup runs only on a fresh start,
 * because on recreation the fragment manager brings the earlier fragment back.
 */
package com.vellafen.vest.speedwifi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;

import app.wifi.router.core.SceneRouter;

/**
 * The container route: shows the fragment route given under SceneRouter.KEY_FRAGMENT_PATH, handing
 * it the other extras, with its title (extra "title", else the app's name) in its toolbar, which the
 * fragment may replace with a toolbar of its own.
 */
@Route(path = SceneRouter.CONTAINER)
public class ContainerActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        setSupportActionBar(findViewById(R.id.container_toolbar));
        String title = getIntent().getStringExtra("title");
        setTitle(title != null ? title : getString(R.string.app_name));
        String path = getIntent().getStringExtra(SceneRouter.KEY_FRAGMENT_PATH);
        if (savedInstanceState == null && path != null) {
            Object page = ARouter.getInstance().build(path).navigation(this);
            // A route that yields no Fragment closes the container rather than leaving it blank.
            if (!(page instanceof Fragment)) {
                finish();
                return;
            }
            Fragment fragment = (Fragment) page;
            // This is never null here, because the path itself was read from these extras.
            Bundle args = getIntent().getExtras();
            // The intent's extras go in first and the fragment's own arguments then overwrite any
            // shared key, so a "title" in both keeps the fragment's value.
            if (fragment.getArguments() != null) {
                args.putAll(fragment.getArguments());
            }
            fragment.setArguments(args);
            getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, fragment, path).commitNow();
        }
    }
}
