package com.valvilio.android.ads.runa.common.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter

import com.google.gson.reflect.TypeToken
import com.valvilio.android.ads.core.api.convert.Converter

import java.io.InputStream
import java.lang.reflect.Type

/**
 * A converter factory which uses [Gson] to convert InputStream to Object
 * @param mGson the [Gson] used to create the type adapters
 */
class GsonConverterFactory(
    private val mGson: Gson) : Converter.Factory(){

    /**
     * The adapter is resolved once when the converter is built, so the same Gson instance serves
     * every response of this class.
     */
    override fun responseBodyConverter(clazz: Class<*>): Converter<InputStream, *> {
        val adapter = mGson.getAdapter(clazz)
        return GsonResponseBodyConverter(mGson, adapter)
    }

    override fun responseBodyConverter(type: Type): Converter<InputStream, *> {
        // TypeToken keeps generic arguments such as List<Foo>, which a raw Class would erase.
        val adapter: TypeAdapter<*> = mGson.getAdapter(TypeToken.get(type))
        return GsonResponseBodyConverter(mGson, adapter)
    }

    override fun requestBodyConverter(type: Type): Converter<*, String> {
        val adapter: TypeAdapter<*> = mGson.getAdapter(TypeToken.get(type))
        return GsonRequestBodyConverter(mGson, adapter)
    }
}
