/*
 * Keeps a key-to-timestamp map in a properties file under the no-backup files directory; the
 * messaging service uses it to remember which collapse keys it has already handled. Each public
 * call reads the whole file again, and each write rewrites it whole. A failed load is reported and
 * treated as an empty map; a failed store is reported and the change is lost. removeExpired drops
 * every entry whose stored millisecond value lies 24 hours or more from the current time.
 */
package app.push.pnp

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.nio.charset.StandardCharsets
import java.util.Properties
import java.util.concurrent.TimeUnit
import kotlin.math.abs

class OpenCountStore(context: Context) {
    /**
     * Fixed at construction; the file itself may not exist yet.
     */
    private val filePath: String

    init {
        val internalFilesDir = context.noBackupFilesDir.absolutePath
        filePath = internalFilesDir + File.separator + PROPERTIES_FILE
    }

    private fun reportError(exception: Exception, message: String) {
        logger.error(exception, message)
        PushManager.factory.logHandler?.invoke(PushManager.PushCauseException(message, exception))
    }

    // region helpers for the local properties file
    private fun loadProperties(): Properties {
        // A missing or unreadable file gives an empty Properties, so callers then see every key as
        // absent.
        val properties = Properties()
        try {
            InputStreamReader(FileInputStream(filePath), StandardCharsets.UTF_8).use { input ->
                properties.load(input) // Load the properties
            }
        } catch (exception: IOException) {
            reportError(exception, "Failed to load properties from internal file")
        }
        return properties
    }

    private fun storeProperties(properties: Properties) {
        try {
            // Opening the stream truncates the file, so the given Properties must hold every entry
            // to keep.
            FileOutputStream(filePath).use { output ->
                OutputStreamWriter(output, StandardCharsets.UTF_8).use { out ->
                    properties.store(out, "")
                }
            }
        } catch (exception: IOException) {
            reportError(exception, "Failed to store properties into internal file")
        }
    }
    // endregion

    fun saveValue(propertyKey: String?, propertyValue: String?) {
        // A null key is a no-op. A null value rewrites the file unchanged and does not remove an
        // existing entry.
        if (propertyKey == null) return
        val properties: Properties = loadProperties()
        if (propertyValue != null) {
            properties.setProperty(propertyKey, propertyValue)
        }
        storeProperties(properties)
    }

    fun removeExpired() {
        val file = File(filePath)
        // Creating an empty file first lets the load below succeed on the first run instead of
        // reporting a missing file.
        if (!file.exists()) {
            file.createNewFile()
        }

        val properties: Properties = loadProperties()

        properties.stringPropertyNames().forEach { key ->
            try {
                val value: String = System.currentTimeMillis().toString()
                // Example: stored 1,000 and now 90,001,000 ms gives a 90,000,000 ms gap, which is
                // 25 hours, so the entry is removed. abs makes future timestamps age the same way.
                // A non-numeric value is reported and kept.
                val dateFrom: Long = TimeUnit.MILLISECONDS.toHours(abs(value.toLong() - properties.getProperty(key).toLong()))
                // Acts as continue: entries younger than 24 hours stay.
                if (dateFrom < TIME_TRACKING_PNP) return@forEach
                properties.remove(key)
            } catch (exception: NumberFormatException) {
                reportError(exception, "Invalid property data to get time in milliseconds")
            }
        }

        storeProperties(properties)
    }

    fun getValue(propertyKey: String?): String? {
        if (propertyKey == null) return null
        return loadProperties().getProperty(propertyKey)
    }

    fun hasValue(propertyKey: String?): Boolean {
        if (propertyKey == null) return false
        // An empty stored value counts as absent.
        return !loadProperties().getProperty(propertyKey).isNullOrEmpty()
    }

    companion object {
        private const val PROPERTIES_FILE = "push_collapse_key.properties"
        private const val TIME_TRACKING_PNP = 24L

        private val logger = PushLogger(OpenCountStore::class.java.simpleName)
    }
}
