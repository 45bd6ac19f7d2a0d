/*
 * Wraps the default MMKV key-value store and exposes one read, the new-user time, through a lazily
 * created shared instance.
 */
package app.face.effect.store;

import com.tencent.mmkv.MMKV;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

/**
 * App 侧轻量用户数据存储：基于 MMKV
 */
public final class UserDataStore {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion() {
        }

        public final UserDataStore getInstance() {
            return getInstanceLazy().getValue();
        }

        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Built on the first getValue by UserDataStoreFactory; Kotlin's lazy with no mode argument is
     * synchronized, so concurrent first calls still create one store.
     */
    public static final Lazy<UserDataStore> instanceLazy = LazyKt.lazy(UserDataStoreFactory.INSTANCE);

    /**
     * defaultMMKV needs MMKV.initialize to have run first, so the first getInstance must come
     * after that.
     */
    public final MMKV kv = MMKV.defaultMMKV();

    public UserDataStore() {
    }

    public /* synthetic */ UserDataStore(DefaultConstructorMarker marker) {
        this();
    }

    public static final Lazy<UserDataStore> getInstanceLazy() {
        return instanceLazy;
    }

    /** The shared store, for Kotlin callers (they cannot reach Companion, a field named like its class). */
    public static UserDataStore getInstance() {
        return instanceLazy.getValue();
    }

    public final long getNewUserTime() {
        // Yields 0 when the key was never written.
        return this.kv.decodeLong("app:new:user", 0L);
    }
}
