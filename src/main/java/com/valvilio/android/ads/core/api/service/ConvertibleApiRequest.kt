/*
 * Turns a typed request body into a String, and a response stream into a typed result, through one
 * Converter.Factory. It picks types by position from what getTypes returns for the class passed to
 * klass. setBody calls body() and, when the converter is in use, convertRequestBody; onSuccess
 * handles responses. If setConverter or klass is not called first, both directions yield empty or
 * null results.
 */
package com.valvilio.android.ads.core.api.service

import com.valvilio.android.ads.core.api.Convertible
import com.valvilio.android.ads.core.api.convert.Converter
import com.valvilio.android.ads.core.lang.getTypes
import org.json.JSONException
import java.io.IOException
import java.io.InputStream

abstract class ConvertibleApiRequest<REQ, RES> : HttpApiRequest<RES>(), Convertible<RES> {

    private var converterFactory: Converter.Factory? = null

    private var responseClass: Class<*>? = null

    @Throws(JSONException::class)
    abstract fun body(): REQ?

    override fun setConverter(conv: Converter.Factory): ConvertibleApiRequest<REQ, RES> {
        converterFactory = conv
        return this
    }

    protected fun assignConverterFactory(b: Converter.Factory?) {
        converterFactory = b
    }

    override fun klass(klass: Class<*>) {
        responseClass = klass
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    private fun convertRequestBody(o: REQ): String {
        // Without a factory, or with fewer than two types, an empty body is returned and
        // viewSendData is not called.
        val factory = converterFactory ?: return ""
        val types = responseClass?.getTypes() ?: emptyArray()
        if (types.size < 2) {
            return ""
        }
        (factory.requestBodyConverter(types[0]) as Converter<REQ, String>?)?.let {
            val body = it.convert(o)
            viewSendData(body)
            return body
        }
        viewSendData(null)
        return ""
    }

    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    protected override fun onSuccess(content: InputStream?): RES? {
        if (content == null) {
            return null
        }

        val converter = converterFactory ?: return null
        val types = responseClass?.getTypes() ?: emptyArray()
        // Index 1 selects the response converter; any missing piece yields a null result rather
        // than an exception.
        if (types.size < 2) {
            return null
        }

        return (converter.responseBodyConverter(types[1]) as Converter<InputStream, RES>?)?.convert(
            content
        )
    }

    @Throws(IOException::class, JSONException::class)
    override fun setBody(): String? {
        // A null body becomes an empty string; with the converter off, a String body is sent as is
        // and any other type as empty.
        return body()?.let {
            if (isUseRequestConverter) {
                return convertRequestBody(it)
            }

            if (it is String) {
                it
            } else ""
        } ?: ""
    }

    protected open val isUseRequestConverter: Boolean
        get() = true

    /**
     * Return Converter.Factory
     */
    protected fun getConverter(): Converter.Factory? {
        return converterFactory
    }

    /**
     * Called with the converted request body, or null when no converter was found.
     * @param body Converted request body
     */
    open fun viewSendData(body: String?) {}
}
