/*
 * Abstract base giving subclasses a nullable error code and message, which Moshi reads from
 * "errorCode" and "message".
 */
package jp.co.valvilio.carlifeapp.data

import com.squareup.moshi.Json
abstract class DrivingErrorData {
    @Json(name = "errorCode")
    var errorCode: String? = null
    @Json(name = "message")
    var errorMessage: String? = null
}
