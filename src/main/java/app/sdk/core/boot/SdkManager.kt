/*
 * SdkManager is a process-wide singleton that boots the SDK around a CoreDelegate, keeps callback
 * slots in step with configuration state changes, and tracks activity lifecycle counts. Boot runs
 * in one of two ways. preInit stores the delegate, registers the tracker and queues initSdk in
 * postInitTask for postInit to run, or initSdk is called directly and guards itself with the
 * initialized flag under the object lock. Most accessors read through coreDelegate, so one of
 * those two calls must come first. ConfigStateListener forwards each state change to storage and,
 * on non-idle states, rebuilds the callback slot for that config type.
 */
package app.sdk.core.boot

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.LiveData
import app.base.lib.common.core.task.SafeRunnable
import app.base.lib.common.log.vlog.LogConfig
import app.base.lib.common.log.vlog.VLog
import app.base.lib.common.storage.kv.KvLite
import app.base.lib.common.storage.kv.KvPrefs
import app.base.lib.common.ui.TrackedPage
import app.analytics.event.EventRouter
import app.sdk.core.boot.timer.IntervalTimer
import app.sdk.core.boot.track.BootTracker
import app.sdk.core.config.AdsInfo
import app.sdk.core.config.CoreDelegate
import app.sdk.core.config.CoreHolder
import app.sdk.core.config.ScdCrashManager
import app.sdk.core.config.ads.AdConfig
import app.sdk.core.config.delegate.ChannelCallback
import app.sdk.core.config.delegate.Channels
import app.sdk.core.config.delegate.ConfigStateCallback
import common.json.util.JsonUtils
import ext.lifecycle.ListenerList
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.kotlin.subscribeBy
import okio.buffer
import okio.source
import java.lang.ref.WeakReference
import java.util.concurrent.atomic.AtomicInteger

object SdkManager {

    /**
     * Volatile so isInitialized, read without the lock, sees the write made inside the
     * synchronized block of initSdk.
     */
    @Volatile
    private var initialized = false

    /**
     * Assigned by both preInit and initSdk; any read before either call throws because the
     * property is lateinit.
     */
    lateinit var coreDelegate: CoreDelegate
        private set

    /**
     * Parsed from the ConfigAD.xml asset during initSdk; used as the fallback when the delegate
     * has no ads config.
     */
    var adConfig: AdConfig? = null
        private set

    /**
     * Cleared at the start of initSdk, so after one boot a later postInit only logs a warning, and
     * a direct initSdk call cancels a pending preInit task.
     */
    var postInitTask: Runnable? = null

    // -1 until resolved from a non-empty channel
    var yyChannelFlag = -1
        get() {
            // Stays -1 and retries on every read while channel is null or empty; once a non-empty
            // channel is seen the result is cached, e.g. "YYshop" gives 1 (case-insensitive) and
            // "main" gives 0.
            if (field == -1) {
                val ch = channel?.takeIf { it.isNotEmpty() }
                if (ch != null) {
                    field = if (ch.startsWith("yy", true)) 1 else 0
                }
            }
            return field
        }

    /**
     * Lazy and built from coreDelegate, so the first access must happen after preInit or initSdk.
     */
    private val storage by lazy {
        StorageHolder(coreDelegate, coreDelegate.configState())
    }

    // slots: 0 app, 1 xyx, 2 app/game, 3 mm
    private val callbacks = arrayOfNulls<CallbackSlot>(4)
    private val defaultTaskQueue by lazy { TaskQueue() }
    /**
     * Notified with each MmCallback passed to setMmCallback.
     */
    private val listeners =
        ListenerList<MmCallback>()

    val activityTracker by lazy { ActivityTracker() }

