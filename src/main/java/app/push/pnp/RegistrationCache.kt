/*
 * Saves one RegistrationModel with Java serialization in a single file that each write replaces;
 * noBackupFilesDir keeps the file out of backups.
 */
package app.push.pnp

import android.content.Context
import com.valvilio.tech.mobile.push.model.RegistrationModel
import java.io.File
import java.io.ObjectInputStream
import java.io.ObjectOutputStream

/**
 * The last registration request, kept in a file under noBackupFilesDir so auto register can repeat it.
 */
internal object RegistrationCache {
    private const val FILE_NAME = "pnp_registration.cache"

    private fun file(context: Context) = File(context.noBackupFilesDir, FILE_NAME)

    fun readCache(context: Context): RegistrationModel? {
        val file = file(context)
        if (!file.exists()) return null
        return try {
            // A corrupt file, a read error or an object of another type all give null, so callers
            // treat them like no file.
            ObjectInputStream(file.inputStream()).use { it.readObject() as? RegistrationModel }
        } catch (e: Exception) {
            null
        }
    }

    fun writeCache(context: Context, model: RegistrationModel) {
        // Write errors are not caught here and reach the caller.
        ObjectOutputStream(file(context).outputStream()).use { it.writeObject(model) }
    }

    fun updateAccessToken(context: Context, accessToken: String) {
        // Without a cached model this does nothing, so it never creates a registration.
        readCache(context)?.let { writeCache(context, it.copy(accessToken = accessToken)) }
    }

    fun deleteCacheFile(context: Context) {
        file(context).delete()
    }
}
