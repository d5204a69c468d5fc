/*
 * Decides how an A/B test link should be opened. The choice and the trimmed link are reported
 * through a callback rather than returned.
 */
package jp.co.valvilio.carlifeapp.galdera

import logging.ErrorLogger
import android.net.Uri

enum class ABTestTransitionType {
    DEFAULT,
    LINK;

    companion object {

        // An https link opens as LINK; anything else, or a parse failure, falls back to DEFAULT.
        fun resolveTransition(link: String, result: (ABTestTransitionType, String) -> Unit) {
            // Because of trimming, a link of only spaces counts as empty and resolves to DEFAULT;
            // the callback also receives this trimmed form.
            val cleanLink = link.trim()
            // Any exception from Uri.parse is logged and then routed to DEFAULT. Only the exact
            // scheme https yields LINK, so a link whose scheme is http resolves to DEFAULT.
            runCatching {
                if (cleanLink.isNotEmpty()) {
                    when (Uri.parse(cleanLink).scheme) {
                        "https" -> LINK
                        else -> DEFAULT
                    }
                } else {
                    DEFAULT
                }
            }.onSuccess {
                result(it, cleanLink)
            }.onFailure {
                ErrorLogger.instance.logError(it)
                result(DEFAULT, cleanLink)
            }
        }
    }
}
