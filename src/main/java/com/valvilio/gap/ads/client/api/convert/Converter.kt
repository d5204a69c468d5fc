package com.valvilio.gap.ads.client.api.convert

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type

interface Converter<in I, out O> {

    @Throws(IOException::class)
    fun convert(before: I): O

    abstract class Factory {

        open fun responseBodyConverter(clazz: Class<*>): Converter<InputStream, *>? = null

        open fun responseBodyConverter(type: Type): Converter<InputStream, *>? = null

        /**
         * Request converters turn a body of any type into a String.
         */
        open fun requestBodyConverter(type: Type): Converter<*, String>? = null

    }
}
