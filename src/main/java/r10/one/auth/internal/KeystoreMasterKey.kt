/*
 * Keeps secrets in app preferences as AES-GCM ciphertext, with the wrapping key held in the
 * Android keystore, one keystore entry per secret. storeKeyFunction makes a fresh 256-bit AES key,
 * encrypts the secret with it, imports the key under an alias built from the secret's public key,
 * and writes the alias, the ciphertext and an auth flag to preferences; decryptStoredKey undoes
 * these steps. The main key uses the prefs "alias" and "key", the master key uses "metadata_alias"
 * and "metadata_key", and each ephemeral pair uses names built from its kid. When decryption
 * yields null, readers generate and store a new secret.
 */
package r10.one.auth.internal

import android.app.KeyguardManager
import android.content.Context
import android.os.Build
import android.security.keystore.KeyPermanentlyInvalidatedException
import android.security.keystore.KeyProperties
import android.security.keystore.KeyProtection
import android.security.keystore.UserNotAuthenticatedException
import androidx.core.content.edit
import app.codec.Base64Codec
import auth.support.AuthenticationRequiredException
import app.util.CredentialStore
import app.util.PublicKey
import app.util.SecretKey2
import app.util.fillRandom
import java.security.Key
import java.security.KeyStore
import javax.crypto.Cipher
import javax.crypto.KeyGenerator
import javax.crypto.spec.GCMParameterSpec
import javax.crypto.spec.SecretKeySpec

/**
 * Every reader and writer here uses this one file, so all preference names below share it.
 */
private const val PREFERENCE_FILE = "r10.one.auth.master_key"

internal object KeystoreMasterKey : CredentialStore {
    /**
     * Loaded with load(null) before each use in storeKeyFunction and decryptStoredKey.
     */
    private val keyStore = KeyStore.getInstance("AndroidKeyStore")

    /**
     * Sealing and opening both go through this factory, so both sides build the same parameters: a
     * 128-bit tag over a 12-byte IV.
     */
    private val gcmCipherFactory: (Int, Key) -> Cipher = { mode: Int, key: Key ->
        // Constant 12-byte nonce, every byte set to 9
        val nonce = ByteArray(12) { 9 }
        val cipher = Cipher.getInstance("AES/GCM/NoPadding")

        cipher.init(mode, key, GCMParameterSpec(128, nonce))
        cipher
    }

    private val rsaCipherFactory: (Int, Key) -> Cipher = { mode: Int, key: Key ->
        val cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding")
        cipher.init(mode, key)
        cipher
    }

    /**
     * Returns the plaintext secret in every case, so callers can use it at once; when no
     * KeyguardManager is available, nothing is written to the keystore or to preferences. The
     * alias is the Base64 public key, so storing again for the same public key replaces that
     * keystore entry.
     */
    val storeKeyFunction = { context: Context, authValiditySeconds: Int, requireAuth: Boolean, keystoreEntryKey: String, cryptoKey: String, secretKey: SecretKey2 ->
        val prefs = context.getSharedPreferences(
            PREFERENCE_FILE,
            Context.MODE_PRIVATE
        )
        val rawSecret = secretKey.bytes
        val wrapperAlias = Base64Codec.encode(secretKey.publicKey.bytes)
        val keyGenerator = KeyGenerator.getInstance(KeyProperties.KEY_ALGORITHM_AES)

        keyGenerator.init(256)
        val vaultKey = keyGenerator.generateKey()
        val encryptedKey = gcmCipherFactory(Cipher.ENCRYPT_MODE, vaultKey).doFinal(rawSecret)

        val protectionBuilder = KeyProtection.Builder(
            KeyProperties.PURPOSE_ENCRYPT
                or KeyProperties.PURPOSE_DECRYPT
        )
            .setBlockModes(KeyProperties.BLOCK_MODE_GCM)
            .setEncryptionPaddings(KeyProperties.ENCRYPTION_PADDING_NONE)

        val keyguardManager =
            context.getSystemService(Context.KEYGUARD_SERVICE) as? KeyguardManager

        if (keyguardManager != null) {
            // Authentication settings apply only with a secure lock screen; without one the entry
            // gets no auth constraint, though the pref flag still records requireAuth.
            if (keyguardManager.isDeviceSecure) {
                protectionBuilder.setUserAuthenticationRequired(requireAuth)

                // From API 30 the validity window accepts strong biometrics or the device
                // credential; older releases take only the duration.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                    protectionBuilder
                        .setUserAuthenticationParameters(
                            authValiditySeconds, KeyProperties.AUTH_BIOMETRIC_STRONG
                                or KeyProperties.AUTH_DEVICE_CREDENTIAL
                        )
                } else {
                    @Suppress("DEPRECATION")
                    protectionBuilder.setUserAuthenticationValidityDurationSeconds(authValiditySeconds)
                }
            }

            // The AndroidKeyStore instance must be loaded before setEntry; null means no stream or
            // password.
            keyStore.load(null)
            val keyStoreEntry =
                KeyStore.SecretKeyEntry(vaultKey)
            val keyProtection = protectionBuilder.build()

            // Only the AES key goes into the keystore; the ciphertext stays in preferences.
            keyStore.setEntry(wrapperAlias, keyStoreEntry, keyProtection)


            prefs.edit {
                putString(keystoreEntryKey, wrapperAlias)
                putString(cryptoKey, Base64Codec.encode(encryptedKey))
                // Read back by decryptStoredKey to notice when the requirement has changed.
                putBoolean("${cryptoKey}_require_auth", requireAuth)
            }
        }

