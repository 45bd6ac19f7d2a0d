/*
 * startedAt is wall-clock milliseconds, taken once when the session is created.
 */
package app.sdk.core.boot

/** One run of the SDK, from its (re)start. */
class BootSession {
    val startedAt = System.currentTimeMillis()
}
