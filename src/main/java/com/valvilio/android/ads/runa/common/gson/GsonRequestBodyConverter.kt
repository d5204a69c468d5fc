package com.valvilio.android.ads.runa.common.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter

import com.google.gson.stream.JsonWriter

import com.valvilio.android.ads.core.api.convert.Converter

import java.io.IOException
import java.io.StringWriter

import org.json.JSONObject

/**
 * A converter which uses [Gson] to convert an Object to a JSON request body
 * @param mGson the [Gson] used to create the JSON writer
 * @param mAdapter a type from [TypeAdapter] which writes the specified object as JSON
 */
class GsonRequestBodyConverter<T>(
    private val mGson: Gson,
    private val mAdapter: TypeAdapter<T>): Converter<T, String> {

    @Throws(IOException::class)
    override fun convert(before: T): String {
        // Maps and JSONObject values skip the Gson adapter and go through org.json, so registered
        // type adapters never apply to them.
        if (before is HashMap<*, *>) {
            return JSONObject(before as Map<*, *>).toString()
        } else if (before is JSONObject) {
            return before.toString()
        }
        val stringWriter = StringWriter()
        val jsonWriter: JsonWriter = mGson.newJsonWriter(stringWriter)
        mAdapter.write(jsonWriter, before)
        // Closing flushes the writer; if this were skipped, the buffered output could be missing
        // from the returned string.
        jsonWriter.close()
        return stringWriter.toString()
    }
}
