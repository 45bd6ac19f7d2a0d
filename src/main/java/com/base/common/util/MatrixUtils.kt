/*
 * Reads a boolean switch from the default MMKV store.
 */
package com.base.common.util

import com.tencent.mmkv.MMKV

/** Switches of the app's pages, kept in MMKV. */
object MatrixUtils {

    /**
     * Public, so other code can write the switch under the same key that isScrollEnabled reads.
     */
    const val KEY_SCROLL_ENABLED = "matrix_scroll_enabled"

    /** Whether the calendar's cover may be pulled (on unless switched off). */
    fun isScrollEnabled(): Boolean = MMKV.defaultMMKV().decodeBool(KEY_SCROLL_ENABLED, true)
}
