/*
 * Fetches wallpapers over URLConnection with 10-second timeouts. downloadBitmap blocks its caller,
 * while downloadWithProgress runs on its own thread and reports through a main-thread Handler.
 */
package com.app.modules.common.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;

import app.base.lib.common.log.vlog.VLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;

/** Downloads wallpapers: an image into a bitmap, a video into a file. */
public final class WallpaperDownloader {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private WallpaperDownloader() {
    }

    /** Blocking: the image at url, or null when it could not be had. */
    public static Bitmap downloadBitmap(String url) {
        // Network calls on the main thread throw NetworkOnMainThreadException, so this must run
        // elsewhere; an undecodable body gives null from decodeStream.
        try (InputStream in = open(url).getInputStream()) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            VLog.scoped("wallpaper").w("download failed: " + url + " " + e);
            return null;
        }
    }

    /**
     * Copies url to the file at path on a background thread, telling the callback on the main
     * thread the bytes written so far with false, then the total with true once the file is whole.
     */
    public static void downloadWithProgress(String url, String path, Function2<? super Long, ? super Boolean, Unit> callback) {
        // Each call starts a new thread, and nothing limits how many run at once.
        new Thread(() -> {
            long total = 0;
            try (InputStream in = open(url).getInputStream(); OutputStream out = new FileOutputStream(path)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                    total += n;
                    // A copy of total, because the posted lambda needs an effectively final value.
                    // With full reads, a 20000-byte file reports 8192, 16384 and 20000, then 20000
                    // with true.
                    long done = total;
                    MAIN.post(() -> callback.invoke(done, false));
                }
            } catch (IOException e) {
                VLog.scoped("wallpaper").w("download failed: " + url + " " + e);
                // On failure only a warning is logged, and the callback never receives true.
                return;
            }
            long size = total;
            MAIN.post(() -> callback.invoke(size, true));
        }, "wallpaper-download").start();
    }

    private static URLConnection open(String url) throws IOException {
        URLConnection connection = new URL(url).openConnection();
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);
        return connection;
    }
}
