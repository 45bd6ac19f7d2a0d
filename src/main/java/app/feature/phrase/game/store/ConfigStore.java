package app.feature.phrase.game.store;

import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Configuration key-value store backed by MMKV.
 *
 * <p>Provides typed reads and writes for phrase, lottery and account state.
 */
public final class ConfigStore {

    /**
     * Default MMKV instance, so every ConfigStore, including extra ones built with the public
     * constructor, reads and writes the same keys.
     */
    public final MMKV store;

    public ConfigStore() {
        this.store = MMKV.defaultMMKV();
    }

    /** Returns the stored day phrase config, or an empty string. */
    public String getDayPhraseConfig() {
        // Key must match the one in setDayPhraseConfig. Changing either string leaves earlier
        // values unreadable under the new key.
        return this.store.decodeString("phrase.day.config", "");
    }

    /** Returns the stored total phrase config, or an empty string. */
    public String getPhraseTotalConfig() {
        return this.store.decodeString("phrase.total.config", "");
    }

    /** Persists the day phrase config. */
    public void setDayPhraseConfig(String phrase) {
        this.store.encode("phrase.day.config", phrase);
    }

    /** Persists the total phrase config. */
    public void setPhraseTotalConfig(String content) {
        this.store.encode("phrase.total.config", content);
    }

    /**
     * Keys starting with "app:" use colon separators, unlike the dotted phrase keys. Write them
     * exactly as shown.
     */
    public void setHasAccount(boolean has) {
        this.store.encode("app:has:account", has);
    }

    public void setPhraseNum(int num) {
        this.store.encode("app:step:phrase:num", num);
    }

    public void setLotteryNum(int num) {
        this.store.encode("app:step:lottery:num", num);
    }

    // ─── companion ───

    public static final Lazy<ConfigStore> instanceLazy =
            LazyKt.lazy(ConfigStoreFactory.INSTANCE);

    public static final class Companion {
        public Companion() {
        }

        /**
         * Kotlin's lazy defaults to synchronized mode, so concurrent first calls still build only
         * one instance.
         */
        public ConfigStore getInstance() {
            return instanceLazy.getValue();
        }
    }

    public static final Companion companion = new Companion();
}
