/*
 * Adds an AES key generator to the in-memory AndroidKeyStore provider, so code that asks that
 * provider for AES keys works in JVM tests. install must run before any such request. The put is
 * skipped once the provider has the service, so every test's setup can call install.
 */
package jp.co.valvilio.carlifeapp.drivingMap

import r10.one.auth.FakeAndroidKeyStore
import java.security.KeyStore
import java.security.SecureRandom
import java.security.Security
import java.security.spec.AlgorithmParameterSpec
import javax.crypto.KeyGeneratorSpi
import javax.crypto.SecretKey
import javax.crypto.spec.SecretKeySpec

/**
 * Robolectric has no "AndroidKeyStore". On top of the in-memory key store of the ID SDK tests this
 * adds its AES key generator, which the app's encrypted drive logs (androidx.security EncryptedFile,
 * MasterKey AES256_GCM) need: the generated key is kept in the key store under the spec's alias.
 */
object AndroidKeyStoreAes {
    fun install() {
        FakeAndroidKeyStore.install()
        val provider = Security.getProvider("AndroidKeyStore")
        // This relies on FakeAndroidKeyStore.install having registered a provider named
        // AndroidKeyStore. Putting the class name under "KeyGenerator.AES" is how JCE finds the
        // implementing class.
        if (provider.getService("KeyGenerator", "AES") == null) {
            provider.put("KeyGenerator.AES", Generator::class.java.name)
        }
    }

    class Generator : KeyGeneratorSpi() {
        private var alias: String? = null
        /**
         * Stays 256 unless an init supplies a size; a spec size of zero or less keeps it.
         */
        private var bits = 256
        private var random = SecureRandom()

        override fun engineInit(random: SecureRandom?) {
            random?.let { this.random = it }
        }

        override fun engineInit(params: AlgorithmParameterSpec?, random: SecureRandom?) {
            // KeyGenParameterSpec, read by name: JCE may load this class outside Robolectric's sandbox
            alias = params!!.javaClass.getMethod("getKeystoreAlias").invoke(params) as String
            val size = params.javaClass.getMethod("getKeySize").invoke(params) as Int
            if (size > 0) bits = size
            random?.let { this.random = it }
        }

        override fun engineInit(keysize: Int, random: SecureRandom?) {
            bits = keysize
            random?.let { this.random = it }
        }

        override fun engineGenerateKey(): SecretKey {
            // bits / 8 gives the key length in bytes, so the default 256 yields a random 32-byte
            // key.
            val key = SecretKeySpec(ByteArray(bits / 8).also(random::nextBytes), "AES")
            // Only a spec-based init sets an alias, so keys from the other inits are returned
            // without being stored. A stored key has no password and no certificate chain.
            alias?.let { KeyStore.getInstance("AndroidKeyStore").apply { load(null) }.setKeyEntry(it, key, null, null) }
            return key
        }
    }
}
