/*
 * Process-wide cache of ad banner URLs and app link URLs, backed by the internal settings store.
 * Banner URLs load lazily from settings while they are empty, and the setters write to settings
 * only when the value differs. App link URLs and their update time are restored from settings on
 * the first getAppLinkLastUpdate call after startup or reset. setAppLinkUrls replaces both the
 * URLs and the time, in memory and in settings.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

import android.content.Context
import com.valvilio.gap.ads.mission_core.settings.RakutenRewardSDKInternalSettings
import java.util.Date

object RewardSDKAdModule {
    private var appLinkLastUpdate: Date? = null
    val appLinkUrls = mutableListOf<String>()
    var wall = ""
    var fullscreen = ""

    private var adBanner50Url: String = ""
    private var adBanner250Url: String = ""
    var poikatsuUrl: String = ""

    fun getAdBanner50Url(context: Context): String {
        // Empty means not loaded yet, so if settings also return empty, the next call reads
        // settings again.
        if (adBanner50Url.isEmpty()) {
            adBanner50Url = RakutenRewardSDKInternalSettings.getRakutenRewardSDKAdBanner50Url(context)
        }
        return adBanner50Url
    }

    fun getAdBanner250Url(context: Context): String {
        if (adBanner250Url.isEmpty()) {
            adBanner250Url = RakutenRewardSDKInternalSettings.getRakutenRewardSDKAdBanner250Url(context)
        }
        return adBanner250Url
    }

    var cachedRp: String = ""
    var cachedRz: String = ""
    var cachedRa: String = ""

    fun getAppLinkLastUpdate(): Date? {
        // 未読み込みの場合は保存済みの設定から復元する
        if (appLinkLastUpdate == null) {
            appLinkLastUpdate =
                RakutenRewardSDKInternalSettings.appLinkUrlLastUpdate
            val list =
                RakutenRewardSDKInternalSettings.appLinkUrls
            // The in-memory list is replaced rather than merged, so it mirrors the stored list
            // exactly.
            appLinkUrls.clear()
            appLinkUrls.addAll(list)
        }
        return appLinkLastUpdate
    }

    fun reset() {
        // Clearing the date makes the next getAppLinkLastUpdate call reload both the date and the
        // list from settings.
        appLinkLastUpdate = null
        appLinkUrls.clear()
    }

    fun setAdBanner250Url(bannerUrl: String) {
        if (adBanner250Url != bannerUrl) {
            RakutenRewardSDKInternalSettings.setRakutenRewardSDKAdBanner250Url(
                bannerUrl
            )
        }
        adBanner250Url = bannerUrl
    }

    fun setAdBanner50Url(bannerUrl: String) {
        if (adBanner50Url != bannerUrl) {
            RakutenRewardSDKInternalSettings.setRakutenRewardSDKAdBanner50Url(
                bannerUrl
            )
        }
        adBanner50Url = bannerUrl
    }

    fun setAppLinkUrls(urls: List<String>) {
        // One Date instance is used for memory and for settings, so the two timestamps match.
        val lastDate = Date()
        appLinkLastUpdate = lastDate
        appLinkUrls.clear()
        appLinkUrls.addAll(urls)
        RakutenRewardSDKInternalSettings.appLinkUrls =
            appLinkUrls
        RakutenRewardSDKInternalSettings.setAppLinkUrlLastUpdate(
            lastDate)
    }
}
