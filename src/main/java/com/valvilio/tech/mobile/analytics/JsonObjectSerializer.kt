/*
 * Lets Gson serialize org.json JSONObject values by writing the object out as JSON text and
 * parsing that text back into a Gson JsonElement, which keeps the nested structure; serialize
 * delegates to toJsonElement.
 */
package com.valvilio.tech.mobile.analytics

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import java.lang.reflect.Type
import org.json.JSONObject

class JsonObjectSerializer : JsonSerializer<JSONObject> {

    override fun serialize(
        src: JSONObject?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {
        return toJsonElement(src, typeOfSrc, context)
    }

    fun toJsonElement(
        src: JSONObject?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement {

        // A null src becomes the text "null", which parses to Gson's JSON null.
        return JsonParser.parseString(
            src.toString()
        )
    }
}
