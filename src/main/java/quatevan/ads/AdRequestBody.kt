/*
 * Builds the JSON body of an ad request for either one ad spot or a batch of them. Construction
 * picks a source: SingleRequestBody for one AdSpotData, or BatchRequestBody for an array plus an
 * optional Bundle. get() and buildJson() both forward to that source's buildBody(). Both sources
 * extend BaseRequestBody, which joins their imps, user, geo and badVids with device and app values
 * read from Env.data and Build. Nothing is cached except the single spot's matching info, so each
 * call rebuilds the whole JSON.
 */
package quatevan.ads

import android.os.Build
import android.os.Bundle
import com.valvilio.android.ads.core.api.RequestBody
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.runa.AdSpotData
import com.valvilio.android.ads.runa.key.AdKeys
import kotlin.jvm.JvmStatic
import org.json.JSONArray
import org.json.JSONObject

/**
 * Both constructors are private, so instances come only from the RequestBodyFactory create
 * overloads.
 */
class AdRequestBody : RequestBody<JSONObject> {
    /**
     * Fixed at construction; every build goes through this source.
     */
    private val body: RequestBodySource

    private constructor(data: AdSpotData) : super() {
        body = SingleRequestBody(data)
    }

    /**
     * An empty array throws here, before any body is built; a null extraParam is allowed and
     * leaves user, geo and badvid out of the body.
     */
    private constructor(data: Array<out AdSpotData>, extraParam: Bundle?) : super() {
        if (data.isEmpty()) {
            throw IllegalArgumentException("Data size is empty.")
        }

        body = BatchRequestBody(data, extraParam)
    }

    interface RequestBodySource {
        /**
         * @return json to set in request body
         */
        fun buildBody(): JSONObject
    }

    /**
     * Subclasses supply the four per-request values; buildRequestJson reads each abstract getter
     * while it builds, so the subclass getters run again on every build.
     */
    abstract class BaseRequestBody: RequestBodySource {
        abstract val imps: JSONArray
        abstract val user: JSONObject?
        abstract val geo: JSONObject?
        abstract val badVids: Array<Int>?

        fun buildRequestJson(): JSONObject {
            // Android's JSONObject.put removes the key when the value is null, so a null user or
            // ext leaves that key out instead of writing JSON null.
            return JSONObject().apply {
                put("imp", imps)
                put("device", buildDeviceInfo())
                put("app", buildAppInfo())
                put("user", user)
                put("ext", buildBadVids())

                // Logs the full body, including the user agent and advertising id it carries.
                Logger.d("AdRequest Body : $this")
            }
        }

        /**
         * badVids is read twice, so the subclass getter runs twice per build. For badVids [3, 5]
         * this returns {"badvid":[3,5]}; an empty array still yields {"badvid":[]}, and only null
         * drops ext.
         */
        private fun buildBadVids(): JSONObject? {
            if (badVids != null) {
                return JSONObject().apply {
                    put("badvid", JSONArray().also{ badvid ->
                        badVids?.forEach { vid -> badvid.put(vid) }
                    })
                }
            }
            return null
        }

        private fun buildAppInfo(): JSONObject {
            val params = ParamMap()
            params.put2("name", Env.data.appName)
            params.put2("bundle", Env.data.packageName)
            params.put2("ver", Env.data.versionName)

            return JSONObject(params)
        }

        fun buildDeviceInfo(): JSONObject {
            val envData = Env.data
            val firstValue = ConnectionType.NETWORK_UNAVAILABLE
            // Only the Wi-Fi flag is checked: Wi-Fi gives NETWORK_ACTIVE, and any other state
            // gives NETWORK_UNAVAILABLE.
            val connectionType = if (envData.isWifiUsing) ConnectionType.NETWORK_ACTIVE else firstValue
            // Both codes must be non-empty. For example, mmc "440" and mnc "10" give "440-10", and
            // if either is empty the value is "".
            val mobileCode = if ((envData.mmc.isNotEmpty()) && (envData.mnc.isNotEmpty())) {
                "${envData.mmc}-${envData.mnc}"
            } else {
                ""
            }

            Logger.d("UserAgent : ${Env.data.userAgent}")
            Logger.d("ADID : ${Env.data.adid?.id}")
            Logger.d("DeviceType : ${envData.deviceType}")

            val params = ParamMap()
            params.put2("ua", Env.data.userAgent)
            params.put2("devicetype", envData.deviceType.id)
            params.put2("make", Build.MANUFACTURER)
            params.put2("model", Build.MODEL)
            params.put2("ppi", envData.ppi)
            params.put2("pxratio", Env.data.density)
            params.put2("hwv", Build.DISPLAY)
            params.put2("w", envData.displayWidth)
            params.put2("h", envData.displayHeight)
            params.put2("mccmnc", mobileCode)
            params.put2("carrier", envData.carrierName)
            params.put2("connectiontype", connectionType)
            // lmt is 1 when there is no advertising id or when limit-ad-tracking is on; it is 0
            // only when an id exists and limiting is off.
            val limitAdTracking = if (Env.data.adid?.isLimitAdTrackingEnabled == true) 1 else 0
            params.put2("lmt", if(Env.data.adid != null) limitAdTracking else 1)
            // Without an advertising id, ifa is sent as an empty string rather than left out.
            params.put2("ifa", Env.data.adid?.id ?: "")
            params.put2("devtime", "")
            params.put2("os", "android")
            params.put2("osv", Build.VERSION.SDK_INT.toString())
            params.put2("language", envData.language)

            // sdk_versions goes under ext through putNested, and geo is added only when the
            // subclass returns one.
            return JSONObject(params).apply {
                putNested("ext", "sdk_versions", buildSdkVersions())
                geo?.also { put("geo", it) }
            }
        }

