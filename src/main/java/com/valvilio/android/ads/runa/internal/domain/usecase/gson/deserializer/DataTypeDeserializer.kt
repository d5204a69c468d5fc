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
     * primitive itself, or from the object's "type" member.
     */
    override fun deserialize(
        json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
    ) = json?.let {
        // The type id is read from the primitive, or from the object's "type" member
        val typeElement: JsonElement = if (it.isJsonObject) it.asJsonObject.get("type") else it
        Data.Type.fromId(typeElement.asInt)
    }
}
