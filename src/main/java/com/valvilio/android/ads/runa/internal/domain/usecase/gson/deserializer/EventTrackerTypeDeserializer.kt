package com.valvilio.android.ads.runa.internal.domain.usecase.gson.deserializer

import A7.g_2
import A7.h_2
import A7.i_2
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.EventTracker
import java.lang.reflect.Type

/**
 * Deserializer for [EventTracker.Type]
 */
internal class EventTrackerTypeDeserializer : h_2<EventTracker.Type?> {
    /**
     * A null json, or a null result from d(), yields null without calling fromId.
     */
    override fun deserialize(
        json: i_2?, typeOfT: Type?, context: g_2?
    ) = json?.d()?.let { EventTracker.Type.fromId(it) }
}
