package quatevan.ads

import java.io.Serializable

/**
 * Serializable holder for an extra function pair.
 */
data class ExtraPairHolder(private val extraFunction: Pair<String, Any>) : Serializable {
    /**
     * The text names "Serializer", not the class name, so logs show that label.
     */
    override fun toString(): String = "Serializer(extraFunction=$extraFunction)"
}
