package com.valvilio.android.ads.core.api

import com.valvilio.android.ads.core.api.convert.Converter

/**
 * A interface to make convert response
 */
@Suppress("unused")
@JvmDefaultWithoutCompatibility
interface Convertible<R> {

    /**
     * If [ApiCall] inherit from [Convertible], [ApiClient] will call this with [ApiCall] class type
     */
    fun klass(klass: Class<*>)

    /**
     * Set your API config and make [Converter]
     */
    fun setConverter(conv: Converter.Factory): ApiCall<R>
}
