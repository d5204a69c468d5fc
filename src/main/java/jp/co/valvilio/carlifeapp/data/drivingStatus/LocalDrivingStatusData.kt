package jp.co.valvilio.carlifeapp.data.drivingStatus

import json.FieldName
import app.util3.DateUtils

data class LocalDrivingStatusData(
    @FieldName(name = "routeId")
    var routeId: String?,
    @FieldName(name = "startTime")
    var startTime: String?,
    @FieldName(name = "drivingDistance")
    var drivingDistance: Int?,
    @FieldName(name = "drivingTime")
    var drivingTime: Int?,
    @FieldName(name = "drivingStatus")
    var drivingStatus: String?
) {

    /**
     * Builds a folder name from the start time reformatted to "yyyyMMddHHmmss", e.g. "2023/04/05
     * 09:07" becomes "20230405090700-<routeId>-a".
     */
    fun errorLogFolderName(): String {
        val formattedData = DateUtils.reformatDateDefault(startTime, "yyyy/MM/dd HH:mm", "yyyyMMddHHmmss")
        return "$formattedData-$routeId-a"
    }
}
