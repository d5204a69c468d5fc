package jp.co.valvilio.carlifeapp.data.firestore

import json.FieldName

/**
 * Both codes default to null, so a no-argument instance can be created.
 */
data class CarModelMaster(
    @FieldName(name = "modelCD")
    val modelCD: String? = null,
    @FieldName(name = "modelName")
    val modelName: String? = null,
    @FieldName(name = "shakenSize")
    val shakenSize: String? = null
)
