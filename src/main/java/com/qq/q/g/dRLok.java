/*
 * A WallpaperService whose engine plays one video file on the wallpaper surface. Each surface
 * creation builds, prepares and starts a fresh MediaPlayer on it. Visibility changes pause and
 * resume that player. Surface destruction releases it and clears the field. The player field is
 * the state these three callbacks share, and null means there is no player.
 */
package com.qq.q.g;

import android.media.MediaPlayer;
import android.service.wallpaper.WallpaperService;
import android.view.SurfaceHolder;

import app.base.lib.common.log.vlog.VLog;
import app.face.effect.WallpaperPathProvider;

/**
 * The app's live wallpaper: plays the downloaded wallpaper video (WallpaperPathProvider's file),
 * silent and looping, while the wallpaper is visible.
 */
public class dRLok extends WallpaperService {

    @Override
    public Engine onCreateEngine() {
        return new VideoEngine();
    }

    class VideoEngine extends Engine {

        private MediaPlayer player;

        @Override
        public void onSurfaceCreated(SurfaceHolder holder) {
            super.onSurfaceCreated(holder);
            player = new MediaPlayer();
            // The surface is set before prepare, so frames render to the wallpaper from the first
            // one.
            player.setSurface(holder.getSurface());
            player.setLooping(true);
            player.setVolume(0f, 0f);
            try {
                player.setDataSource(WallpaperPathProvider.INSTANCE.wallpaperPath());
                // prepare blocks until the file is ready. A missing or unreadable file throws and
                // is only logged, leaving an unstarted player in the field.
                player.prepare();
                player.start();
            } catch (Exception e) {
                VLog.scoped("wallpaper").w("live wallpaper can't play: " + e);
            }
        }

        @Override
        public void onVisibilityChanged(boolean visible) {
            // Null before the first surface and after destruction, so visibility changes then are
            // ignored.
            if (player == null) {
                return;
            }
            try {
                if (visible) {
                    player.start();
                } else {
                    player.pause();
                }
            } catch (IllegalStateException e) {
                VLog.scoped("wallpaper").w("live wallpaper not ready: " + e);
            }
        }

        @Override
        public void onSurfaceDestroyed(SurfaceHolder holder) {
            super.onSurfaceDestroyed(holder);
            if (player != null) {
                player.release();
                // Clearing the field after release keeps onVisibilityChanged away from a released
                // player.
                player = null;
            }
        }
    }
}
