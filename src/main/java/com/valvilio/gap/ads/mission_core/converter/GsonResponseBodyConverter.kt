package com.valvilio.gap.ads.mission_core.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.valvilio.gap.ads.client.api.convert.Converter
import java.io.InputStream

/**
 * Converter to read a response stream into an object
 * @param mAdapter adapter that reads the response JSON
 */
class GsonResponseBodyConverter(
    mGson: Gson,
    mAdapter: TypeAdapter<*>
) : Converter<InputStream, Any?> {

    /**
     * Gson is not kept here; only the adapter is needed to read the stream.
     */
    private val adapter = mAdapter

    /**
     * Read the [InputStream] [before] into an object with [adapter]
     * @param before the [InputStream] from response
     * @return a Response Object which creating by [adapter]
     */
    override fun convert(before: InputStream): Any? {
        // Returns null when the adapter reads a JSON null.
        return ResponseReader.readFromStream(before, adapter)
    }
}
