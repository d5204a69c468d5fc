/*
 * Holds one data asset of a bid response: a required value string, with an optional type, length
 * and extension. Type.fromId turns a numeric code into its constant.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import java.io.Serializable

/**
 * Data object definition
 *
 */
data class Data(
        val type: Type?,
        val len: Int?,
        val value: String,
        val ext: Ext?
) : Serializable {

    data class Ext(
            val id: String?
    ) : Serializable

    enum class Type(val id: Int) {
        SPONSORED(1),
        DESC(2),
        RATING(3),
        LIKES(4),
        DOWNLOADS(5),
        PRICE(6),
        SALEPRICE(7),
        PHONE(8),
        ADDRESS(9),
        DESC2(10),
        DISPLAYURL(11),
        CTATEXT(12),
        OPTOUT(502);

        companion object {
            /**
             * Scans all constants in turn, so fromId(502) returns OPTOUT and an unlisted code such
             * as 13 returns null.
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
