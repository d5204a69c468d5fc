/*
 * Gson deserializer that maps a JSON int to an EventTracker.Type through fromId.
 */
package com.valvilio.android.ads.runa.internal.domain.usecase.gson.deserializer

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.EventTracker
import java.lang.reflect.Type

/**
 * Deserializer for [EventTracker.Type]
 */
internal class EventTrackerTypeDeserializer : JsonDeserializer<EventTracker.Type?> {
    /**
     * A null element gives null; unlike DataTypeDeserializer, an object is not unwrapped, so asInt
     * throws on it.
     */
    override fun deserialize(
        json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext?
    ) = json?.asInt?.let { EventTracker.Type.fromId(it) }
}
