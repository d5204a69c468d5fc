/*
 * Turns each tracked event into a JSON payload and hands it to the EventDelivery, or holds it in a
 * buffer until a SessionRegistry fetch completes. track sends the event to the primary account
 * with processEvent, then to each duplicate account through isNotDuplicate. processEvent adds
 * fields that depend on the event name, then the shared session, device, static and optional
 * carrier fields, then serializes the map. The init block sets queueing before it starts the
 * fetch. The token callback then stops queueing and delivers the buffer, while the error callback
 * only stops queueing. The shared state is lastPageName, queueing, pendingPayloads and the two
 * flags.
 */
package app.cell

import analytics.core.AnalyticsClient
import analytics.core.AnalyticsException
import analytics.core.ClientMetadata
import analytics.core.EventDelivery
import analytics.core.RatTracker
import analytics.core.RefModel
import analytics.core.SessionRegistry
import analytics.core.SessionState
import android.app.Activity
import android.content.Context
import com.valvilio.tech.mobile.analytics.Event
import com.valvilio.tech.mobile.analytics.rat.JsonObjectSerializer
import com.valvilio.tech.mobile.analytics.rat.RatTrackerFactory
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import analytics.core.TrackerLogger
import location.LocationAction
import location.LocationModel
import java.util.Collections
import java.util.Date
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject

/**
 * The primary constructor takes its collaborators directly, and the secondary one builds them from
 * a Context; addTestPayload puts a "test" entry into the buffer during init.
 */
