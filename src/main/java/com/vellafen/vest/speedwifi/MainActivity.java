package com.vellafen.vest.speedwifi;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.alibaba.android.arouter.launcher.ARouter;

/** The launcher: shows the home route. */
public class MainActivity extends AppCompatActivity {

    public static final String HOME = "/vest_wifi/fragment/home";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_container);
        if (savedInstanceState == null) {
            Object home = ARouter.getInstance().build(HOME).navigation(this);
            if (home instanceof Fragment) {
                getSupportFragmentManager().beginTransaction().add(R.id.fragment_container, (Fragment) home, HOME).commitNow();
            }
        }
    }
}
