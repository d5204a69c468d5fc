/*
 * Converts between bytes and unpadded URL-safe Base64 text.
 */
package app.codec

import android.util.Base64

/**
 * URL-safe Base64 without padding or line breaks; decoding also takes the standard alphabet and
 * padded input.
 */
object Base64Codec {
    private const val FLAGS = Base64.URL_SAFE or Base64.NO_WRAP or Base64.NO_PADDING

    fun encode(bytes: ByteArray): String = Base64.encodeToString(bytes, FLAGS)

    /**
     * Decoding first maps + and / to - and _ and strips trailing =, so padded standard-alphabet
     * input decodes with the same flags.
     */
    fun decode(value: String): ByteArray =
        Base64.decode(value.replace('+', '-').replace('/', '_').trimEnd('='), FLAGS)
}
