package com.valvilio.gap.ads.client.api.service

import com.valvilio.gap.ads.client.api.Convertible
import com.valvilio.gap.ads.client.api.convert.Converter
import com.valvilio.gap.ads.client.util.getTypes
import java.io.IOException
import java.io.InputStream

/**
 * [HttpApiRequest] that is convertible.
 * [REQ] is a type of POST request body as POJO
 * [RES] is a type of HTTP response body as POJO
 * typically a class that extends this, has two generic parameters ([REQ], [RES]), to be converted to/from JSON.
 *
 * implement [body] for providing typed [REQ], and override [isUseRequestConverter] as false when request-POST body requires non-POJO.s
 */
abstract class ConvertibleApiRequest<REQ, RES> : HttpApiRequest<RES>(), Convertible {

    /**
     * Set through klass(); its generic types give the request type (index 0) and the response type
     * (index 1).
     */
    private var requestClass: Class<*>? = null
    private var converterFactory: Converter.Factory? = null

    abstract fun body(): REQ?

    open val isUseRequestConverter: Boolean
        get() = true

    override fun klass(klass: Class<*>) {
        requestClass = klass
    }

    /**
     * A missing body, factory or converter, or a result that is not RES, all yield null.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun onSuccess(content: InputStream): RES? {
        return content.let {
            // The response type is the second generic type found on the request class; with no
            // class or fewer than two types, the result is null.
            return converterFactory
                    ?.responseBodyConverter(requestClass?.getTypes()?.getOrNull(1) ?: return null)
                    ?.convert(it) as? RES
        }
    }

    /**
     * Each failure path returns an empty string instead of throwing, so a request with a body that
     * cannot be converted sends an empty body.
     */
    @Suppress("UNCHECKED_CAST")
    @Throws(IOException::class)
    override fun setBody(): String {
        val body = body()
        return body?.let {
            // When the converter is disabled, the body is sent only if it is already a String;
            // anything else becomes an empty string.
            if (isUseRequestConverter) {
                if (converterFactory == null) return ""
                val types = requestClass?.getTypes() ?: emptyArray()
                // both the request and the response type must be present
                if (types.size < 2) return ""
                (converterFactory?.requestBodyConverter(types[0]) as? Converter<REQ, String>)?.convert(
                        body
                ) ?: return ""
            } else body as? String ?: ""
        } ?: ""
    }

    override fun setConverter(conv: Converter.Factory) {
        converterFactory = conv
    }
}
