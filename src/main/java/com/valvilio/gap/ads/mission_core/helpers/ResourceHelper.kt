/*
 * Classifies URLs. It extracts a host, tests file extensions for images and page assets, and
 * checks for a configured cookie marker. isOpenTarget combines several of these checks and returns
 * true only for a URL that passes every exclusion.
 */
package com.valvilio.gap.ads.mission_core.helpers

import com.valvilio.gap.ads.mission_core.internal.ConfigProperties
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule
import java.net.URI
import java.net.URISyntaxException
import java.util.Locale

object ResourceHelper {

    @JvmStatic
    fun getDomain(url: String): String {
        if (url.isEmpty()) {
            return "URL is empty"
        }

        try {
            var host = URI(url).host ?: return "URL is wrong"
            if (host.startsWith("www.")) {
                host = host.substring(4)
            }
            return host
        } catch (ex: URISyntaxException) {
            return ""
        }
    }

    private fun getHtmlResources() = arrayOf(
        ".css",
        ".js"
    )

    @JvmStatic
    fun getResources(): MutableList<String> {
        val resources = mutableListOf<String>()
        resources.add(".png")
        resources.add(".jpg")
        resources.add(".jpeg")
        resources.add(".gif")
        return resources
    }

    @JvmStatic
    fun isCookieResource(url: String): Boolean {
        // The !! throws NullPointerException when the rgcookie property is absent, and the match
        // is a case-insensitive substring test.
        val rgCookie = ConfigProperties.getProperty("rgcookie")!!
        return url.contains(rgCookie, ignoreCase = true)
    }

    @JvmStatic
    fun isHtmlResource(url: String): Boolean {
        val resources = getHtmlResources()
        resources.forEach {
            // The suffix test runs on the whole URL, so "style.css?v=2" does not match.
            if (url.endsWith(it, ignoreCase = true)) {
                return true
            }
        }

        return false
    }

    @JvmStatic
    fun isImageResource(url: String): Boolean {
        // Lowercasing with Locale.ROOT gives the same result on every device locale, so ".PNG"
        // matches ".png".
        val lowUrl = url.lowercase(Locale.ROOT)
        val resources = getResources()
        resources.forEach {
            if (lowUrl.endsWith(it)) {
                return true
            }
        }
        return false
    }

    /*
        This control the process
        1. Is it image resource
        2. Is it wall URL
        3. googlesyndication.com
        4. tracking host
        5. invalid_click
        6. uncn.jp/2/banner_view/so
     */
    @JvmStatic
    fun isOpenTarget(url: String?): Boolean =
        when {
            // Checks run from top to bottom and the first match decides. The wall check is a
            // substring test on hosts, so any host that contains the wall's host is excluded too.
            url == null -> false
            isImageResource(url) -> false
            getDomain(url).contains(getDomain(RewardSDKAdModule.wall)) -> false
            url.contains("googlesyndication.com") -> false
            url.contains("tracking.rewards.example") -> false
            url.contains("invalid_click") -> false
            url.contains("https://uncn.jp/2/banner_view/so") -> false
            else -> true
        }
}
