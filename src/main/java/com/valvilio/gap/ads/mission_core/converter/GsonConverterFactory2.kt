package com.valvilio.gap.ads.mission_core.converter

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valvilio.gap.ads.client.api.convert.Converter
import java.io.InputStream
import java.lang.reflect.Type

/**
 * Using [Gson] to create response/request body converter to parsing JSon response.
 * @param mGson Gson instance used to read and write JSON
 */
class GsonConverterFactory2(mGson: Gson) : Converter.Factory() {

    /**
     * The same Gson instance backs every converter this factory makes, so its type adapters apply
     * to both requests and responses.
     */
    private val gson = mGson

    /**
     * Get a [GsonResponseBodyConverter] with [clazz]. Using to parsing JSon response
     * @param clazz the response data class that response JSon will read in.
     * @return a converter to convert response to JSon object
     */
    override fun responseBodyConverter(clazz: Class<*>): Converter<InputStream, *> =
        GsonResponseBodyConverter(gson, gson.getAdapter(clazz))

    /**
     * Get a [GsonResponseBodyConverter] with [type]. Using to parsing JSon response
     * @param type the response data type that response JSon will read in.
     * @return a converter to convert response to JSon object
     */
    override fun responseBodyConverter(type: Type): Converter<InputStream, *> =
        GsonResponseBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))

    /**
     * Get a [GsonRequestBodyConverter] with [type]. Using to create JSon object for request
     * @param type output JSon type for sending
     * @return a converter to convert a request object to a JSON string
     */
    override fun requestBodyConverter(type: Type): Converter<*, String> =
        GsonRequestBodyConverter(gson, gson.getAdapter(TypeToken.get(type)))
}
