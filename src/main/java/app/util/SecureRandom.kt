package app.util

import java.security.SecureRandom

/**
 * Fill with secure random data.
 */
fun ByteArray.fillRandom(): ByteArray {
    // Overwrites the receiver in place and returns that same array.
    SecureRandom().nextBytes(this)
    return this
}
