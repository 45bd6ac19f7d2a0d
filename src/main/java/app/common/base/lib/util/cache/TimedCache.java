/*
 * Measures age with elapsedRealtime, which wall-clock changes don't affect.
 */
package app.common.base.lib.util.cache;

import android.os.SystemClock;

/** One value that counts as absent once ttlMs have passed since it was put. */
public final class TimedCache<T> {

    private final long ttlMs;
    private T value;
    private long putAt;

    public TimedCache(long ttlMs) {
        this.ttlMs = ttlMs;
    }

    public synchronized T get() {
        // With ttl 5000 and a put at 10000, a get at 14999 returns the value and at 15000 null;
        // the expired value stays referenced.
        return SystemClock.elapsedRealtime() - putAt < ttlMs ? value : null;
    }

    public synchronized void put(T value) {
        this.value = value;
        this.putAt = SystemClock.elapsedRealtime();
    }
}
