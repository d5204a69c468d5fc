/*
 * Gson deserializer that maps a JSON int to an Img.Type through fromId.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.gson.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Img
import java.lang.reflect.Type

/**
 * Deserializer for [Img.Type]
 */
internal class ImgTypeDeserializer : JsonDeserializer<Img.Type?> {
    /**
     * A null element gives null without calling fromId; a value that cannot be read as an int
     * makes asInt throw.
     */
    override fun deserialize(
        json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
    ) = json?.asInt?.let { Img.Type.fromId(it) }
}
