/*
 * Holds an ad's click target: a URL, a fallback URL and click tracker URLs, any of which may be
 * null.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import java.io.Serializable

/**
 * Link Model class
 *
 */
data class Link(
        val url: String?,
        val clicktrackers: Array<String>?,
        val fallback: String?,
        val ext: Ext? = null
) : Serializable {

    data class Ext(
            val id: String?
    ) : Serializable
}
