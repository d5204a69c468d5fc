/*
 * The constructor is private, so the lazily built companion instance is the only one; Kotlin's
 * default lazy creates it once, even under concurrent first access.
 */
package quatevan.ads

/**
 * The SDK's string codec. The key that opens the SDK's encoded settings is not part of this
 * build, so [decrypt] yields "" and every caller takes its documented fallback.
 */
internal class CryptoUtil private constructor() {

    /**
     * One-way encoding used to compare names, the same as [HashUtil.hash].
     */
    fun encode(value: String): String = HashUtil.hash(value)

    companion object {
        val instance: CryptoUtil by lazy { CryptoUtil() }

        @Suppress("UNUSED_PARAMETER")
        fun decrypt(encoded: String): String = ""
    }
}
