package com.valvilio.android.ads.runa.common.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter

import com.valvilio.android.ads.core.api.convert.Converter

import java.io.IOException
import java.io.InputStream

/**
 * A converter which uses [Gson] to convert InputStream to Object
 * @param mGson the [Gson] this converter was created with
 * @param mAdapter a type from [TypeAdapter] which converts the InputStream into the specified object
 */
class GsonResponseBodyConverter<T>(
    private val mGson: Gson,
    private val mAdapter: TypeAdapter<T>): Converter<InputStream, T> {

    @Throws(IOException::class)
    override fun convert(before: InputStream): T {
        // The stream is neither closed nor checked for trailing content on this path, so the
        // caller owns the stream.
        return ConverterUtil.convert(before, mAdapter)
    }
}
