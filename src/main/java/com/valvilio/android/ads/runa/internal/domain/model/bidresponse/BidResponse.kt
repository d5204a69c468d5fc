/*
 * Models a bid response, exposing its nullable JSON fields through getters that substitute empty
 * strings or an empty array, so callers never handle null.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import com.google.gson.annotations.SerializedName
import java.io.Serializable

data class BidResponse(
    @SerializedName("id") private val _id: String? = null,
    @SerializedName("seatbid") private val _seatbid: Array<SeatBid>? = null,
    @SerializedName("cur") private val _cur: String? = null,
    @SerializedName("customdata") private val _customdata: String? = null,
    val nbr: Int = 0,
    val ext: Ext? = null
) {
    val id: String
        get() = _id.orEmpty()

    val seatbid: Array<SeatBid>
        get() = _seatbid ?: arrayOf()

    val cur: String
        get() = _cur.orEmpty()

    val customdata: String
        get() = _customdata.orEmpty()

    /**
     * Counts only the first SeatBid's bids: seats holding 3 and 2 bids give 3, and a missing or
     * empty seatbid gives 0.
     */
    val bidCount: Int
        get() {
            return if (seatbid.isNotEmpty()) {
                seatbid[0].bid.size
            } else {
                0
            }
        }

    data class Ext(
        val id: String? = null,
    ): Serializable
}
