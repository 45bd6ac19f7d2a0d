/*
 * A generic listener whose single onResult receives an outcome value of type T.
 */
package com.base.ad.callback

/** Hears how an ad ended. */
abstract class AdCallback<T> {

    abstract fun onResult(t: T)
}
