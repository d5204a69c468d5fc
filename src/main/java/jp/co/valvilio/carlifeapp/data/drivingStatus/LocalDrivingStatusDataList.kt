/*
 * Maps string keys to nullable driving-status records, serialized by Moshi as "dataList".
 */
package jp.co.valvilio.carlifeapp.data.drivingStatus

import com.squareup.moshi.Json
data class LocalDrivingStatusDataList(
    @Json(name = "dataList")
    val dataList: MutableMap<String, LocalDrivingStatusData?>
)
