package jp.co.valvilio.carlifeapp.data.drivingStatus

import json.FieldName

/**
 * Maps a string key to each stored driving status entry.
 */
data class LocalDrivingStatusDataList(
    @FieldName(name = "dataList")
    var dataList: Map<String, LocalDrivingStatusData>
)
