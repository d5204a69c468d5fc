/*
 * Encodes artifact configurations to JSON and merges them into one JsonObject. Entries that allow
 * siblings pile up per identifier and come out as arrays, while the others keep only the last
 * value added.
 */
package auth.support

import app.util.JsonFormat
import kotlinx.serialization.KSerializer
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject

class JsonArtifactBuilder {
    private val artifacts = mutableMapOf<String , MutableList<JsonElement>>()
    private val singles = mutableMapOf<String , JsonElement>()

    @Suppress("UNCHECKED_CAST")
    fun add(serializer: KSerializer<*>, specification: ArtifactSpecification) {
        // The cast is unchecked, so a serializer that does not match the configuration's type
        // fails only when encoding runs.
        val element = JsonFormat.json.encodeToJsonElement(
            serializer as KSerializer<Any>,
            specification.configuration,
        )
        if (specification.allowSiblings) artifacts.getOrPut(specification.identifier) {
            mutableListOf()
        }.add(element)
        else singles[specification.identifier] = element
    }

    /**
     * The returned lists are the builder's own, so changes made to them show up in toJsonObject.
     */
    fun getArtifacts(): Map<String, MutableList<JsonElement>> {
        return artifacts
    }

    /**
     * If an identifier sits in both maps, the artifacts array wins, because map plus keeps the
     * right-hand value.
     */
    fun toJsonObject() =
        (singles + artifacts.mapValues { JsonArray(it.value) }).let(::JsonObject)
}