        rawSecret
    }

    /**
     * Uses the fixed pref names "alias" and "key", the same ones clearMasterKey removes and
     * aliasLoader reads. A new SecretKey2 is built up front but is only stored when nothing can be
     * decrypted.
     */
    override val readKeyFunction = { context: Context, authValiditySeconds: Int, allowNoAuth: Boolean ->
        val keystoreEntryKey = "alias"
        val cryptoKey = "key"

        val requireAuth = context.checkDeviceSecure() && !allowNoAuth
        val newSecret = SecretKey2()
        val rawSecret = decryptStoredKey(context, keystoreEntryKey, cryptoKey, requireAuth)

        SecretKey2(rawSecret ?: storeKeyFunction(context, authValiditySeconds, requireAuth, keystoreEntryKey, cryptoKey, newSecret))
    }

    /**
     * Returns null when the alias pref, the keystore entry or the ciphertext pref is missing, or
     * when the key was permanently invalidated, and callers then generate a new secret. The
     * default false matches what getMasterKey and the ephemeral paths store.
     */
    private fun decryptStoredKey(context: Context, keystoreEntryKey: String, cryptoKey: String, requireAuth: Boolean = false): ByteArray? {
        val prefs = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE)
        val requireAuthKey = "${cryptoKey}_require_auth"

        // The stored key was created under a different authentication requirement
        if (prefs.contains(requireAuthKey) && prefs.getBoolean(requireAuthKey, false) != requireAuth) {
            // Example: stored true, requested false; the main "alias" and "key" prefs are removed
            // whatever cryptoKey was passed, and the null return leads to a fresh secret.
            clearMasterKey(context)
            return null
        }

        return try {
            prefs.getString(keystoreEntryKey, null)?.let { keyStoreEntryKey ->
                keyStore.load(null)
                keyStore.getKey(keyStoreEntryKey, null)?.let { wrapperEntry ->
                    prefs.getString(cryptoKey, null)?.let {
                        val ciphertext = Base64Codec.decode(it)
                        gcmCipherFactory(Cipher.DECRYPT_MODE, wrapperEntry).doFinal(ciphertext)
                    }
                }
            }
        } catch (err: UserNotAuthenticatedException) {
            // Lets the caller prompt the user and retry instead of discarding the key.
            throw AuthenticationRequiredException(err)
        } catch (err: KeyPermanentlyInvalidatedException) {
            null
        }
    }

    /**
     * On the first call nothing is stored under "metadata_alias", so generateMasterKey creates and
     * stores 32 random bytes; later calls decrypt those same bytes.
     */
    override fun getMasterKey(context: Context): Key {
        val rawSecret = decryptStoredKey(context, "metadata_alias", "metadata_key")
        return SecretKeySpec(rawSecret ?: generateMasterKey(context), "AES")
    }

    /**
     * Returns null, not a new pair, when nothing is stored for kid.
     */
    override fun getEphemeralKeyPair(kid: String, context: Context): Ed25519KeyPair? {
        val keystoreEntryKey = "alias_ephemeral_${kid}"
        val cryptoKey = "key_ephemeral_${kid}"
        val rawSecret = decryptStoredKey(context, keystoreEntryKey, cryptoKey)
        return rawSecret?.let { Ed25519KeyPair.fromPrivateKey(it) }
    }

    /**
     * The kid is known only after the pair is derived, so it is computed first and then used in
     * the pref names, with no auth and zero validity.
     */
    override fun createEphemeralKeyPair(context: Context): Ed25519KeyPair {
        val signingKey = ByteArray(32).fillRandom()
        val keyPair = Ed25519KeyPair.fromPrivateKey(signingKey)

        val kid = keyPair.kid
        storeKeyFunction(context, 0, false, "alias_ephemeral_${kid}", "key_ephemeral_${kid}", SecretKey2(signingKey))
        return keyPair
    }

    /**
     * Uses the same kid-based names as createEphemeralKeyPair, so getEphemeralKeyPair returns null
     * for that kid afterwards.
     */
    override fun clearEphemeralKey(context: Context, kid: String) {
        val prefs = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE)
        prefs.edit {
            remove("alias_ephemeral_${kid}")
            remove("key_ephemeral_${kid}")
        }
    }

    /**
     * Afterwards readKeyFunction finds no alias and stores a fresh secret, and aliasLoader returns
     * null.
     */
    override fun clearMasterKey(context: Context) {
        val prefs = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE)
        prefs.edit {
            remove("alias")
            remove("key")
        }
    }

    /**
     * The "alias" pref holds the Base64 public key that serves as the keystore alias, so decoding
     * it gives that public key back; null when no main key is stored.
     */
    override val aliasLoader = { context: Context ->
        val keystoreEntryKey = "alias"
        val prefs = context.getSharedPreferences(PREFERENCE_FILE, Context.MODE_PRIVATE)

        prefs.getString(keystoreEntryKey, null)?.let { alias ->
            PublicKey(Base64Codec.decode(alias))
        }
    }

    private fun generateMasterKey(context: Context): ByteArray {
        val rawSecret = ByteArray(32).fillRandom()
        storeKeyFunction(context, 0, false, "metadata_alias", "metadata_key", SecretKey2(rawSecret))
        return rawSecret
    }

    /**
     * False when the keyguard service is unavailable.
     */
    private fun Context.checkDeviceSecure() =
        (getSystemService(Context.KEYGUARD_SERVICE) as KeyguardManager?)?.isDeviceSecure == true

}
