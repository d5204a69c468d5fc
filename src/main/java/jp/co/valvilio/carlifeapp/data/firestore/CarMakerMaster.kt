package jp.co.valvilio.carlifeapp.data.firestore

import json.FieldName

/**
 * Field names match the stored keys; both default to null.
 */
data class CarMakerMaster(
    @FieldName(name = "makerCD")
    val makerCD: String? = null,
    @FieldName(name = "makerName")
    val makerName: String? = null
)