    val logger: VLog.Scoped
        get() = VLog.scoped("appSdk")
    /**
     * Cached on first read, so a delegate replaced later by initSdk does not change appName or
     * appVersion.
     */
    val appName: String by lazy { coreDelegate.appName }
    val appVersion: String by lazy { coreDelegate.appVersion }
    /**
     * Returns what saveVersion last stored under codeVersionKey.
     */
    val codeVersion: String
        get() = KvPrefs.getString(codeVersionKey)
    val appId: String
        get() = coreDelegate.appId
    val channel: String?
        get() = coreDelegate.channel
    val deviceId: String
        get() = coreDelegate.deviceId
    val packageName: String
        get() = coreDelegate.packageName
    val region: String
        get() = coreDelegate.region
    val appSecret: String
        get() = coreDelegate.appSecret
    val sdkVersion: String
        get() = coreDelegate.sdkVersion
    val flavor: String
        get() = coreDelegate.flavor
    val bootTimeKey: String
        get() = KvLite.buildKey("appSdk", "boot", "time")
    val codeVersionKey: String
        get() = KvLite.buildKey("appSdk", "code", "ver")
    /**
     * Yields 0 until saveVersion has recorded a first boot time.
     */
    val bootTime: Single<Long>
        get() = KvLite.async.getLong(bootTimeKey, 0L)
    val configUrl: String
        get() = coreDelegate.configUrl
    val oaid: String
        get() = coreDelegate.oaid
    val adsInfo: AdsInfo
        get() = coreDelegate.adsInfo()
    val channels: Channels
        get() = coreDelegate.channels()
    /**
     * The safe casts return null both when a slot is empty and when it holds another type.
     */
    val appCallback: AppCallback?
        get() = callbacks[0] as? AppCallback
    val xyxConfig: XyxCallback?
        get() = callbacks[1] as? XyxCallback
    val mmCallbackOrNull: MmCallback?
        get() = callbacks[3] as? MmCallback
    val coreHolder: CoreHolder
        get() = coreDelegate.coreHolder()
    /**
     * Looks up storage with the delegate's ads config type, so it tracks whatever type the
     * delegate currently reports.
     */
    val channelAdConfig: ChannelAdConfig
        get() = getAdConfigByType(coreDelegate.adsConfigType())
    val taskQueue: TaskQueue
        get() = defaultTaskQueue
    val appTracker: AppTracker
        get() = activityTracker
    val isInitialized: Boolean
        get() = initialized
    /**
     * Once an MmCallback is set, its answer wins; before that the result falls back to whether the
     * channel starts with "yy".
     */
    fun isPromEnabled(): Boolean = mmCallbackOrNull?.isPromEnabled() ?: isYyChannel

    // The red-packet entry is hidden where prom mode unlocks without a video.
    fun isHongBaoDisabled(): Boolean = isPromEnabled()
    val isYyChannel: Boolean
        get() = yyChannelFlag == 1

    val sdkStorage: StorageHolder
        get() = storage

    fun getAdConfigByType(type: Int): ChannelAdConfig {
        return storage.configFor(type)
    }

    /**
     * The slot is written before listeners are notified, so a listener reading mmCallbackOrNull
     * sees the new callback.
     */
    fun setMmCallback(cb: MmCallback) {
        callbacks[3] = cb
        listeners.emit(cb)
    }

    /**
     * Each new AppCallback is also pushed to the task queue.
     */
    fun setAppCallback(cb: AppCallback) {
        callbacks[0] = cb
        taskQueue.update(cb)
    }

    fun setXyxCallback(cb: XyxCallback) {
        callbacks[1] = cb
    }

    fun setAppGameConfig(cb: AppGameConfig) {
        callbacks[2] = cb
    }

    fun requestConfig() {
        coreDelegate.requestConfig()
    }

    fun refreshConfig() {
        coreDelegate.refreshConfig()
    }

    fun reloadConfig() {
        coreDelegate.reloadConfig()
    }

    fun syncConfig() {
        coreDelegate.syncConfig()
    }

    /**
     * Does not set initialized; it only wires the delegate, the config listener, the crash manager
     * and the lifecycle tracker early. The context's application context must be an Application,
     * or the cast throws.
     */
    fun preInit(context: Context, delegate: CoreDelegate, codeVersion: String) {
        val app = context.applicationContext as Application
        logger.i("pre init sdk")
        synchronized(this) {
            coreDelegate = delegate
            delegate.setConfigStateListener(ConfigStateListener())
            ScdCrashManager.attach(coreDelegate)
            registerLifecycle(app)
            // Captures app, delegate and codeVersion so that postInit can replay them as initSdk.
            postInitTask = Runnable { initSdk(app, delegate, codeVersion) }
        }
    }

    fun postInit() {
        val task = postInitTask
        if (task == null) {
            logger.w("no need postInit, because preInit not call")
            return
        }
        logger.i("post init sdk")
        task.run()
    }

