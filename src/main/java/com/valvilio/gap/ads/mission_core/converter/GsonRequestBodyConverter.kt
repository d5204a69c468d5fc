package com.valvilio.gap.ads.mission_core.converter

import com.google.gson.Gson
import com.google.gson.TypeAdapter
import com.valvilio.gap.ads.client.api.convert.Converter
import org.json.JSONObject
import java.io.StringWriter

/**
 * Converter to turn a request object into a JSON string
 * @param mGson Gson instance used to create the JSON writer
 * @param mAdapter adapter used to write objects that are neither a [HashMap] nor a [JSONObject]
 */
class GsonRequestBodyConverter(
    mGson: Gson,
    mAdapter: TypeAdapter<*>
) : Converter<Any?, String> {

    private val gson = mGson

    /**
     * The adapter was fetched for the declared type, so the cast holds only if callers pass values
     * of that type.
     */
    @Suppress("UNCHECKED_CAST")
    private val adapter = mAdapter as TypeAdapter<Any?>

    /**
     * Convert [before] to a JSON string to using it in data request
     * @param before A value will write to adapter
     * @return A JSON string used in request
     */
    override fun convert(before: Any?): String {
        // Maps and JSONObjects bypass Gson and are serialized by org.json. Other values go through
        // the typed adapter.
        when (before) {
            is HashMap<*, *> -> {
                return JSONObject(before).toString()
            }
            is JSONObject -> {
                return before.toString()
            }
            else -> {
                val stringWriter = StringWriter()
                val jsonWriter = gson.newJsonWriter(stringWriter)
                adapter.write(jsonWriter, before)
                // Closing flushes buffered output into the StringWriter; reading the string before
                // this could return partial JSON.
                jsonWriter.close()
                return stringWriter.toString()
            }
        }
    }
}
