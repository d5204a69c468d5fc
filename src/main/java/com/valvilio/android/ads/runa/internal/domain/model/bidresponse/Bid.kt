/*
 * Holds one bid from a bid response as a Gson-mapped, Serializable model. The JSON fields id,
 * impid and adm are kept private and exposed through getters that turn null into an empty string,
 * so isUnfilled can test adm without null checks. The nested Ext carries tracking URLs and its own
 * unfilled flag, which the outer isUnfilled combines with the adm check.
 */
package com.valvilio.android.ads.runa.internal.domain.model.bidresponse

import com.google.gson.annotations.SerializedName
import android.util.Size
import java.io.Serializable

data class Bid(
    @SerializedName("id") private val _id: String?,
    @SerializedName("impid") private val _impid: String?,
    val price: Double? = null,
    val adid: String? = null,
    val nurl: String? = null,
    @SerializedName("adm") private val _adm: String?,
    val admNative: AdmNative? = null,
    val adomain: Array<String>? = null,
    val bundle: String? = null,
    val iurl: String? = null,
    val cid: String? = null,
    val crid: String? = null,
    val cat: Array<String>? = null,
    val attr: Array<Int>? = null,
    val dealid: String? = null,
    val h: Int = 0,
    val w: Int = 0,
    val ext: Ext?
): Serializable {
    val id: String
        get() = _id.orEmpty()

    val impid: String
        get() = _impid.orEmpty()

    val adm: String
        get() = _adm.orEmpty()

    data class Ext(
        val admnative: AdmNative,

        @SerializedName("measured_url")
        val measuredUrl: String?,

        @SerializedName("inview_url")
        val inviewUrl: String?,

        @SerializedName("viewability_provider_url")
        val viewabilityProviderUrl: String?,

        @SerializedName("vendor_key")
        val vendorKey: String?,

        @SerializedName("vendor_params")
        val vendorParams: String?,

        @SerializedName("verification_url")
        val verificationUrl: String?,

        @SerializedName("is_unfilled")
        private val _isUnfilled: Boolean? = null,

        @SerializedName("advid")
        val advid: Int
    ): Serializable {
        // A missing is_unfilled value reads as false.
        fun isUnfilled(): Boolean {
            return _isUnfilled ?: false
        }
    }

    /**
     * Checks adm first, then ext: a bid whose adm holds markup still counts as unfilled when ext
     * is null or ext reports is_unfilled true; it is filled only when adm has content without
     * "unfilled" and ext exists with the flag false or absent.
     */
    fun isUnfilled(): Boolean {
        // a blank adm, or one containing "unfilled", marks an unfilled response
        if (adm.isBlank() || (adm.isNotBlank() && adm.indexOf("unfilled") >=0)) {
            return true
        }
        if (ext == null || ext.isUnfilled()) {
            return true
        }

        return false
    }

    /**
     * Width comes from w and height from h, so with both at their default 0 the result is a 0x0
     * Size.
     */
    fun toSize(): Size {
        return Size(w, h)
    }
}
