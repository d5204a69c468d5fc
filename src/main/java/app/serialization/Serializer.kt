package app.serialization

import kotlinx.serialization.KSerializer

/** The serializer of an artifact configuration, whatever its type. */
typealias Serializer = KSerializer<*>
