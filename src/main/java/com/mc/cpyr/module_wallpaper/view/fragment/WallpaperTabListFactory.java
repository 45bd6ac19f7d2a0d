package com.mc.cpyr.module_wallpaper.view.fragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.app.core.wallpaper.ui.tab.WallpaperTab;

/**
 * Stateless shared factory used as the lazy initializer for tab lists.
 */
public final class WallpaperTabListFactory extends Lambda<List<WallpaperTab>> implements Function0<List<WallpaperTab>> {
    public static final WallpaperTabListFactory instance = new WallpaperTabListFactory();

    public WallpaperTabListFactory() {
        super(0);
    }

    @Override
    public final List<WallpaperTab> invoke() {
        // A new mutable list per call, so lazies built from this instance never share a list.
        return new ArrayList<>();
    }
}
