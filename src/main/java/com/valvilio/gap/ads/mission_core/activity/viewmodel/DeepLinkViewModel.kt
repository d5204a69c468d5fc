/*
 * Pure URL parsing with no state: it checks the scheme and takes the last two path segments.
 */
package com.valvilio.gap.ads.mission_core.activity.viewmodel

import android.net.Uri

/**
 * Reads an Ichiba item link: the page to load and the shop code / item id of the app's deeplink.
 */
class DeepLinkViewModel {

    data class IchibaDeepLinkInfo(
        val valid: Boolean,
        val redirectUrl: String,
        val shopCode: String,
        val itemId: String,
    )

    /** Valid when the link is http(s) with a path of at least shop code and item id. */
    fun getIchibaDeepLinkInfo(url: String): IchibaDeepLinkInfo {
        val uri = Uri.parse(url)
        val segments = uri.pathSegments.orEmpty()
        val web = uri.scheme == "http" || uri.scheme == "https"
        return if (web && segments.size >= 2) {
            // The last two segments are used, so a path /a/b/c gives shop code b and item id c.
            // The link itself is always returned as the redirect URL.
            IchibaDeepLinkInfo(true, url, segments[segments.size - 2], segments[segments.size - 1])
        } else {
            IchibaDeepLinkInfo(false, url, "", "")
        }
    }
}
