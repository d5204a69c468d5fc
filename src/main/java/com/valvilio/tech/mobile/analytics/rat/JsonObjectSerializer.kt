/*
 * Lets Gson embed an org.json JSONObject as a real JSON tree by printing it to text and parsing
 * that back; a null source prints "null" and becomes a JSON null.
 */
package com.valvilio.tech.mobile.analytics.rat

import com.google.gson.JsonElement
import com.google.gson.JsonParser
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer

import java.lang.reflect.Type

import org.json.JSONObject

internal class JsonObjectSerializer : JsonSerializer<JSONObject> {
    override fun serialize(
        src: JSONObject?,
        typeOfSrc: Type?,
        context: JsonSerializationContext?
    ): JsonElement = JsonParser.parseString(src.toString())
}