    /**
     * A second call returns inside the lock, which also skips everything after it, so timers,
     * callbacks, the asset load and saveVersion run only on the first successful init.
     */
    fun initSdk(context: Context, delegate: CoreDelegate, codeVersion: String) {
        val app = context.applicationContext as Application
        postInitTask = null
        synchronized(this) {
            if (initialized) return
            coreDelegate = delegate
            EventReporter.install(EventRouter())
            coreDelegate.setConfigStateListener(ConfigStateListener())
            BootTracker.onInitStart()
            coreDelegate.init(app)
            ScdCrashManager.attach(coreDelegate)
            initialized = true
            InitNotifier.notifyInited()
            BootTracker.onInitDone()
            logger.i("sdk inited")
        }
        configureTimers()
        // Seeds the callback slots from configs the delegate already has, before any state change
        // arrives.
        coreDelegate.adsConfig()?.let { setAppCallback(AppCallback(it)) }
        coreDelegate.xyxConfig()?.let { setXyxCallback(XyxCallback(it)) }
        // Already registered by preInit; registerLifecycle unregisters first, so the tracker is
        // never registered twice.
        registerLifecycle(app)
        reset()
        // A missing asset or read failure gives null, and the local ad config is then left unset.
        val ads = try {
            app.assets.open("ConfigAD.xml").source().buffer().use { it.readUtf8() }
        } catch (e: Exception) { null }
        if (!ads.isNullOrEmpty()) {
            adConfig = coreDelegate.parseAdConfig(ads)
            logger.d("local ad config loaded")
        }
        saveVersion(context, codeVersion)
    }

    /**
     * Resets the interval timer, applies fixed settings, then requests channels; when channels
     * arrive the timer counter is set back to 0.
     */
    fun configureTimers() {
        IntervalTimer.reset()
        IntervalTimer.setStartDelay(0)
        IntervalTimer.setShortInterval(15)
        IntervalTimer.setLongInterval(15)
        IntervalTimer.setMinTimes(2)
        IntervalTimer.setMaxTimes(5)
        IntervalTimer.setMaxInterval(30)

        val resetCounter = object : SafeRunnable() {
            override fun execute() {
                IntervalTimer.setCounter(0L)
            }
        }

        BootTracker.onPromRequest()
        logger.i("prom callback")
        coreDelegate.requestChannels(object : ChannelCallback {
            override fun onChannels(chans: Channels) {
                logger.i("prom callback: $chans")
                resetCounter.run()
            }
        })
    }

    /**
     * Builds a new BootSession while holding the object lock.
     */
    fun reset() {
        synchronized(this) {
            BootSession()
        }
    }

    /**
     * Unregistering first keeps a single registration when both preInit and initSdk call this.
     */
    fun registerLifecycle(app: Application) {
        app.unregisterActivityLifecycleCallbacks(activityTracker)
        app.registerActivityLifecycleCallbacks(activityTracker)
    }

    /**
     * The boot time is written only while the stored value is at most 1000 (absent reads as -1),
     * so the first boot records System.currentTimeMillis() and fires onFirstBoot, and later boots
     * leave it alone.
     */
    fun saveVersion(context: Context, version: String) {
        val bootKey = bootTimeKey
        KvLite.async.getLong(bootKey, -1L).flatMapCompletable { last ->
            if (last > 1000L) {
                logger.d("already boot [$bootKey], $last")
                Completable.complete()
            } else {
                val now = System.currentTimeMillis()
                logger.i("set boot [$bootKey], $now")
                BootTracker.onFirstBoot()
                KvLite.async.putLong(bootKey, now).flatMapCompletable { Completable.complete() }
            }
        }.subscribeBy(onComplete = {})
        // Writes the code version only when it differs from the stored one.
        val key = codeVersionKey
        val old = KvPrefs.getString(key)
        if (old != version) {
            KvPrefs.putString(key, version)
        }
    }

    /**
     * Counters are atomic because they are updated from lifecycle callbacks and read through
     * AppTracker from other callers.
     */
    class ActivityTracker : Application.ActivityLifecycleCallbacks, AppTracker {

        /**
         * Weak so the tracker does not keep an activity alive; it is set only on resume and never
         * cleared, so topActivity can return a paused activity until it is collected.
         */
        private var currentActivity: WeakReference<Activity>? = null
        /**
         * 0 until the first pause.
         */
        private var lastPauseTime: Long = 0
        private val createdCount = AtomicInteger()
        /**
         * Counts live activities that implement TrackedPage, alongside createdCount.
         */
        private val pagedCount = AtomicInteger()
        private val resumedCount = AtomicInteger()
        private val startedCount = AtomicInteger()
        /**
         * Returned as LiveData by resumedCountLive and fed the resumed count after each resume or
         * pause.
         */
        private val resumedLive = ListenerList<Int>()

