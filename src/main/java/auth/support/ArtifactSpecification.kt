package auth.support

import app.serialization.Serializer

/**
 * Two instances are equal when their fields are equal.
 */
data class ArtifactSpecification(
    val identifier: String,
    val configuration: Any,
    val serializer: Serializer? = null,
    val allowSiblings: Boolean = false,
)
