package quatevan.ads

import java.io.Serializable

/**
 * Marker interface extending [java.io.Serializable].
 */
internal interface SerializableEnum : Serializable
