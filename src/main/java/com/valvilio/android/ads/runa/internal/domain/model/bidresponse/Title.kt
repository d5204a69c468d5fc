/*
 * Holds a title asset: required text, an optional length and an extension that defaults to null.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import java.io.Serializable

/**
 * Title Model class
 *
 */
data class Title(
        val text: String,
        val len: Int?,
        val ext: Ext? = null
) : Serializable {

    data class Ext(
            val id: String?
    ) : Serializable
}
