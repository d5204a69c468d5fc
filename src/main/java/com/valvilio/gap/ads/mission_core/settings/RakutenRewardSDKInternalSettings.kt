/*
 * Stores the SDK's internal settings in a shared IPreference store that must be assigned to
 * preferenceHelper before any property is read or written. Each property maps to one preference
 * key; some keys are fixed strings and others are looked up through ConfigProperties. Getters turn
 * missing or empty stored values into a fallback: an empty list, null, or a bundled string
 * resource. The home link click listener is the only value held in memory instead of in the store.
 */
package com.valvilio.gap.ads.mission_core.settings

import android.content.Context
import android.view.View
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.env.RakutenRewardEnv
import com.valvilio.gap.ads.mission_core.helpers.DateHelper
import com.valvilio.gap.ads.mission_core.helpers.preference.IPreference
import com.valvilio.gap.ads.mission_core.internal.ConfigProperties
import logging.AppLogger
import java.util.Date

/**
 * Saves and retrieves reward sdk settings.
 */
object RakutenRewardSDKInternalSettings {

    /**
     * Must be assigned before first use; reading any stored setting earlier throws
     * UninitializedPropertyAccessException.
     */
    internal lateinit var preferenceHelper: IPreference

    /**
     * Held only in memory, so it is lost when the process ends; it is changed only through
     * setHomeLinkOnClickListener.
     */
    var homeLinkClickListener: View.OnClickListener? = null
        private set

    /**
     * [RakutenRewardEnv] environment of RewardSDK.
     */
    var env = RakutenRewardEnv.PRO

    /**
     * List of open url.
     */
    var appLinkUrls: List<String>
        get() {
            // Starts as an empty list, so a missing key, an empty string and unparseable JSON all
            // give an empty list.
            var urls: List<String> = listOf()
            val jsonStr = preferenceHelper.getStringValue("rakuten.rewardsdk.applink.url")
            if (jsonStr != null && jsonStr.isNotEmpty()) {
                try {
                    // The anonymous TypeToken keeps the List<String> element type for Gson, which
                    // generic erasure would otherwise hide.
                    urls = Gson().fromJson(jsonStr, object : TypeToken<List<String>>() {}.type)
                } catch (e: Exception) {
                    AppLogger.d("InternalSettings", "Exception while parsing open urls", e)
                }
            }
            return urls
        }
        set(urls) {
            // Stored as a JSON array string, for example listOf("a", "b") is written as ["a","b"]
            // and parsed back by the getter.
            val jsonStr = Gson().toJson(urls)
            preferenceHelper.setStringValue("rakuten.rewardsdk.applink.url", jsonStr)
        }

    /**
     * Date of last update of open url
     */
    val appLinkUrlLastUpdate: Date?
        get() {
            // This key is written and read only here and in setAppLinkUrlLastUpdate, so both must
            // keep the same spelling.
            val dateStr = preferenceHelper.getStringValue("rakuten.rewarsdk.applink.url.lastupdate")
            return if (null != dateStr && dateStr.isNotEmpty()) {
                // Parsed with the DateHelper counterpart of createYYYYMMDDSlash used by the
                // setter, so reads and writes share one format.
                DateHelper.fromYYYYMMDDSlash(dateStr)
            } else {
                null
            }
        }

    fun setAppLinkUrlLastUpdate(date: Date) {
        val dateString = DateHelper.createYYYYMMDDSlash(date)
        preferenceHelper.setStringValue("rakuten.rewarsdk.applink.url.lastupdate", dateString)
    }

    /**
     * The key name comes from ConfigProperties; !! throws a NullPointerException if that property
     * is absent.
     */
    var rakutenRewardSDKFirstUser: Boolean
        get() = preferenceHelper.getBooleanValue(ConfigProperties.getProperty("rewardfirstuser")!!)
        set(enabled) {
            preferenceHelper.setBooleanValue(ConfigProperties.getProperty("rewardfirstuser")!!, enabled)
        }

    val rakutenRewardSDKLastSessionRequest: String?
        get() = preferenceHelper.getStringValue(ConfigProperties.getProperty("rewardlastsessiontime")!!)

    /**
     * Kept as a separate setter because the property above is read-only; the value is stored as
     * given, with no parsing.
     */
    fun setRakutenRewardSDKLastSessionRequest(value: String) {
        preferenceHelper.setStringValue(ConfigProperties.getProperty("rewardlastsessiontime")!!, value)
    }

    /**
     * Date of last point exchange.
     */
    val rakutenRewardExchangePointLatestDay: String?
        get() = preferenceHelper.getStringValue("rakuten.rewardsdk.point.exchange.latestday")

    fun setRakutenRewardExchangePointLatestDay(date: String) {
        preferenceHelper.setStringValue("rakuten.rewardsdk.point.exchange.latestday", date)
    }

    fun setHomeLinkOnClickListener(onClickListener: View.OnClickListener?) {
        homeLinkClickListener = onClickListener
    }

    /**
     * Get custom 250 url of Ad banner, or the default one when none is stored.
     */
    fun getRakutenRewardSDKAdBanner250Url(context: Context): String {
        // A null or empty stored URL falls back to this bundled resource, so after
        // setRakutenRewardSDKAdBanner250Url("") the default is returned.
        val defsite = R.string.reward_sdk_default_ad_banner_250_url
        var urlStr = preferenceHelper.getStringValue("rakuten.rewardsdk.ad.banner.250.url")
        if (urlStr == null || urlStr.isEmpty()) {
            urlStr = context.getString(defsite)
        }
        return urlStr
    }

    /**
     * Get custom 50 url of Ad banner, or the default one when none is stored.
     */
    fun getRakutenRewardSDKAdBanner50Url(context: Context): String {
        // Same fallback rule as the 250 banner, but it uses its own key and its own default
        // resource.
        val defsite = R.string.reward_sdk_default_ad_banner_50_url
        var urlStr = preferenceHelper.getStringValue("rakuten.rewardsdk.ad.banner.50.url")
        if (urlStr == null || urlStr.isEmpty()) {
            urlStr = context.getString(defsite)
        }
        return urlStr
    }

    /**
     * Set ad banner 250 url.
     */
    fun setRakutenRewardSDKAdBanner250Url(bannerUrl: String) {
        preferenceHelper.setStringValue("rakuten.rewardsdk.ad.banner.250.url", bannerUrl)
    }

    /**
     * Set ad banner 50 url.
     */
    fun setRakutenRewardSDKAdBanner50Url(bannerUrl: String) {
        preferenceHelper.setStringValue("rakuten.rewardsdk.ad.banner.50.url", bannerUrl)
    }

}
