/*
 * The interface is internal, so only this module implements or calls it; both methods take no
 * arguments.
 */
package auth.support

import app.util.PublicKey
import app.util.SecretKey2

/** Gives the key pair that seals and opens the values of the encrypted preferences. */
internal interface KeyProvider {
    fun createKeyEntry(): SecretKey2

    fun getKey(): PublicKey
}
