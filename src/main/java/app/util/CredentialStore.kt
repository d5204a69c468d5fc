/*
 * Declares the operations on the ID SDK's keys, grouped by kind. A master key is fetched or
 * cleared per context, and ephemeral Ed25519 key pairs are created, looked up and cleared by their
 * kid.
 */
package app.util

import android.content.Context
import r10.one.auth.internal.Ed25519KeyPair
import java.security.Key

/**
 * Keeps the keys of the ID SDK: the master key that signs session metadata, the sealing key pair of
 * the encrypted preferences and the ephemeral signing key pairs of each session.
 */
internal interface CredentialStore {
    /** (context, authentication validity in seconds, allow use without authentication) -> sealing key */
    val readKeyFunction: (Context, Int, Boolean) -> SecretKey2

    /** The public half of the stored sealing key, or null when none is stored. */
    val aliasLoader: (Context) -> PublicKey?

    fun getMasterKey(context: Context): Key

    /**
     * Nullable, so callers must handle a kid with no stored pair.
     */
    fun getEphemeralKeyPair(kid: String, context: Context): Ed25519KeyPair?

    fun createEphemeralKeyPair(context: Context): Ed25519KeyPair

    fun clearEphemeralKey(context: Context, kid: String)

    fun clearMasterKey(context: Context)
}
