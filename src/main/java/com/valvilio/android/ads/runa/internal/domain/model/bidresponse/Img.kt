/*
 * Describes an image asset of a bid response: its type, URL and size. Width W and height H are 0
 * when not passed.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import java.io.Serializable

/**
 * Image object definition
 *
 */
data class Img(
        val type: Type?,
        val url: String?,
        val W: Int = 0,
        val H: Int = 0,
        val ext: Ext?
) : Serializable {

    data class Ext(
            val id: String?
    ) : Serializable

    enum class Type(val id: Int) {
        ICON(1),
        MAIN(3);

        companion object {
            /**
             * Only codes 1 and 3 map to a type, so fromId(2) returns null.
             */
            fun fromId(id: Int): Type? {
                for (type in values()) {
                    if (type.id == id) return type
                }
                return null
            }
        }
    }
}
