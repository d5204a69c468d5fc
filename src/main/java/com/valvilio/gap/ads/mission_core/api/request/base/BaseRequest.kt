/*
 * Root request type that fixes Gson-based conversion and a 30-second timeout for every subclass,
 * while subclasses supply the URL, body, method and headers.
 */
package com.valvilio.gap.ads.mission_core.api.request.base

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.valvilio.gap.ads.client.api.convert.Converter
import com.valvilio.gap.ads.client.api.service.ConvertibleApiRequest
import com.valvilio.gap.ads.mission_core.converter.GsonConverterFactory2
import java.util.concurrent.TimeUnit

abstract class BaseRequest<T, N> : ConvertibleApiRequest<T, N>() {

    private fun converterFactory(): Converter.Factory {
        val gsonHelper: Gson = GsonBuilder().create()
        return GsonConverterFactory2(gsonHelper)
    }

    override fun setTimeout(): Pair<Int, TimeUnit> {
        return Pair(30, TimeUnit.SECONDS)
    }

    /**
     * Runs on each construction, so every request gets its own Gson instance and converter
     * factory.
     */
    init {
        setConverter(converterFactory())
    }
}
