package jp.co.valvilio.carlifeapp.data

import androidx.annotation.Keep
import json.JsonField
import json.JsonModel

/**
 * Both fields are nullable, so missing keys parse as null rather than failing.
 */
@Keep
@JsonModel(generateAdapter = true)
data class DrivingDiagnosisInfoResponse(
    @param:JsonField(name = "time") @field:JsonField(name = "time") var time: String?,
    @param:JsonField(name = "type") @field:JsonField(name = "type") var type: String?
)
