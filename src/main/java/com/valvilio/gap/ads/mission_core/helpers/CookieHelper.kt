/*
 * Writes cookies into the WebView cookie store. setCookie formats a cookie string with a root
 * path, a shared domain, a GMT expiry and an optional secure flag, then stores it and flushes.
 * jpCookieSupport drains three values cached in RewardSDKAdModule and writes each as a secure
 * cookie with its own lifetime. It clears each cache after use, so a later call does not write the
 * same value again.
 */
package com.valvilio.gap.ads.mission_core.helpers

import logging.AppLogger
import android.webkit.CookieManager
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule
import java.util.Calendar
import java.util.Date

object CookieHelper {
    private const val RAKUTENJPDOMAIN = "https://rewards.example"

    private fun addCookie(url: String, cookiestr: String) {
        val cookieManager = CookieManager.getInstance()
        cookieManager.setCookie(url, cookiestr)
        // Flushing right after each set writes the cookie to persistent storage instead of leaving
        // it only in memory.
        syncCookie()
    }

    @JvmStatic
    fun jpCookieSupport() {
        if (RewardSDKAdModule.cachedRp.isNotEmpty()) {
            setJpRakutenRp(RewardSDKAdModule.cachedRp)
            RewardSDKAdModule.cachedRp = ""
        }

        if (RewardSDKAdModule.cachedRz.isNotEmpty()) {
            setJpRakutenRz(RewardSDKAdModule.cachedRz)
            RewardSDKAdModule.cachedRz = ""
        }

        if (RewardSDKAdModule.cachedRa.isNotEmpty()) {
            setJpRakutenRa(RewardSDKAdModule.cachedRa)
            RewardSDKAdModule.cachedRa = ""
        }
    }

    @JvmStatic
    fun setCookie(
        url: String,
        key: String,
        value: String,
        expireDate: Date,
        secureFlag: Boolean,
    ) {
        // When secureFlag is false, the cookie string still ends with "; " followed by nothing.
        val secure = if (secureFlag) "secure" else ""
        val cookieStr = "$key=$value; path=/; domain=.rewards.example; expires=${DateHelper.createCookieTimeForGMT(
            expireDate
        )}; $secure"
        AppLogger.log("CookieHelper", "Set cookie: $key")
        addCookie(url, cookieStr)
    }

    /**
     * Ra lasts 10 minutes from now, Rp lasts 2 years and Rz lasts 3 months, each counted from the
     * device clock in the default calendar.
     */
    private fun setJpRakutenRa(value: String) {
        val cal = Calendar.getInstance()
        cal.add(Calendar.MINUTE, 10)
        val expires = cal.time
        setRakutenCookie("Ra", value, expires)
    }

    private fun setJpRakutenRp(value: String) {
        val cal = Calendar.getInstance()
        cal.add(Calendar.YEAR, 2)
        val expires = cal.time
        setRakutenCookie("Rp", value, expires)
    }

    private fun setJpRakutenRz(value: String) {
        val cal = Calendar.getInstance()
        cal.add(Calendar.MONTH, 3)
        val expires = cal.time
        setRakutenCookie("Rz", value, expires)
    }

    /**
     * Every cookie set through here goes to the fixed URL with the secure flag on.
     */
    private fun setRakutenCookie(key: String, value: String, expire: Date) {
        AppLogger.log("CookieHelper", "Set $key")
        setCookie(RAKUTENJPDOMAIN, key, value, expire, true)
    }

    fun syncCookie() {
        val cookieManager = CookieManager.getInstance()
        cookieManager.flush()
    }
}
