/*
 * Converts Rejection to and from JSON, accepting only an object whose sole key is "require"
 * holding an array of objects, each with a "claims" string array. Decoding walks the raw JSON tree
 * instead of the descriptor, so it works only with a JsonDecoder. Encoding writes the require list
 * through the descriptor as one nullable element. For example, {"require":[{"claims":["a","b"]}]}
 * decodes to a Rejection holding one Require with claims {"a","b"}.
 */
package r10.one.auth

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.json.JsonDecoder
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

internal object RejectionSerializer : KSerializer<Rejection> {
    override val descriptor: SerialDescriptor
        get() = buildClassSerialDescriptor("Rejection") {
            // Index 0 is the only element, and serialize writes it at that index.
            element("require", ListSerializer(Require.serializer()).nullable.descriptor, isOptional = true)
        }

    override fun deserialize(decoder: Decoder): Rejection {
        val jsonDecoder = decoder as? JsonDecoder
            ?: throw SerializationException("This class can be loaded only by JSON")

        // Entries collect here in array order, so "require":[] yields an empty list rather than
        // null.
        val require = mutableListOf<Require>()

        // Parse the JSON element
        val jsonElement = jsonDecoder.decodeJsonElement() as JsonObject

        // Only the "require" key is accepted
        val keys = jsonElement.keys

        // An empty object {} fails instead of producing a Rejection with no requirements.
        if (keys.isEmpty())
            throw SerializationException("Rejection body is empty")

        for(key in keys) {
            if (key != "require")
                throw SerializationException("Element $key is not expected")

            // The key came from keys, so the value exists; jsonArray throws if it is not an array.
            val array = jsonElement[key]!!
            for (element in array.jsonArray) {
                // Claims become a Set, so ["a","a"] collapses to {"a"}; a non-primitive item
                // throws.
                val claims = element.jsonObject["claims"]?.let { each ->
                    each.jsonArray.map { item ->
                        (item.jsonPrimitive.content)
                    }.toSet()
                }
                // An entry without "claims" fails decoding.
                require.add(Require(claims ?: throw SerializationException("Element $key is not expected")))
            }
        }
        // Create the Rejection with the parsed data
        return Rejection(require = require)
    }

    override fun serialize(encoder: Encoder, value: Rejection) {
        val serialDescriptor = descriptor
        val encoder = encoder.beginStructure(serialDescriptor)
        // Writes require when it is non-null, or when the encoder asks for defaults, in which case
        // null may be written.
        if (encoder.shouldEncodeElementDefault(serialDescriptor, 0) || value.require != null) {
            encoder.encodeNullableSerializableElement(
                serialDescriptor,
                0,
                ListSerializer(Require.serializer()),
                value.require
            )
        }
        encoder.endStructure(serialDescriptor)
    }
}
