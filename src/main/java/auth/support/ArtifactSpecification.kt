/*
 * Pairs an artifact identifier with a configuration value, an optional serializer and a sibling
 * flag.
 */
package auth.support

import kotlinx.serialization.KSerializer

data class ArtifactSpecification(
    val identifier: String,
    val configuration: Any,
    val serializer: KSerializer<*>? = null,
    val allowSiblings: Boolean = false,
)
