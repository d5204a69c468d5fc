package jp.co.valvilio.carlifeapp.data

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

/**
 * Param for getting value estimation info for user
 */
@Parcelize
data class ValueEstimationRequest(
    val makerCode: String? = "",
    val modelCode: String? = "",
    val year: String? = "",
    val mileage: String? = ""
): Parcelable
