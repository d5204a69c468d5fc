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
 * Builds the JSON body of an ad request from either one ad spot or a non-empty batch of ad spots;
 * instances come only from the RequestBodyFactory methods.
 */
class AdRequestBody : RequestBody {
    private val body: RequestBodySource

    private constructor(data: AdSpotData) : super() {
        body = SingleRequestBody(data)
    }

    private constructor(data: Array<AdSpotData>, extraParam: Bundle?) : super() {
        // A batch with no spots would send a request with an empty "imp" array, so it is rejected
        // before any body is built.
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
     * Shared layout of the request JSON; subclasses only decide where the impressions, user, geo
     * and excluded advertiser ids come from.
     */
    abstract class BaseRequestBody: RequestBodySource {
        abstract val imps: JSONArray
        abstract val user: JSONObject?
        abstract val geo: JSONObject?
        abstract val badVids: Array<Int>?

        fun buildRequestJson(): JSONObject {
            // org.json drops a key when put is given null, so "user" and "ext" are left out
            // entirely when their source is null.
            return JSONObject().apply {
                put("imp", imps)
                put("device", buildDeviceInfo())
                put("app", buildAppInfo())
                put("user", user)
                put("ext", buildBadVids())

                Logger.d("AdRequest Body : $this")
            }
        }

        /**
         * Returns null when there are no ids, which leaves "ext" out of the request; an empty
         * array still produces {"badvid": []}.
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
            params.putParam("name", Env.getData().appName)
            params.putParam("bundle", Env.getData().packageName)
            params.putParam("ver", Env.getData().versionName)

            return JSONObject(params)
        }

        fun buildDeviceInfo(): JSONObject {
            val envData = Env.getData()
            val firstValue = ConnectionType.NETWORK_UNAVAILABLE
            // Only Wi-Fi is reported as active; any other state, mobile data included, is sent as
            // NETWORK_UNAVAILABLE.
            val connectionType = if (envData.isWifiUsing) ConnectionType.NETWORK_ACTIVE else firstValue
            // Both codes must be present; for example mmc "440" and mnc "10" give "440-10",
            // otherwise an empty string is sent.
            val mobileCode = if ((envData.mmc.isNotEmpty()) && (envData.mnc.isNotEmpty())) {
                "${envData.mmc}-${envData.mnc}"
            } else {
                ""
            }

            Logger.d("UserAgent : ${Env.getData().userAgent}")
            Logger.d("ADID : ${Env.getData().adid?.id}")
            Logger.d("DeviceType : ${envData.deviceType}")

            val params = ParamMap()
            params.putParam("ua", Env.getData().userAgent)
            params.putParam("devicetype", envData.deviceType.type)
            params.putParam("make", Build.MANUFACTURER)
            params.putParam("model", Build.MODEL)
            params.putParam("ppi", envData.ppi)
            params.putParam("pxratio", Env.getData().density)
            params.putParam("hwv", Build.DISPLAY)
            params.putParam("w", envData.displayWidth)
            params.putParam("h", envData.displayHeight)
            params.putParam("mccmnc", mobileCode)
            params.putParam("carrier", envData.carrierName)
            params.putParam("connectiontype", connectionType)
            // With no advertising id, lmt is 1, so tracking is reported as limited; with an id it
            // follows the id's own flag.
            val limitAdTracking = if (Env.getData().adid?.isLimitAdTrackingEnabled == true) 1 else 0
            params.putParam("lmt", if(Env.getData().adid != null) limitAdTracking else 1)
            params.putParam("ifa", Env.getData().adid?.id ?: "")
            params.putParam("devtime", "")
            params.putParam("os", "android")
            params.putParam("osv", Build.VERSION.SDK_INT.toString())
            params.putParam("language", envData.language)

            return JSONObject(params).apply {
                putNested("ext", "sdk_versions", buildSdkVersions())
                // "geo" is added only when the source supplies it.
                geo?.also { put("geo", it) }
            }
        }

        /**
         * Module versions are fixed here and must be updated by hand whenever a module's version
         * changes.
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

    private class SingleRequestBody(private val adSpot: AdSpotData): BaseRequestBody() {
        private val propertiesJson: JSONObject?

        init {
            // At least one of id or code must be non-blank; either one alone is accepted.
            if(adSpot.adSpotId.isBlank() && adSpot.adSpotCode.isBlank()) {
                throw IllegalArgumentException("AdSpotId and AdSpotCode must be not null!!")
            }

            // Content-matching info is computed once at construction, while user, geo and badvid
            // are read again on every build.
            propertiesJson = adSpot.properties?.run { getContentMatchingInfo(this) }
        }

        override val imps: JSONArray
            get() {
                val imp = JSONObject().apply {
                    val ext = JSONObject().apply {
                        put("adspot_id", adSpot.adSpotId)
                        put("code", adSpot.adSpotCode)
                        // Branch ids below 1 are treated as unset and are not sent.
                        if (adSpot.adSpotBranchId >= 1) {
                            put("adspot_branch_id", adSpot.adSpotBranchId)
                        }
                        put("json", propertiesJson)
                    }

                    val formats = JSONObject().apply {
                        // Only API framework 7 is declared for the banner format.
                        put("api", JSONArray().put(7))
                    }

                    // getString returns null when the key is absent, which drops "id" from the
                    // impression.
                    put("id", adSpot.properties?.getString(AdKeys.Ad_IMP_ID.key))
                    put("ext", ext)
                    put("banner", formats)
                }

                return JSONArray().apply {
                    put(imp)
                }
            }

        override val user: JSONObject?
            get() {
                return adSpot.properties?.run { generateUserParams(this) }
            }

        override val geo: JSONObject?
            get() {
                return adSpot.properties?.run { getGeoData(this) }
            }

        override val badVids: Array<Int>?
            get() {
                return adSpot.properties?.run { getAdSession(this)?.let {
                    getAdvertiserIds(it)
                } }
            }

        override fun buildBody(): JSONObject {
            return buildRequestJson()
        }
    }

    /**
     * Each spot becomes its own entry in "imp", in array order; user, geo and badvid come from the
     * shared extras instead of from any spot.
     */
    private class BatchRequestBody(private val adSpots: Array<AdSpotData>, private val extraParams: Bundle?): BaseRequestBody() {
        override val imps: JSONArray
            get() {
                return JSONArray().apply {
                    adSpots.forEach { adSpot ->
                        val propertiesJson = adSpot.properties?.run { getContentMatchingInfo(this) }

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
                            put(it)
                        }
                    }
                }
            }

        override val user: JSONObject?
            get() {
                return extraParams?.run { generateUserParams(this) }
            }

        override val geo: JSONObject?
            get() {
                return extraParams?.run { getGeoData(this) }
            }

        override val badVids: Array<Int>?
            get() {
                return extraParams?.run { getAdSession(this)?.let {
                    getAdvertiserIds(it)
                } }
            }

        override fun buildBody(): JSONObject {
            return buildRequestJson()
        }
    }

    /**
     * The JSON is rebuilt on every call, so later changes to the spot properties or extras are
     * picked up.
     */
    override fun get(): Any {
        return buildJson()
    }

    fun buildJson(): JSONObject {
        return body.buildBody()
    }

    companion object RequestBodyFactory {
        @JvmStatic
        fun create(adViewData: AdSpotData): AdRequestBody {
            return AdRequestBody(adViewData)
        }

        @JvmStatic
        fun create(data: Array<AdSpotData>, bundle: Bundle?): AdRequestBody {
            return AdRequestBody(data, bundle)
        }
    }
}