        /**
         * Lists a fixed set of five module-and-version pairs under the "android" key, the same on
         * every request.
         */
        private fun buildSdkVersions(): JSONObject = JSONObject().apply {
            val androidVersions = arrayListOf(
                JSONObject().apply {
                    put("module_name", "runa")
                    put("version", "1.11.1")
                },
                JSONObject().apply {
                    put("module_name", "sdk-core")
                    put("version", "1.4.2")
                },
                JSONObject().apply {
                    put("module_name", "runa-common")
                    put("version", "1.3.0")
                },
                JSONObject().apply {
                    put("module_name", "runa-tracker")
                    put("version", "1.2.0")
                },
                JSONObject().apply {
                    put("module_name", "runa-om")
                    put("version", "1.4.0")
                }
            )
            put("android", JSONArray(androidVersions))
        }
    }

    /**
     * Sends exactly one imp, with user, geo and badvid all taken from the spot's own properties.
     */
    private class SingleRequestBody(private val adSpot: AdSpotData): BaseRequestBody() {
        private val propertiesJson: JSONObject?

        init {
            // Needs at least one of adSpotId or adSpotCode to be non-blank; a spot with both blank
            // throws before any JSON is built.
            if(adSpot.adSpotId.isBlank() && adSpot.adSpotCode.isBlank()) {
                throw IllegalArgumentException("AdSpotId and AdSpotCode must be not null!!")
            }

            // Computed once at construction, unlike the getters below, which read the properties
            // again on every build.
            propertiesJson = adSpot.properties?.run { getContentMatchingInfo() }
        }

        override val imps: JSONArray
            get() {
                val imp = JSONObject().apply {
                    val ext = JSONObject().apply {
                        put("adspot_id", adSpot.adSpotId)
                        put("code", adSpot.adSpotCode)
                        // A branch id of 0 or below is omitted; for example, 2 is sent as
                        // adspot_branch_id 2.
                        if (adSpot.adSpotBranchId >= 1) {
                            put("adspot_branch_id", adSpot.adSpotBranchId)
                        }
                        put("json", propertiesJson)
                    }

                    val formats = JSONObject().apply {
                        put("api", JSONArray().put(7))
                    }

                    // When properties is null, the id is null, so put drops the "id" key.
                    put("id", adSpot.properties?.getString(AdKeys.Ad_IMP_ID.key))
                    put("ext", ext)
                    put("banner", formats)
                }

                return JSONArray().apply {
                    put(imp)
                }
            }

        /**
         * With null properties, user, geo and badVids are all null, so the body has no user, geo
         * or ext.
         */
        override val user: JSONObject?
            get() {
                return adSpot.properties?.run { generateUserParams() }
            }

        override val geo: JSONObject?
            get() {
                return adSpot.properties?.run { getGeoData() }
            }

        override val badVids: Array<Int>?
            get() {
                return adSpot.properties?.run { getAdSession()?.getAdvertiserIds() }
            }

        override fun buildBody(): JSONObject {
            return buildRequestJson()
        }
    }

    /**
     * Adds one imp per spot, in array order. User, geo and badvid come once from extraParams and
     * are shared by all spots, not taken per spot.
     */
    private class BatchRequestBody(private val adSpots: Array<out AdSpotData>, private val extraParams: Bundle?): BaseRequestBody() {
        override val imps: JSONArray
            get() {
                return JSONArray().apply {
                    adSpots.forEach { adSpot ->
                        val propertiesJson = adSpot.properties?.run { getContentMatchingInfo() }

                        // Unlike the single body, the matching info is computed fresh for each
                        // spot on every build.
                        JSONObject().apply {
                            val ext = JSONObject().apply {
                                put("adspot_id", adSpot.adSpotId)
                                put("code", adSpot.adSpotCode)
                                if (adSpot.adSpotBranchId >= 1) {
                                    put("adspot_branch_id", adSpot.adSpotBranchId)
                                }
                                put("json", propertiesJson)
                            }

                            val formats = JSONObject().apply {
                                put("api", JSONArray().put(7))
                            }

                            put("id", adSpot.properties?.getString(AdKeys.Ad_IMP_ID.key))
                            put("ext", ext)
                            put("banner", formats)
                        }.also {
                            // also has no receiver, so this put resolves to the enclosing
                            // JSONArray and appends the finished imp.
                            put(it)
                        }
                    }
                }
            }

        /**
         * When extraParams is null, user, geo and badVids are all null, and their keys are left
         * out.
         */
        override val user: JSONObject?
            get() {
                return extraParams?.run { generateUserParams() }
            }

        override val geo: JSONObject?
            get() {
                return extraParams?.run { getGeoData() }
            }

        override val badVids: Array<Int>?
            get() {
                return extraParams?.run { getAdSession()?.getAdvertiserIds() }
            }

        override fun buildBody(): JSONObject {
            return buildRequestJson()
        }
    }

    override fun get(): JSONObject {
        return buildJson()
    }

    fun buildJson(): JSONObject {
        return body.buildBody()
    }

    /**
     * The overloads differ only by argument, selecting the single or batch source; the batch
     * overload throws for an empty array.
     */
    companion object RequestBodyFactory {
        @JvmStatic
        fun create(adViewData: AdSpotData): AdRequestBody {
            return AdRequestBody(adViewData)
        }

        @JvmStatic
        fun create(data: Array<out AdSpotData>, bundle: Bundle?): AdRequestBody {
            return AdRequestBody(data, bundle)
        }
    }
}

/**
 * Puts [value] under [key] of the object held at [outer], adding that object when missing.
 */
private fun JSONObject.putNested(outer: String, key: String, value: Any): JSONObject =
    put(outer, (optJSONObject(outer) ?: JSONObject()).put(key, value))
