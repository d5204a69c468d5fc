package jp.co.valvilio.carlifeapp.data

import androidx.annotation.Keep
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import json.JsonField

/**
 * Keep stops shrinking from renaming the fields, which the reflective adapter relies on.
 */
@Keep
data class DrivingDiagnosisErrorData(
    @param:JsonField(name = "routeID")
    @field:JsonField(name = "routeID")
    var routeID: String,
    @param:JsonField(name = "errorcode")
    @field:JsonField(name = "errorcode")
    var errorCode: Int,
    @param:JsonField(name = "errorinfo")
    @field:JsonField(name = "errorinfo")
    var errorMessage: String
) {
    /**
     * Builds a new Moshi instance on every call; the UTF-8 round trip leaves the JSON text
     * unchanged.
     */
    fun createErrorLog(): String {
        return Moshi.Builder().a(KotlinJsonAdapterFactory()).c()
            .adapter(DrivingDiagnosisErrorData::class.java)
            .toJson(this).toByteArray(Charsets.UTF_8).toString(Charsets.UTF_8)
    }
}
