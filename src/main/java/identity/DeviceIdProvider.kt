/*
 * Caches the Android id in a volatile field written by initialize and read by get, so readers on
 * any thread see the latest write.
 */
package identity

import android.annotation.SuppressLint
import android.content.Context
import android.provider.Settings

/**
 * The device's Android id, read once when the analytics SDK starts.
 */
object DeviceIdProvider {
    class DeviceId(val id: String?)

    /**
     * Before initialize runs, get() returns a DeviceId whose id is null.
     */
    @Volatile
    private var deviceId = DeviceId(null)

    @SuppressLint("HardwareIds")
    fun initialize(context: Context) {
        /**
         * Settings.Secure.getString can return null; that null is wrapped as it is.
         */
        deviceId = DeviceId(Settings.Secure.getString(context.contentResolver, Settings.Secure.ANDROID_ID))
    }

    fun get(): DeviceId = deviceId
}