        override fun activityCount(): Int = createdCount.get()

        override fun topActivity(): Activity? = currentActivity?.get()

        override fun resumedCountLive(): LiveData<Int> = resumedLive

        /**
         * True while at least one activity is between onStart and onStop.
         */
        override fun isInForeground(): Boolean = startedCount.get() > 0

        override fun lastPausedAt(): Long = lastPauseTime

        override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
            createdCount.incrementAndGet()
            if (activity is TrackedPage) {
                pagedCount.incrementAndGet()
            }
            coreDelegate.onActivityCreated(activity)
            if (LogConfig.isLoggable(1)) {
                VLog.d("activity c: ${createdCount.get()}")
            }
        }

        override fun onActivityDestroyed(activity: Activity) {
            createdCount.decrementAndGet()
            if (activity is TrackedPage) {
                pagedCount.decrementAndGet()
            }
            if (LogConfig.isLoggable(1)) {
                VLog.d("activity d: ${createdCount.get()}")
            }
        }

        override fun onActivityPaused(activity: Activity) {
            coreDelegate.onActivityPaused(activity)
            lastPauseTime = System.currentTimeMillis()
            // Decrementing before emitting gives observers the new count, e.g. one resumed
            // activity paused gives 0.
            val count = resumedCount.decrementAndGet()
            resumedLive.emitAsync(count)
        }

        override fun onActivityResumed(activity: Activity) {
            coreDelegate.onActivityResumed(activity)
            currentActivity = WeakReference(activity)
            val count = resumedCount.incrementAndGet()
            resumedLive.emitAsync(count)
        }

        override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
        override fun onActivityStarted(activity: Activity) { startedCount.incrementAndGet() }
        override fun onActivityStopped(activity: Activity) { startedCount.decrementAndGet() }
    }

    class ConfigStateListener : ConfigStateCallback {

        /**
         * Called by the delegate for every config type and state.
         */
        override fun onStateChanged(type: Int, state: Int) {
            logger.d("cfg state changed: $type, ($state)")
            val states = coreDelegate.configState()
            when {
                states.isRunning(state) -> logger.d("$type, running")
                states.isIdle(state) -> {}
                states.isOk(state) -> logger.d("$type, ok")
                states.isError(state) -> logger.d("$type, error")
            }
            // Storage gets every change, including idle ones, before idle states return early.
            storage.onStateChanged(type, state)
            if (states.isIdle(state)) return

            // Types are read on each call; when compares in order, so if two types share a value
            // only the first matching branch runs.
            val adsType = coreDelegate.adsConfigType()
            val xyxType = coreDelegate.xyxConfigType()
            val gameType = coreDelegate.gameConfigType()
            val mmType = coreDelegate.mmConfigType()

            when (type) {
                adsType -> {
                    val ads = coreDelegate.adsConfig()
                    logger.i("on ads conf loaded. $ads")
                    if (ads != null) BootTracker.onAdsConfLoaded()
                    // Falls back to the local asset config when the delegate has none; if both are
                    // null the slot is left unchanged.
                    val config = ads ?: adConfig ?: return
                    setAppCallback(AppCallback(config))
                }
                xyxType -> {
                    val xyx = coreDelegate.xyxConfig()
                    logger.i("on ads xyx loaded. $xyx")
                    // A null xyx config leaves the previous XyxCallback in place.
                    if (xyx == null) return
                    BootTracker.onXyxLoaded()
                    setXyxCallback(XyxCallback(xyx))
                }
                gameType -> {
                    val json = coreDelegate.gameConfigJson()
                    logger.i("on ads app/game loaded. $json")
                    // Null or empty JSON leaves slot 2 unchanged.
                    if (json.isNullOrEmpty()) return
                    val jsonObj = JsonUtils.json2Obj(json)
                    setAppGameConfig(AppGameConfig(jsonObj))
                }
                mmType -> {
                    val mm = coreDelegate.mmConfig()
                    logger.i("mm loaded. $mm")
                    // A null mm config neither changes the slot nor notifies listeners.
                    if (mm != null) setMmCallback(MmCallback(mm))
                }
            }
        }
    }
}
