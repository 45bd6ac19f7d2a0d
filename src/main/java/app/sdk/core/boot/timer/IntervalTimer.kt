/*
 * Holds one process-wide set of timer values: the setters store what they are given without
 * checks, reset zeroes them all, and toString prints them for logging.
 */
package app.sdk.core.boot.timer

/** Settings of the SDK's request timer (seconds and times) and the count of its runs. */
object IntervalTimer {

    private var startDelay = 0
    private var shortInterval = 0
    private var longInterval = 0
    private var minTimes = 0
    private var maxTimes = 0
    private var maxInterval = 0
    private var counter = 0L

    fun reset() {
        startDelay = 0
        shortInterval = 0
        longInterval = 0
        minTimes = 0
        maxTimes = 0
        maxInterval = 0
        counter = 0L
    }

    fun setStartDelay(seconds: Int) { startDelay = seconds }
    fun setShortInterval(seconds: Int) { shortInterval = seconds }
    fun setLongInterval(seconds: Int) { longInterval = seconds }
    fun setMinTimes(times: Int) { minTimes = times }
    fun setMaxTimes(times: Int) { maxTimes = times }
    fun setMaxInterval(seconds: Int) { maxInterval = seconds }
    fun setCounter(count: Long) { counter = count }

    /**
     * With delay 5, intervals 30 and 60, times 1 to 3, max 600 and count 2, it prints "delay 5,
     * interval 30/60, times 1..3, max 600, count 2".
     */
    override fun toString(): String =
        "delay $startDelay, interval $shortInterval/$longInterval, times $minTimes..$maxTimes, max $maxInterval, count $counter"
}
