package com.valvilio.android.ads.runa.internal.domain.usecase.gson.deserializer

import A7.g_2
import A7.h_2
import A7.i_2
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Data
import java.lang.reflect.Type

/**
 * Deserializer for [Data.Type]
 */
internal class DataTypeDeserializer : h_2<Data.Type?> {
    /**
     * A null json yields null without reading anything; otherwise the id is taken from the
     * object's "type" member.
     */
    override fun deserialize(
        json: i_2?, typeOfT: Type?, context: g_2?
    ) = json?.let {
        // The type id is read from the object's "type" member
        val typeElement: i_2 = it.i().u("type")
        Data.Type.fromId(typeElement.d())
    }
}
