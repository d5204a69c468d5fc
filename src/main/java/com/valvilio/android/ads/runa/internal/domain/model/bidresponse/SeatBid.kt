/*
 * Holds one seat's bids from a bid response. Its public getters read the raw nullable fields and
 * never return null.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * SeatBid Model class
 *
 */
class SeatBid(
        @SerializedName("bid")
        private val _bid: Array<Bid>?,
        @SerializedName("seat")
        private val _seat: String?,
        val group: Int?,
        val ext: Ext?

) : Serializable {

    val bid: Array<Bid>
        get() {
            // A missing bid array reads as empty, so callers can loop over it without a null
            // check.
            return _bid ?: emptyArray()
        }

    val seat: String
        get() {
            return _seat ?: ""
        }

    data class Ext(
            val id: String?
    ) : Serializable
}
