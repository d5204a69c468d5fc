/*
 * Defines a one-method conversion contract and a factory whose converter lookups all return null
 * by default, so a subclass overrides only the request or response converters it supplies.
 */
package com.valvilio.android.ads.core.api.convert

import java.io.IOException
import java.io.InputStream
import java.lang.reflect.Type

interface Converter<I, O> {

    @Throws(IOException::class)
    fun convert(before: I): O

    abstract class Factory {

        open fun requestBodyConverter(type: Type): Converter<*, String>? {
            return null
        }

        open fun responseBodyConverter(type: Type): Converter<InputStream, *>? {
            return null
        }

        open fun responseBodyConverter(clazz: Class<*>): Converter<InputStream, *>? {
            return null
        }
    }
}
