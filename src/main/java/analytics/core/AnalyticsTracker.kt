/*
 * Collects analytics events, holds them back while device identifiers are being fetched, then
 * builds a parameter snapshot for each event and passes it to every registered EventFilter.
 * Construction starts a chain: fetchAppSetId sets initializing, its completion listener calls
 * fetchAdvertisingId on the executor, and that task's finally block clears the flag and replays
 * the queued events. processEvent applies name filtering before dispatchEvent, which either queues
 * the event under the pendingEvents lock or launches a coroutine that runs buildEventParams and
 * then runTrackers. The consent flag decides when the advertising ID is written to storage.
 */
package analytics.core

import android.content.Context
import android.content.Intent
import com.google.android.gms.ads.identifier.AdvertisingIdClient
import com.google.android.gms.appset.AppSet
import com.google.android.gms.appset.AppSetIdClient
import com.valvilio.tech.mobile.analytics.Event
import identity.DeviceIdProvider
import java.util.Date
import java.util.UUID
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * The executor defaults to one worker thread, so advertising ID lookups run in the order they are
 * submitted; isTest changes the dispatcher and preloads a queued event.
 */
class AnalyticsTracker constructor(
    ctx: Context,
    storage: StorageProvider? = null,
    private val cache: LocalCache = LocalCache.getInstance(ctx),
    private val executor: ExecutorService = Executors.newSingleThreadExecutor(),
    isTest: Boolean = false,
    private val appSetIdClient: AppSetIdClient? = null,
    deviceInfo: DeviceInfo? = null,
    config: ConfigStore? = null
) : AnalyticsClient() {

    private val logger = TrackerLogger()
    private var context: Context = ctx.applicationContext

    /**
     * Holds at most one instance per concrete class, which addTracker enforces; runTrackers walks
     * it in insertion order.
     */
    private val trackers = mutableListOf<EventFilter>()
    /**
     * Device info is built eagerly because init loads it, while the config store and storage
     * provider are created lazily on first use.
     */
    private val deviceInfo1: DeviceInfo = deviceInfo ?: DeviceInfo(context)
    private val configStore by lazy { config ?: ConfigStore(context) }
    private val storage1 by lazy { storage ?: StorageProvider() }
    private var sessionRegistry: SessionRegistry

    constructor(ctx: Context, isTest: Boolean) : this(ctx, StorageProvider(), isTest = isTest)

    /**
     * Replaced only by refreshSessionId; sessionStartDate stays at construction time even when the
     * ID is refreshed.
     */
    private var sessionId = ""
    private val sessionStartDate: Date = Date()
    var advertisingId: String? = null
        private set
    var appSetId: String? = null
        private set
    private var trackingOn: Boolean = true
    /**
     * Doubles as the lock shared by dispatchEvent and flushPendingEvents; entries live here only
     * until the first flush clears them.
     */
    val pendingEvents: MutableList<Event> = ArrayList(10)
    /**
     * True from the start of fetchAppSetId until the advertising ID task finishes, success or
     * failure.
     */
    private val initializing = AtomicBoolean(false)
    private val consentGranted = AtomicBoolean(false)
    /**
     * In test mode Unconfined makes launched work start on the calling thread instead of a pool.
     */
    var coroutineContext: CoroutineContext = Dispatchers.Default
        private set

    /**
     * Companion values are shared by every tracker instance in the process.
     */
    companion object {
        var errorCallback: ((AnalyticsException) -> Unit)? = null
        var errorFilter: ((String) -> Boolean)? = null
        val events = mutableListOf<String>()
        private var trackingEnabledFlag = true

        fun replaceEvents(events: List<String>) {
            this.events.clear()
            this.events.addAll(events)
        }
    }

    init {
        if (isTest) {
            coroutineContext = Dispatchers.Unconfined
            pendingEvents.add(Event("test", null))
        }

        val receiver = AnalyticsEventReceiver(cache)
        receiver.register(context)

        this.deviceInfo1.load(context)

        val loginHandler = EventReceiver()
        loginHandler.register(context)

        sessionId = generateSessionId()

        sessionRegistry = SessionRegistry.create(context,
            SessionIdGenerator.generate(context))

        // Starts the init chain, so events dispatched from here on are queued until the
        // advertising ID lookup ends.
        fetchAppSetId()

        // Each discovered tracker is added, so two with the same class make the constructor throw
        // IllegalArgumentException.
        val loader = TrackerLoader.load(AnalyticsTracker::class.java.classLoader!!)
        for (info in loader) {
            addTracker(info.create(context))
        }
    }

    private fun generateSessionId(): String {
        return UUID.randomUUID().toString()
    }

    private fun deviceIdOrEmpty(): String {
        val currentDeviceId = DeviceIdProvider.get()
        return currentDeviceId.id ?: ""
    }

    /**
     * Location is filled only when tracking is on, device info allows it and the config store
     * holds one. Campaign becomes "external" only for a MAIN intent whose referrer is non-empty
     * and differs from the stored app package; with referrer "a", package "b" and ACTION_MAIN it
     * is external, while a VIEW action or no activity gives internal.
     */
    suspend private fun buildEventParams(): TrackerEventParams = withContext(coroutineContext) {
        val snapshot = deviceInfo1.snapshot()
        val params = TrackerEventParams()
        params.loginMethod = TrackerEventParams.LoginMethod.fromString(cache.getLoginMethod())
        params.logoutScope = TrackerEventParams.LogoutScope.fromString(cache.getLogoutMethod())
        params.accountId = cache.userId
        params.isEnabled = cache.isLoggedIn
        params.easyId = advertisingId
        params.pageName = sessionId
        params.startDate = sessionStartDate
        params.deviceId = ServiceConfiguration.name
        params.sessionToken = appSetId
        params.location =
                if (trackingOn && deviceInfo1.isLocationAllowed() && configStore.hasLocation()) configStore.getLocation()
                        .getValue()
                else null
        params.lastEvent = deviceIdOrEmpty()
        params.referrer = snapshot.referrer
        params.retryCount = snapshot.retryCount
        params.lastActive = snapshot.lastActive
        params.lastLaunch = snapshot.lastLaunch
        params.lastPause = snapshot.lastPause
        params.activityRef = snapshot.activityRef

        params.campaign = ""
        val activity = params.activityRef?.get()
        if (activity != null && activity.intent != null) {
            val activityIntent = activity.intent
            val previousIntent = deviceInfo1.getAppPackage()
            val referrer = TrackerLoader.getReferrer(activityIntent)
            params.campaign = if (referrer.isNotEmpty() && previousIntent != referrer &&
                Intent.ACTION_MAIN == activityIntent.action
            ) "external" else "internal"
        } else {
            params.campaign = "internal"
        }
        params.pushToken = cache.getEasyId()

        return@withContext params
    }

    /**
     * Determines whether the event is filtered
     * @param  eventName     the event name to be processed
     */
    private fun isEventFiltered(eventName: String): Boolean {
        // With a filter set it acts as an allow test, so the event is dropped when the filter
        // returns false; without one, names in events are dropped. With events = ["a"], "a" is
        // filtered and "b" passes.
        val filter = errorFilter
        return if ((filter != null && !filter(eventName)) || (filter == null && events.contains(
                eventName))) {
            true
        } else {
            false
        }
    }

    /**
     * The finally block runs even when the lookup throws, so the flag is always cleared and the
     * queue flushed, with advertisingId left unchanged on failure. Storage is written here only if
     * consent was already granted.
     */
    private fun fetchAdvertisingId() {
        executor.submit {
            try {
                this@AnalyticsTracker.advertisingId =
                        AdvertisingIdClient.getAdvertisingIdInfo(context).id
            } catch (ex: Exception) {
                logger.error(ex, "Retrieving Google advertising ID failed")
                AnalyticsTracker.errorCallback?.invoke(
                        AnalyticsException("Retrieving Google advertising ID failed", ex))
            } finally {
                initializing.set(false)
                flushPendingEvents()
                if (consentGranted.get()) {
                    storage1.store(null, ServiceConfiguration.name, advertisingId)
                }
            }
        }
    }

    /**
     * The flag is set before the request so events arriving during both lookups are queued. The
     * listener calls fetchAdvertisingId on success and on failure, so the chain always reaches the
     * flush.
     */
    private fun fetchAppSetId() {
        initializing.set(true)
        val client = appSetIdClient ?: AppSet.getClient(context)
        val task = client.appSetIdInfo
        task.addOnCompleteListener { currTask ->
            if (currTask.isSuccessful) {
                appSetId = currTask.result.id
            } else {
                logger.error(currTask.exception, "Retrieving Google App Set ID failed")
                AnalyticsTracker.errorCallback?.invoke(AnalyticsException(
                        "Retrieving Google App Set ID failed", currTask.exception))
            }
            fetchAdvertisingId()
        }
    }

    /**
     * processEvent filters each event again and calls dispatchEvent, which takes the same lock
     * reentrantly; initializing is already false, so each event is launched rather than queued
     * again. If one throws, the rest are skipped but the list is still cleared.
     */
    private fun flushPendingEvents() = synchronized(pendingEvents) {
        logger.debug("Processing %d Pending Events \uD83C\uDF89!", pendingEvents.size)
        try {
            pendingEvents.forEach(this::processEvent)
        } catch (e: Exception) {
            logger.info(e,
                    "\uD83D\uDCA5 %d pending events were dropped from processing. This should not happen, please report it to the analytics SDK team https://wiki.example/confluence/x/Aw_JqQ",
                    pendingEvents.size)
            AnalyticsTracker.errorCallback?.invoke(AnalyticsException(
                    "Pending ${pendingEvents.size} events were dropped from processing", e))
        }
        pendingEvents.clear()
    }


    /**
     * Every login or logout also clears the stored login method, logout method and easy ID.
     */
    private fun updateUserIdentity(loggedIn: Boolean, userId: String?) {
        cache.edit().setEnabled(loggedIn).setUserId(userId).setLoginMethod(null)
            .setLogoutMethod(null).setEasyId(null).apply()
    }

    /**
     * Every tracker sees the event even after one accepts it; the result is true if any tracker
     * returned true.
     */
    suspend private fun runTrackers(event: Event, params: TrackerEventParams): Boolean =
        withContext(coroutineContext) {
            var result = false
            for (tracker in trackers) {
                if (tracker.process(event, params)) {
                    result = true
                }
            }
            return@withContext result
        }


    /**
     * Compares exact runtime classes, so a subclass of an added tracker is still accepted.
     */
    fun addTracker(tracker: EventFilter) {
        for (handler in trackers) {
            if (tracker::class.java == handler::class.java) {
                throw IllegalArgumentException("Tracker is already added.")
            }
        }
        trackers.add(tracker)
    }

    fun dispatchEvent(event: Event) {
        // The check and the add share one lock with flushPendingEvents, so an event cannot be
        // added after the queue has been replayed and cleared.
        if (synchronized(pendingEvents) { initializing.get() && pendingEvents.add(event) }) {
            // Queued until flushPendingEvents replays it
        } else {
            // Each event gets a fresh scope with no stored job, so launched work is not cancelled
            // by this class.
            CoroutineScope(coroutineContext).launch {
                val params = buildEventParams()
                logger.debug("\u2699\uFE0F Processing event %s", event.name)
                val wasProcessed = runTrackers(event, params)
                if (!wasProcessed) {
                    logger.debug("No tracker processed event: %s", event.name)
                }
            }
        }
    }

    override fun resetIdentity() {
        storage1.updateSession(storage1.getSession().sessionToken)
    }

    override fun setTrackingEnabled(enabled: Boolean) {
        trackingOn = enabled
    }

    /**
     * During initialization the store is deferred to fetchAdvertisingId's finally block; revoking
     * consent resets the identity at once.
     */
    override fun setConsent(consent: Boolean) {
        consentGranted.set(consent)
        if (consentGranted.get() && !initializing.get()) {
            storage1.store(null, ServiceConfiguration.name, advertisingId)
        } else if (!consentGranted.get()) {
            resetIdentity()
        }
    }

    override fun registerCallbacks(callback: (AnalyticsException) -> Unit,
                                   eventFilter: ((String) -> Boolean)?) {
        sessionRegistry.registerCallbacks(callback, eventFilter)
    }

    override fun refreshSessionId() {
        sessionId = generateSessionId()
    }

    /**
     * A "_rem_visit" event without "ref_model" is checked under its own name like any other event.
     */
    override fun processEvent(event: Event) {

        // Visit events carrying a referral model are filtered as app link events
        val isVisitEvent =
            (event.name == "_rem_visit") && event.parameters.containsKey("ref_model")

        if (isVisitEvent && isEventFiltered("_rem_applink")) {
            return
        }

        // Any other event is filtered by its own name
        if (!isVisitEvent && isEventFiltered(event.name)) {
            return
        }

        dispatchEvent(event)
    }

    /**
     * The cache is updated before the login event is created, so params built for it already show
     * the new user.
     */
    override fun onLogin(identifier: String) {
        updateUserIdentity(true, identifier)
        Event("_rem_login", null).track()
    }

    override fun onLogout() {
        updateUserIdentity(false, null)
        Event("_rem_logout", null).track()
    }

    override fun setOptOut(optOut: Boolean) {
        sessionRegistry.getConfig().setOptOut(optOut)
    }

    override fun setEnabledFlag(enabledFlag: Boolean) {
        trackingEnabledFlag = enabledFlag
    }
}
