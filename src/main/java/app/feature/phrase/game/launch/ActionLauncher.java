package app.feature.phrase.game.launch;

import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import app.common.base.lib.runtime.holder.AppContextHolder;

/**
 * Sends local broadcasts for the wallpaper and cornucopia actions.
 */
public final class ActionLauncher {

    /**
     * Each method sends an Intent with only an action string and no extras. Receivers must
     * register for that exact action.
     */
    public static final ActionLauncher INSTANCE = new ActionLauncher();

    /** Broadcasts the wallpaper action. */
    public void launchWallpaper() {
        // LocalBroadcastManager delivers only within this app's process.
        LocalBroadcastManager
                .getInstance(AppContextHolder.Companion.getContext())
                .sendBroadcast(new Intent("m_action_wallpaper"));
    }

    /** Broadcasts the cornucopia action. */
    public void launchCornucopia() {
        LocalBroadcastManager
                .getInstance(AppContextHolder.Companion.getContext())
                .sendBroadcast(new Intent("m_action_cornucopia"));
    }
}
