package com.valvilio.android.ads.runa.internal.domain.usecase.gson.deserializer

import A7.g_2
import A7.h_2
import A7.i_2
import com.valvilio.android.ads.runa.internal.domain.model.bidresponse.Img
import java.lang.reflect.Type

/**
 * Deserializer for [Img.Type]
 */
internal class ImgTypeDeserializer : h_2<Img.Type?> {
    /**
     * A null json, or a null result from d(), yields null and fromId is not called.
     */
    override fun deserialize(
        json: i_2?, typeOfT: Type?, context: g_2?
    ) = json?.d()?.let { Img.Type.fromId(it) }
}
