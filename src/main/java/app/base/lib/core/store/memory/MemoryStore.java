/*
 * Keeps values in one process-wide map reached through the Companion; they stay until they are
 * replaced or removed.
 */
package app.base.lib.core.store.memory;

import java.util.concurrent.ConcurrentHashMap;

/** Hands values from one screen to the next in memory, by key; reached as Companion.getInstance(). */
public final class MemoryStore {

    public static final Companion Companion = new Companion();

    private static final MemoryStore INSTANCE = new MemoryStore();

    private final ConcurrentHashMap<String, Object> values = new ConcurrentHashMap<>();

    private MemoryStore() {
    }

    public Object get(String key) {
        // Gives null for a key never put or since removed.
        return values.get(key);
    }

    /** Keeps the value under the key; a null value removes it. */
    public void put(String key, Object value) {
        // ConcurrentHashMap rejects null values, so a null is turned into a removal; a null key
        // still throws.
        if (value == null) {
            values.remove(key);
        } else {
            values.put(key, value);
        }
    }

    public static final class Companion {
        private Companion() {
        }

        public MemoryStore getInstance() {
            return INSTANCE;
        }
    }
}
