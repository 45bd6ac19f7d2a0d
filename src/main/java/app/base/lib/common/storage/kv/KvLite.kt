/*
 * Wraps MMKV's default store. buildKey joins its parts with dots, so buildKey("a", "b") gives a.b.
 * Async defers each read or write until its Single is subscribed and runs it on the subscribing
 * thread.
 */
package app.base.lib.common.storage.kv

import com.tencent.mmkv.MMKV
import io.reactivex.rxjava3.core.Single

/** Key-value store on MMKV; `async` gives its reads and writes as Rx streams. */
object KvLite {

    val async = Async()

    fun buildKey(vararg parts: String): String = parts.joinToString(".")

    class Async {
        fun getLong(key: String, def: Long): Single<Long> =
            Single.fromCallable { MMKV.defaultMMKV().decodeLong(key, def) }

        fun putLong(key: String, value: Long): Single<Boolean> =
            Single.fromCallable { MMKV.defaultMMKV().encode(key, value) }
    }
}
