package com.valvilio.tech.mobile.analytics

import A7.i_2
import A7.n_2
import A7.p_2
import A7.q_2
import java.lang.reflect.Type
import org.json.JSONObject

/**
 * The JSONObject is serialized by parsing its toString output back into a JSON tree.
 */
class JsonObjectSerializer : q_2<JSONObject> {

    override fun a(
        src: JSONObject?,
        typeOfSrc: Type?,
        context: p_2?
    ): i_2 {
        return toJsonElement(src, typeOfSrc, context)
    }

    fun toJsonElement(
        src: JSONObject?,
        typeOfSrc: Type?,
        context: p_2?
    ): i_2 {

        // With a null src, toString gives "null", which is parsed as a JSON null.
        return n_2.d(
            src.toString()
        )
    }
}
