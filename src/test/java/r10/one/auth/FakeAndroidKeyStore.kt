/*
 * Registers a JCA provider named AndroidKeyStore whose KeyStoreSpi keeps its keys in a static
 * ConcurrentHashMap. The map lives in a companion object, so every KeyStore this provider creates
 * shares the same entries for as long as the JVM runs. Only key entries are supported: the
 * certificate methods return null or false, and load and store do nothing.
 */
package r10.one.auth

import java.io.InputStream
import java.io.OutputStream
import java.security.Key
import java.security.KeyStore
import java.security.KeyStoreSpi
import java.security.Provider
import java.security.Security
import java.security.cert.Certificate
import java.util.Collections
import java.util.Date
import java.util.Enumeration
import java.util.concurrent.ConcurrentHashMap

/**
 * Robolectric has no "AndroidKeyStore": this provider keeps the entries the code stores in memory,
 * so KeystoreMasterKey runs unchanged.
 */
object FakeAndroidKeyStore {
    fun install() {
        // The provider is added only when missing, so building several rigs in one JVM registers
        // it just once.
        if (Security.getProvider("AndroidKeyStore") == null) Security.addProvider(KeyStoreProvider())
    }

    class KeyStoreProvider : Provider("AndroidKeyStore", "1.0", "In-memory key store for tests") {
        init {
            // The service key names the Spi class, so KeyStore.getInstance("AndroidKeyStore")
            // builds an Spi by reflection.
            put("KeyStore.AndroidKeyStore", Spi::class.java.name)
        }
    }

    class Spi : KeyStoreSpi() {
        override fun engineGetKey(alias: String, password: CharArray?): Key? = keys[alias]
        override fun engineSetEntry(alias: String, entry: KeyStore.Entry, protParam: KeyStore.ProtectionParameter?) {
            // Only a SecretKeyEntry is accepted; any other entry type fails the cast with
            // ClassCastException.
            keys[alias] = (entry as KeyStore.SecretKeyEntry).secretKey
        }
        override fun engineSetKeyEntry(alias: String, key: Key, password: CharArray?, chain: Array<out Certificate>?) {
            keys[alias] = key
        }
        override fun engineSetKeyEntry(alias: String, key: ByteArray, chain: Array<out Certificate>?) =
            throw UnsupportedOperationException()
        override fun engineGetCertificateChain(alias: String): Array<Certificate>? = null
        override fun engineGetCertificate(alias: String): Certificate? = null
        /**
         * No creation time is kept, so each call returns the current time.
         */
        override fun engineGetCreationDate(alias: String) = Date()
        override fun engineSetCertificateEntry(alias: String, cert: Certificate) = throw UnsupportedOperationException()
        override fun engineDeleteEntry(alias: String) {
            keys.remove(alias)
        }
        override fun engineAliases(): Enumeration<String> = Collections.enumeration(keys.keys)
        override fun engineContainsAlias(alias: String) = keys.containsKey(alias)
        override fun engineSize() = keys.size
        /**
         * Every alias is a key entry, because no certificate entry can be stored.
         */
        override fun engineIsKeyEntry(alias: String) = keys.containsKey(alias)
        override fun engineIsCertificateEntry(alias: String) = false
        override fun engineGetCertificateAlias(cert: Certificate): String? = null
        override fun engineStore(stream: OutputStream?, password: CharArray?) = Unit
        override fun engineLoad(stream: InputStream?, password: CharArray?) = Unit

        private companion object {
            val keys = ConcurrentHashMap<String, Key>()
        }
    }
}
