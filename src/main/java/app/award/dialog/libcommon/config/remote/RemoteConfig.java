/*
 * Reads the server-sent dialog switch from MMKV's default store through one instance that
 * Companion makes lazily.
 */
package app.award.dialog.libcommon.config.remote;

import com.tencent.mmkv.MMKV;

/** The switches the server hands down, kept in MMKV; the reward dialogs show only while theirs is on. */
public final class RemoteConfig {
    public static final String KEY_DIALOG_ENABLED = "remote:dialog:enabled";
    public static final Companion Companion = new Companion();
    private static RemoteConfig instance;

    public boolean isDialogEnabled() {
        // A key that was never written reads as true, so dialogs show until the server turns them
        // off.
        return MMKV.defaultMMKV().decodeBool(KEY_DIALOG_ENABLED, true);
    }

    public static final class Companion {
        /**
         * Synchronized on Companion, so two threads can't each make an instance.
         */
        public synchronized RemoteConfig getInstance() {
            if (instance == null) {
                instance = new RemoteConfig();
            }
            return instance;
        }
    }
}