internal class DefaultEventDelivery(
    config: RatConfig,
    eventDelivery: EventDelivery,
    private val device: DeviceInfo,
    private val staticInfo: StaticInfo,
    private var rpCookieFetcher: SessionRegistry,
    private val cellular: CellInfoCollector,
    addTestPayload: Boolean = false,
) : RatTracker(eventDelivery) {
    /**
     * Assigned in init; serializeNulls makes keys with null values appear in the JSON instead of
     * being dropped.
     */
    private var jsonSerializer: Gson
    /**
     * Holds the page name of the previous "pv" payload built without a RefModel, which the next
     * such payload sends as "ref".
     */
    private val lastPageName = AtomicReference<String>()
    /**
     * Stays true from init until either fetch callback runs; while it is true, processEvent
     * appends serialized payloads to pendingPayloads instead of delivering them.
     */
    private val queueing = AtomicBoolean(false)
    /**
     * processEvent and the token callback also lock this list explicitly, so the check of queueing
     * and the add or the drain happen as one step; the capacity only sizes the first allocation.
     */
    val pendingPayloads: MutableCollection<String> =
        Collections.synchronizedList(ArrayList<String>(PENDING_PAYLOADS_CAPACITY))

    /**
     * Set by setEnabled; decides whether "cka" is written.
     */
    private var ckaEnabled = true
    /**
     * Set by setDebug; decides whether the "mno" map is built.
     */
    private var includeCarrierInfo = false

    // config params
    private var url: String = config.url
    private var primaryAccount: RatTrackerFactory.RatAccount = config.primaryAccount
    private var duplicateAccounts: List<RatTrackerFactory.RatAccount> =
        config.duplicateAccounts

    /**
     * Writes eleven keys that share the prefix, e.g. prefix "sim1" gives "sim1_mcc" … "sim1_sinr";
     * getter results go in unchanged, nulls included.
     */
    private fun putSimCellInfo(
        map: MutableMap<String, Any?>,
        prefix: String,
        cell: CellRecord,
    ) {
        map[prefix + "_mcc"] = cell.getMcc()
        map[prefix + "_mnc"] = cell.getMnc()
        map[prefix + "_pcell_id"] = cell.getPci()
        map[prefix + "_cell_id"] = cell.getCid()
        map[prefix + "_loc_id"] = cell.getLac()
        map[prefix + "_cgi"] = cell.getKey()
        map[prefix + "_signal_pow"] = cell.getRsrp()
        map[prefix + "_signal_qual"] = cell.getRsrq()
        map[prefix + "_ecno"] = cell.getEcNo()
        map[prefix + "_rssi"] = cell.getRssi()
        map[prefix + "_sinr"] = cell.getRssnr()
    }

    /**
     * Builds a fresh map on each call, so payloads never share the device id map.
     */
    private fun buildDeviceIds(advertisingId: String?): MutableMap<String, Any?> {
        val deviceIdList: MutableMap<String, Any?> =
            HashMap()
        deviceIdList["advertising_id"] = advertisingId
        deviceIdList["android_id"] = staticInfo.androidId()
        deviceIdList["guid"] = staticInfo.guid()
        return deviceIdList
    }

    data class RatConfig(
        val url: String,
        val primaryAccount: RatTrackerFactory.RatAccount,
        val duplicateAccounts: List<RatTrackerFactory.RatAccount>,
    )

    /**
     * Normalizes the entry in place: Int and Long come back as Long. A numeric String is replaced
     * in the map by its Integer, so "42" is stored as 42. A String that Integer.valueOf rejects,
     * e.g. "4x" or "3000000000", is reported, logged and left as it is, with null returned. Any
     * other type logs a warning and also returns null.
     */
    private fun readLongValue(map: MutableMap<String, Any?>, key: String): Long? {
        return when (val value = map[key]) {
            null -> null
            is Int -> value.toLong()
            is Long -> value
            is String -> {
                try {
                    val mid = Integer.valueOf(value)
                    map[key] = mid
                    mid.toLong()
                } catch (ex: NumberFormatException) {
                    AnalyticsClient.errorHandler?.invoke(
                        AnalyticsException(
                            "Values set for $key is an invalid number format",
                            ex,
                        ),
                    )
                    logger.logWarning(
                        "The key \"" + key + "\" was set to an invalid value of \"" +
                            value + "\". It must be a value which can be converted to an integer.",
                    )
                    null
                }
            }
            else -> {
                logger.logWarning(
                    "The value for key \"" + key + "\" is an invalid type. It must be" +
                        " an integer, long," +
                        "or a String which can be converted to an integer.",
                )
                null
            }
        }
    }

    /**
     * Zero and negative ids are rejected along with null.
     */
    private fun isValidAccountId(accountId: Long?): Boolean {
        return accountId != null && accountId > 0
    }

    private fun isValidAppId(appId: Long?): Boolean {
        return appId != null && appId > 0
    }

    /**
     * Returns false without sending when a "loc" event has no LocationModel or when an
     * unrecognised name does not start with '_', and also when serialization or delivery throws.
     * deeplink is true only for the primary account.
     */
    private fun processEvent(
        event: Event,
        meta: SessionState,
        account: RatTrackerFactory.RatAccount,
        deeplink: Boolean,
    ): Boolean {
        // Changed only by the catch block; the early returns bypass it.
        var processed = true
        val payload = HashMap<String, Any?>()
        val now = Date()
        payload["etype"] = event.name
        var refModel: RefModel? = null
        // Each branch sets the event-specific keys, mostly a "cp" map; names with an empty branch
        // keep etype equal to the event name and get no "cp".
        when (event.name) {
            "_rem_install" -> {
                val cp: MutableMap<String, Any?> = HashMap()
                cp["app_info"] = staticInfo.appInfo()
                cp.putAll(staticInfo.extraInfo())
                payload["cp"] = cp
            }

            "_rem_update" -> {
                val update: MutableMap<String, Any?> = HashMap()
                update["previous_version"] = meta.referrer
                update["launches_since_last_upgrade"] = meta.retryCount
                // daysBetween counts from meta.lastPause to the current time taken once in now.
                update["days_since_last_upgrade"] =
                    daysBetween.daysBetween(meta.lastPause, now)
                update.putAll(staticInfo.extraInfo())
                payload["cp"] = update
            }
            "_rem_launch" -> {
                val cp: MutableMap<String, Any?> = HashMap()
                cp["days_since_first_use"] =
                    daysBetween.daysBetween(meta.sessionStart, now)
                cp["days_since_last_use"] =
                    daysBetween.daysBetween(meta.lastLaunch, now)
                payload["cp"] = cp
            }
            "_rem_login" -> {
                // The "cp" key is added only when the session has a value, so a login with no
                // method carries no "cp".
                if (meta.lastActive != null) {
                    val rowEvent: MutableMap<String, Any?> = HashMap()
                    rowEvent["login_method"] =
                        meta.lastActive.toString()
                    payload["cp"] = rowEvent
                }
            }
            "_rem_logout" -> {
                if (meta.logoutScope != null) {
                    val rowEvent: MutableMap<String, Any?> = HashMap()
                    rowEvent["logout_method"] =
                        meta.logoutScope.toString()
                    payload["cp"] = rowEvent
                }
            }
            "_rem_iam_impressions" -> {
                val impressions: MutableMap<String, Any?> = HashMap()
                // Parameters that are missing are stored as null entries and still appear in the
                // JSON because of serializeNulls.
                impressions["impressions"] =
                    event.parameters["impressions"]
                impressions["campaign_id"] =
                    event.parameters["campaign_id"]
                impressions["subscription_id"] =
                    event.parameters["subscription_id"]
                payload["cp"] = impressions
            }
            "_rem_end_session" -> {
            }
            "_rem_init_launch",
            "_rem_discover_discoverpreview_visit",
            -> {
            }
            "_rem_discover_discoverpage_visit",
            "_rem_discover_discoverpreview_showmore",
            -> {
            }
            "_rem_visit" -> {
                // The event type becomes "pv", and a RefModel parameter switches the visit from an
                // in-app page to an external referral.
                refModel = event.parameters["ref_model"] as RefModel?
                payload["etype"] = "pv"
                if (refModel == null) {
                    // The page name comes from "page_id" and falls back to the current activity's
                    // class name.
                    var pageName = event.parameters["page_id"] as String?
                    val currentActivity = meta.activityRef?.get() as Activity?
                    if (pageName == null && currentActivity != null) {
                        pageName = currentActivity.javaClass.name
                    }
                    payload["pgn"] = pageName
                    // Chains pages: visiting A and then B gives B pgn=B and ref=A. The first visit
                    // has no "ref", and a null page name is also stored.
                    val ref = lastPageName.get()
                    if (ref != null) {
                        payload["ref"] = ref
                    }
                    lastPageName.set(pageName)
                    val pv: MutableMap<String, Any?> = HashMap()
                    pv["ref_type"] = meta.campaign
                    val windowTitle = currentActivity?.title
                    if (windowTitle != null) {
                        pv["title"] = windowTitle
                    }
                    payload["cp"] = pv
                } else {
                    // External referrals leave lastPageName unchanged, so the next in-app visit
                    // still points at the page before the referral.
                    payload["ref"] = refModel.ref()
                    val cp: MutableMap<String, Any?> =
                        HashMap()
                    cp["ref_type"] =
                        "external"
                    if (refModel.link().isNotEmpty()) {
                        cp["ref_link"] = refModel.link()
                    }
                    if (refModel.comp().isNotEmpty()) {
                        cp["ref_comp"] = refModel.comp()
                    }
                    // The extras are merged last, so they can overwrite ref_type, ref_link and
                    // ref_comp.
                    val additionalFields = refModel.extras()
                    additionalFields?.let { extras ->
                        cp.putAll(extras)
                    }
                    payload["cp"] = cp
                }
            }
            "_rem_discover_discoverpreview_tap" -> {
                if (event.parameters.containsKey("prApp")) {
                    val cp: MutableMap<String, Any?> = HashMap()
                    cp["prApp"] =
                        event.parameters["prApp"]
                    payload["cp"] = cp
                }
            }
            "_rem_discover_discoverpage_tap" -> {
                if (event.parameters.containsKey("prApp")) {
                    val cp: MutableMap<String, Any?> = HashMap()
                    cp["prApp"] =
                        event.parameters["prApp"]
                    payload["cp"] = cp
                }
            }
            "loc" -> {
                // Only a LocationModel parameter is accepted, and without one nothing is sent.
                val loc = event.parameters["loc"] as LocationModel?
                if (loc == null) {
                    return false
                }
                payload["isaction"] = loc.action()
                loc.actionParams()
                // The global LocationAction action and params are cleared, and the model's action
                // id and params are set to null before it is embedded; "action_params" is written
                // explicitly as null.
                LocationAction.setAction(null)
                LocationAction.setParams(null)
                payload["action_params"] = null
                loc.setActionParams(null)
                loc.setActionId(null)
                payload["loc"] = loc
            }
            "_rem_discover_discoverpage_redirect",
            "_rem_discover_discoverpreview_redirect",
            -> {
                // Unlike the tap branches, "cp" is always set here, even as an empty map when
                // neither key is present.
                val data: MutableMap<String, Any?> = HashMap()
                if (event.parameters.containsKey(
                        "prApp",
                    )
                ) {
                    data["prApp"] =
                        event.parameters["prApp"]
                }
                if (event.parameters.containsKey(
                        "prStoreUrl",
                    )
                ) {
                    data["prStoreUrl"] =
                        event.parameters["prStoreUrl"]
                }
                payload["cp"] = data
            }
            else -> {
                // For example "rat.click" gives etype "click". The parameters are merged at top
                // level, but most of the common writes below overwrite them; only acc, aid,
                // userid, easyid and loc supplied here can survive.
                if (event.name.startsWith("rat.")) {
                    payload.remove("etype")
                    payload["etype"] =
                        event.name.replace("rat.", "")
                    payload.putAll(event.parameters)
                } else if (event.name.startsWith("_rem_push_")) {
                    // Works on a copy, so removing "tracking_id" leaves event.parameters
                    // unchanged.
                    val rawParams = event.parameters.toMutableMap()
                    if (rawParams.containsKey("tracking_id")) {
                        rawParams.keys.remove("tracking_id")
                    }
                    payload["cp"] = rawParams
                } else {
                    // Any other name must start with '_': "purchase" is dropped with false, while
                    // "_custom" is sent with its parameters as "cp" when there are any.
                    if (event.name.isEmpty() || event.name[0] != '_') {
                        return false
                    }
                    if (event.parameters.isNotEmpty()) {
                        payload["cp"] =
                            event.parameters
                    }
                }
            }
        }
        // Locks on the formatter object returned by staticInfo.dateFormat() while meta.startDate
        // is formatted into "ltm".
        synchronized(staticInfo.dateFormat()) { payload["ltm"] = staticInfo.dateFormat().format(meta.startDate) }
        payload["cks"] = meta.pageName
        payload["ckp"] = meta.deviceId
        payload["gas"] = meta.sessionToken
        payload["app_ver"] = meta.lastEvent
        payload["deviceid_list"] = buildDeviceIds(meta.easyId)
        payload["ua"] = staticInfo.appName() + "/" + meta.lastEvent

        // fall back to last loc if not present
        val loc = meta.location
        // The session location is used only when no branch above set "loc".
        loc?.let { l ->
            if (payload["loc"] == null) {
                payload["loc"] =
                    LocationModel.fromLocation(l, null, null)
            }
        }
        if (ckaEnabled) {
            payload["cka"] = meta.easyId
        }
        // A "userid" supplied by a "rat." parameter takes precedence over the session account.
        if (meta.accountId != null && payload["userid"] == null) {
            payload["userid"] = meta.accountId
        }
        run {
            // A battery level of -1.0 is sent as an empty string; any other value is sent as its
            // text form.
            val `val` = device.batteryLevel()
            payload["mbat"] =
                if (`val` == -1.0) "" else `val`.toString()
        }
        payload["tzo"] =
            device.timeZoneOffset()
        payload["res"] = device.resolution()
        payload["mos"] = device.osVersion()
        payload["mori"] = device.orientation()
        payload["dln"] = device.language()
        payload["model"] = device.model()
        payload["powerstatus"] =
            if (device.isCharging()) 1 else 0
        payload["online"] = device.isOnline()
        payload["mcn"] = device.carrierName()
        payload["mcnd"] = device.carrierDisplayName()
        run {
            val `val` = device.networkType()
            // A network type of -1 is sent as an empty string, and other values are sent as the
            // raw number.
            payload["mnetw"] = if (`val` == -1) "" else `val`
        }
        run {
            val `val` = device.networkTypeName()
            payload["mnetwd"] = if (`val` == -1) "" else `val`
        }
        // Integer division by 1000 drops the remainder, e.g. 5999 gives 5.
        payload["ts1"] =
            event.time / 1000
        payload["app_name"] = staticInfo.appName()
        payload["ver"] = "10.0.3"

        // resolve account and app ids
        if (!isValidAccountId(readLongValue(payload, "acc"))) {
            payload["acc"] = account.accountId
        }
        if (!isValidAppId(readLongValue(payload, "aid"))) {
            payload["aid"] = account.applicationId
        }

        // easy id
        if (!meta.pushToken.isNullOrEmpty() && payload["easyid"] == null) {
            payload["easyid"] = meta.pushToken
        }

        // The first two cell records become the sim1 and sim2 prefixes; getOrNull skips a short
        // list or a null entry.
        if (includeCarrierInfo) {
            val rils: MutableMap<String, Any?> = HashMap()
            // device
            rils["device_mbat_volt"] =
                device.batteryVoltage()
            rils["device_mbat_temp"] =
                device.batteryTemperature()
            rils["device_baseband"] =
                device.basebandVersion()
            // cellular
            val cells: List<CellRecord?> = cellular.collect()
            cells.getOrNull(0)?.let { putSimCellInfo(rils, "sim1", it) }
            cells.getOrNull(1)?.let { putSimCellInfo(rils, "sim2", it) }

            // wifi
            device.wifiInfo()?.let {
                rils["wifi_ssid"] = it.ssid
                rils["wifi_rssi"] = it.rssi
                rils["wifi_standard"] = it.standard
            }
            payload["mno"] = rils
        }

        // carrier status
        run {
            // Each carrier field is written only when the device returns a value, so keys can be
            // absent instead of null.
            val `val` = device.isRoaming()
            if (`val` != null) {
                payload["isroam"] = `val`
            }
        }
        run {
            val `val` = device.simCarrierId()
            `val`?.let { payload["simcid"] = it.toInt() }
        }
        run {
            val `val` = device.simCountryIso()
            `val`?.let { payload["simcn"] = it }
        }
        run {
            val `val` = device.simOperatorName()
            `val`?.let { payload["simopn"] = it }
        }
        run {
            val `val` = device.simOperator()
            `val`?.let { payload["simop"] = it }
        }
        run {
            val `val` = device.networkOperatorName()
            `val`?.let { payload["netopn"] = it }
        }
        run {
            val `val` = device.networkOperator()
            `val`?.let { payload["netop"] = it }
        }

        // json is captured before the deeplink copy changes etype, acc and aid, so the first
        // payload keeps the event's own values. The copy is made only for the primary account when
        // the visit had a RefModel.
        try {
            // a referral also sends a copy of the payload to the deeplink account
            val json = jsonSerializer.toJson(payload)
            val deferred: String?
            if (refModel != null && deeplink) {
                payload["etype"] = "deeplink"
                payload["acc"] = refModel.accountId()
                payload["aid"] = refModel.appId()
                deferred = jsonSerializer.toJson(payload)
            } else {
                deferred = null
            }
            // The queueing check and the add or deliver share the lock with the drain in init. A
            // payload is therefore either buffered before the drain starts or delivered directly
            // after it, and never added to a buffer that has already been drained.
            synchronized(pendingPayloads) {
                if (queueing.get()) {
                    pendingPayloads.add(json)
                    if (deferred != null) {
                        pendingPayloads.add(deferred)
                    }
                } else {
                    eventDelivery.deliver(json)
                    if (deferred != null) {
                        eventDelivery.deliver(deferred)
                    }
                }
            }
        } catch (ex: Exception) {
            // Any exception, from Gson or from deliver, marks the event unprocessed and reports
            // and logs it.
            processed = false
            AnalyticsClient.errorHandler?.invoke(
                AnalyticsException(
                    "The ${event.name} event is discarded due to unexpected payload creation issue.",
                    ex,
                ),
            )
            logger.logError(
                ex,
                "The ${event.name} event is discarded due to unexpected payload creation issue.",
            )
        }
        return processed
    }

    /**
     * Returns true for an empty list. Each account with invalid ids, and each account whose
     * processEvent fails, makes the result false, and the loop still continues through the
     * remaining accounts. When filter is set it decides exclusion, and an event is excluded when
     * filter returns false; otherwise nonDuplicatedEvents lists the excluded names. An excluded
     * account counts as success.
     */
    private fun isNotDuplicate(event: Event, metaData: SessionState): Boolean {
        var processed = true
        for (dupe in duplicateAccounts) {
            if (isAccountValid(dupe) && (
                    (
                        filter?.let { !it(event.name, dupe.accountId) } ?: dupe.nonDuplicatedEvents
                            .contains(event.name)
                        ) ||
                        processEvent(event, metaData, dupe, false)
                    )
            ) {
                continue
            }
            processed = false
        }
        return processed
    }

    /**
     * An invalid primary account stops everything, duplicates included. Otherwise both calls run,
     * because isNotDuplicate is evaluated as the argument of the non-short-circuit and, so
     * duplicates are sent even when the primary payload failed.
     */
    override fun track(
        event: Event,
        metaData: SessionState,
    ): Boolean {
        if (!isAccountValid(primaryAccount)) return false
        val acc = processEvent(event, metaData, primaryAccount, true)
        return acc and isNotDuplicate(event, metaData)
    }

    /**
     * Only controls whether the session's easyId goes into "cka"; events are still tracked when
     * this is false.
     */
    override fun setEnabled(enabled: Boolean) {
        ckaEnabled = enabled
    }

    /**
     * Turns the "mno" carrier, cell and Wi-Fi map on or off for later payloads.
     */
    override fun setDebug(debug: Boolean) {
        includeCarrierInfo = debug
    }

    /**
     * Both ids are widened to Long and must be strictly positive.
     */
    fun isAccountValid(account: RatTrackerFactory.RatAccount): Boolean {
        return isValidAccountId(account.accountId.toLong()) && isValidAppId(
            account.applicationId.toLong(),
        )
    }

    /**
     * Builds the device, static, session registry and cell collaborators from the context, with
     * the registry taking config.url; addTestPayload keeps its false default.
     */
    constructor(
        context: Context,
        config: RatConfig,
        eventDelivery: EventDelivery,
    ) : this(
        config,
        eventDelivery,
        DeviceInfo(context),
        StaticInfo.create(
            context,
        ),
        SessionRegistry.create(
            context,
            config.url,
        ),
        CellInfoCollector(context),
    )

    /**
     * The test entry and queueing=true are set before fetch starts, so any payload that
     * processEvent produces before a callback runs goes to the buffer.
     */
    init {
        if (addTestPayload) pendingPayloads.add("test")
        jsonSerializer = GsonBuilder().registerTypeAdapter(
            JSONObject::class.java,
            JsonObjectSerializer(),
        ).serializeNulls().create()

        // schedule pending events delivery
        queueing.set(true)
        // The error callback stops queueing and installs the sampler, but it neither delivers nor
        // clears the buffered payloads.
        rpCookieFetcher.fetch(
            tokenCallback = {
                synchronized(this.pendingPayloads) {
                    // The delivery order matches the buffer's insertion order. If one deliver
                    // throws, the loop stops, the count of the whole buffer is reported, and clear
                    // still runs after the catch, so the payloads that were not yet sent are
                    // discarded.
                    queueing.set(false)
                    eventDelivery.setSampler(getDefaultSampler())
                    try {
                        for (payload in pendingPayloads) {
                            eventDelivery.deliver(
                                transportPayload = payload,
                            )
                        }
                    } catch (e: Exception) {
                        logger.reportError(
                            e,
                            "💥 %d pending events were dropped from processing. " +
                                "This should not happen, please report it to the analytics SDK team " +
                                "https://wiki.example/confluence/x/Aw_JqQ",
                            pendingPayloads.size,
                        )
                        AnalyticsClient.errorHandler?.invoke(
                            AnalyticsException(
                                "${pendingPayloads.size} pending events were dropped from processing",
                                e,
                            ),
                        )
                    }
                    pendingPayloads.clear()
                }
            },
            errorCallback = {
                queueing.set(false)
                eventDelivery.setSampler(getDefaultSampler())
            },
        )
    }

    companion object {
        /**
         * This is an initial capacity only; the list grows past it.
         */
        private const val PENDING_PAYLOADS_CAPACITY = 10
        /**
         * When null, isNotDuplicate uses each account's nonDuplicatedEvents instead.
         */
        private var filter: ((String, Int) -> Boolean)? = null

        /**
         * sample() always returns 0, and this single instance is installed by both fetch
         * callbacks.
         */
        private val defaultSampler: ClientMetadata = object : ClientMetadata {
            override fun sample(): Int = 0
        }

        /**
         * One logger is shared by every instance of this class.
         */
        private val logger = TrackerLogger()

        fun getDefaultSampler(): ClientMetadata {
            return defaultSampler
        }
    }
}
