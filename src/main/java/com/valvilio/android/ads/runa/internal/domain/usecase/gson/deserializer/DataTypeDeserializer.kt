package com.valvilio.android.ads.runa.internal.domain.usecase.gson.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Data
import java.lang.reflect.Type

/**
 * Deserializer for [Data.Type]
 */
internal class DataTypeDeserializer : JsonDeserializer<Data.Type?> {
    /**
     * A null json yields null without reading anything; otherwise the id is taken from the
     * object's "type" member.
     */
    override fun deserialize(
        json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
    ) = json?.let {
        // The type id is read from the object's "type" member
        val typeElement: JsonElement = it.asJsonObject.get("type")
        Data.Type.fromId(typeElement.asInt)
    }
}
