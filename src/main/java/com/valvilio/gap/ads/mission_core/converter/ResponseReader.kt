package com.valvilio.gap.ads.mission_core.converter

import com.google.gson.TypeAdapter
import java.io.BufferedReader
import java.io.InputStream
import java.io.InputStreamReader

abstract class ResponseReader {
    companion object {

        /**
         * Read the [InputStream] [target] into an object with [adapter]
         * @param target the [InputStream] from response
         * @param adapter adapter object to read JSON
         */
        fun readFromStream(target: InputStream, adapter: TypeAdapter<*>): Any? {
            // Uses the platform default charset, and the stream is not closed here; the caller
            // owns it.
            val reader = InputStreamReader(target)
            return adapter.fromJson(BufferedReader(reader))
        }
    }
}
