/*
 * Supplies keys from a CredentialStore. getKey returns what aliasLoader finds, and only when that
 * is null does it create an entry through readKeyFunction and use its public key.
 */
package auth.support

import android.content.Context
import app.util.CredentialStore
import app.util.PublicKey
import app.util.SecretKey2

internal class DefaultKeyProvider(
    private val context: Context,
    private val keyStore: CredentialStore,
    private val keyId: Int,
    private val userAuthRequired: Boolean,
) : KeyProvider {
    override fun createKeyEntry(): SecretKey2 =
        keyStore.readKeyFunction(context, keyId, userAuthRequired)

    override fun getKey(): PublicKey = keyStore.aliasLoader(context) ?: createKeyEntry().publicKey
}
