/*
 * Describes a driving diagnosis error serialized under the JSON keys routeID, errorcode and
 * errorinfo, and turns it into a JSON log string.
 */
package jp.co.valvilio.carlifeapp.data

import androidx.annotation.Keep
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import com.squareup.moshi.Json
@Keep
data class DrivingDiagnosisErrorData(
    @param:Json(name = "routeID")
    @field:Json(name = "routeID")
    var routeID: String,
    @param:Json(name = "errorcode")
    @field:Json(name = "errorcode")
    var errorCode: Int,
    @param:Json(name = "errorinfo")
    @field:Json(name = "errorinfo")
    var errorMessage: String
) {
    /**
     * A reflective Moshi adapter is built on every call, and the output uses the Json names, e.g.
     * {"routeID":"r1","errorcode":2,"errorinfo":"x"}.
     */
    fun createErrorLog(): String {
        return Moshi.Builder().add(KotlinJsonAdapterFactory()).build()
            .adapter(DrivingDiagnosisErrorData::class.java)
            .toJson(this).toByteArray(Charsets.UTF_8).toString(Charsets.UTF_8)
    }
}
