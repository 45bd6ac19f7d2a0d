/*
 * Reads reward settings from the default MMKV store and formats gold amounts; one lazily created
 * instance is shared through Companion.getInstance.
 */
package app.feature.common.lib.config.repository;

import com.tencent.mmkv.MMKV;

import java.text.DecimalFormat;

/** The reward settings the server hands down, kept in MMKV: the double multiple, and how gold reads. */
public final class ConfigRepository {
    public static final String KEY_DOUBLE_MULTIPLE = "config:double:multiple";
    public static final Companion Companion = new Companion();
    private static ConfigRepository instance;

    public int getDoubleMultiple() {
        // Falls back to 2 when the key has never been written.
        return MMKV.defaultMMKV().decodeInt(KEY_DOUBLE_MULTIPLE, 2);
    }

    /** Gold with at most two decimals and no trailing zeros: 10 reads "10", 1.5 reads "1.5". */
    public String formatGold(float gold) {
        // Rounds to two places, so 3.14159 reads 3.14.
        return new DecimalFormat("0.##").format(gold);
    }

    public static final class Companion {
        /**
         * Synchronized so two threads asking at the same time cannot create two instances.
         */
        public synchronized ConfigRepository getInstance() {
            if (instance == null) {
                instance = new ConfigRepository();
            }
            return instance;
        }
    }
}
