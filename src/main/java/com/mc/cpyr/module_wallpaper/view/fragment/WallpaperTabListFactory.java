/*
 * Supplies a new empty ArrayList on each call and serves as the initializer for the fragment's
 * lazy tab list.
 */
package com.mc.cpyr.module_wallpaper.view.fragment;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

import com.mc.cpyr.module_magic_camera.ui.tab.MagicCameraTabFragment;

public final class WallpaperTabListFactory extends Lambda<List<MagicCameraTabFragment>> implements Function0<List<MagicCameraTabFragment>> {
    public static final WallpaperTabListFactory INSTANCE = new WallpaperTabListFactory();

    public WallpaperTabListFactory() {
        // Zero is the arity of this Kotlin function type.
        super(0);
    }

    @Override
    public final List<MagicCameraTabFragment> invoke() {
        return new ArrayList<>();
    }
}
