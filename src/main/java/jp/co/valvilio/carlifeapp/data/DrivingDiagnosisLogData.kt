/*
 * Collects drive-start log entries as pairs of analytics parameter and value.
 */
package jp.co.valvilio.carlifeapp.data

import androidx.annotation.Keep
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams

@Keep
data class DrivingDiagnosisLogData(
    val drivingStartLog: MutableList<Pair<CustomParams, String>> = arrayListOf()
)
