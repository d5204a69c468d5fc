/*
 * Keeps string values in a private SharedPreferences file. put seals the UTF-8 bytes with the
 * provider's public key and Base64-encodes them, and get decodes and opens them with the entry
 * from createKeyEntry.
 */
package auth.support

import android.content.Context
import app.codec.Base64Codec

internal class EncryptedPreferenceStore(
    context: Context,
    private val keyProvider: KeyProvider,
) : SessionStore {
    private val store = context.getSharedPreferences("r10.one.auth.id_sdk", Context.MODE_PRIVATE)

    override fun get(key: String): String? =
        store.getString(key,null)?.let {
            val secretKey = keyProvider.createKeyEntry()
            val protected = Base64Codec.decode(it)
            // get returns null both when the key is absent and when open yields null, so
            // unreadable entries look missing to callers.
            secretKey.open(protected)?.let {
                String(it, Charsets.UTF_8)
            }
        }

    override fun put(key: String, value: String) {
        val publicKey = keyProvider.getKey()
        val data = value.toByteArray(Charsets.UTF_8)
        val encoded = Base64Codec.encode(publicKey.seal(data))
        store.edit().putString(key, encoded).apply()
    }

    override fun remove(key: String) {
        store.edit().remove(key).apply()
    }

    /**
     * Lists the stored keys without decrypting any values.
     */
    override fun keys(): Set<String> = store.all.keys.toSet()
}
