/*
 * Models the reply of the consecutive-status API as a status string, a result payload and a type
 * enum, and inherits error fields from DrivingErrorData. The companion builds a ready-made success
 * reply.
 */
package jp.co.valvilio.carlifeapp.data.consecutiveStatus

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import jp.co.valvilio.carlifeapp.data.DrivingAppApiStatus
import jp.co.valvilio.carlifeapp.data.DrivingErrorData
import jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.ConsecutiveStatusType

@JsonClass(generateAdapter = true)
data class ConsecutiveStatusResponse(
    @Json(name = "status") var status:String?,
    @Json(name = "result") var consecutiveStatus: ConsecutiveStatus?,
    @Json(name ="consecutive_status_type") var consecutiveStatusType : ConsecutiveStatusType?
): DrivingErrorData() {

    companion object{
        fun defaultConsecutiveResponse():ConsecutiveStatusResponse{
           return ConsecutiveStatusResponse(
                status = DrivingAppApiStatus.SUCCESS.status,
                consecutiveStatus = ConsecutiveStatus(null,0,null ,null),
                consecutiveStatusType = ConsecutiveStatusType.DEFAULT
            )
        }
    }
}
