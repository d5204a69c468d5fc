package com.valvilio.android.ads.runa.common.gson

import com.google.gson.Gson
import com.google.gson.TypeAdapter

import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonToken

import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.io.StringReader

/**
 * A class which contains all methods to convert JSON to Object
 */
object ConverterUtil {

    /**
     * An [InputStream] parameter would be converted into the specified POJO
     * @param target an [InputStream] parameter to be converted
     * @param adapter a type from [TypeAdapter] which converts JSON into the object
     * @return parsed POJO result
     */
    @Throws(IOException::class)
    fun <T> convert(target: InputStream, adapter: TypeAdapter<T>): T {
        // The reader uses the platform default charset, since none is given here, so callers must
        // supply bytes in that encoding.
        val json = InputStreamReader(target)

        // The reader is never closed here, so the caller keeps ownership of the stream and must
        // close it.
        val jsonReader = BufferedReader(json)
        // Unlike the String overloads, this path does not check for trailing content after the
        // first JSON value.
        return adapter.fromJson(jsonReader)
    }

    /**
     * An [InputStream] parameter would be converted into the specified POJO
     * @param json an [InputStream] parameter to be converted
     * @param type a POJO Class used to parse
     * @return parsed POJO result
     */
    @Throws(IOException::class)
    fun <T> convert(json: InputStream, type: Class<T>): T {
        // A fresh Gson has no registered type adapters; use the overload taking a Gson when custom
        // adapters are needed.
        return convert(Gson(), json, type)
    }

    /**
     * An [InputStream] parameter would be converted into the specified POJO
     * @param gson specified [Gson] used to create the [TypeAdapter] to handle registered type adapter
     * @param json a [InputStream] parameter to be converted
     * @param type a POJO Class used to parse
     * @return parsed POJO result
     */
    @Throws(IOException::class)
    fun <T> convert(gson: Gson, json: InputStream, type: Class<T>): T {
        val adapter: TypeAdapter<T> = gson.getAdapter(type)
        return convert(json, adapter)
    }

    /**
     * An [String] parameter would be converted into the specified POJO
     * @param json a [String] parameter to be converted
     * @param type a POJO Class used to parse
     * @return parsed POJO result
     */
    @Throws(IOException::class)
    fun <T> convert(json: String, type: Class<T>): T {
        return convert(Gson(), json, type)
    }

    /**
     * An [String] parameter would be converted into the specified POJO
     * @param gson specified [Gson] used to create the [TypeAdapter] to handle registered type adapter
     * @param json a [String] parameter to be converted
     * @param type a POJO Class used to parse
     * @return parsed POJO result
     */
    @Throws(IOException::class)
    fun <T> convert(gson: Gson, json: String, type: Class<T>): T {
        val adapter: TypeAdapter<T> = gson.getAdapter(type)
        return convert(gson, json, adapter)
    }

    /**
     * An [String] parameter would be converted into the specified POJO
     * @param gson specified [Gson] used to create the [TypeAdapter] to handle registered type adapter
     * @param json a [String] parameter to be converted
     * @param adapter a type from [TypeAdapter] which converts JSON into the object
     * @return parsed POJO result
     */
    @Throws(IOException::class)
    fun <T> convert(gson: Gson, json: String, adapter: TypeAdapter<T>): T {
        // The reader comes from the given Gson, so its leniency settings apply rather than the
        // defaults of a bare JsonReader.
        val jsonReader: JsonReader = gson.newJsonReader(StringReader(json))
        val result = adapter.read(jsonReader)
        // Trailing content after the parsed value is rejected. For example, "{}{}" reads the first
        // object and then fails here.
        if (jsonReader.peek() != JsonToken.END_DOCUMENT) {
            throw IOException("JSON document was not fully consumed.")
        }
        return result
    }
}
