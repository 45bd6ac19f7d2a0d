/*
 * Process-wide set of active loads. CopyOnWriteArraySet ignores duplicates and lets threads add,
 * remove and check membership without external locking.
 */
package app.ads.sdk.core.loader.manager;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import app.ad.load.cache.AdLoad;

/**
 * Holds the loads that are in use, from activate until destroy.
 */
public final class AdLoadRegistry {

    private static final AdLoadRegistry instance = new AdLoadRegistry();

    private final Set<AdLoad> loads = new CopyOnWriteArraySet<>();

    public static AdLoadRegistry getInstance() {
        return instance;
    }

    public void register(AdLoad load) {
        loads.add(load);
    }

    public void unregister(AdLoad load) {
        loads.remove(load);
    }

    public boolean contains(AdLoad load) {
        // Membership uses equals, so it depends on how the load type defines it.
        return loads.contains(load);
    }
}
