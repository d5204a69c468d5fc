/*
 * Looks up the Google Play Services advertising ID class and its getAdvertisingIdInfo method by
 * reflection once, when the object is built, and then calls them on each getAdId request. If the
 * lookup fails, the exceptions caught are logged and both fields stay null, so getAdId returns
 * null. getAdId reads getId and isLimitAdTrackingEnabled from the returned info object, also by
 * reflection. Failures coming from inside Play Services are sorted by the simple name of their
 * cause.
 */
package com.valvilio.android.ads.core.ads

import android.content.Context
import com.valvilio.android.ads.core.logging.Logger
import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Method

/**
 * Reads the Google Advertising ID through reflection
 */
class AdvertisingIdClient {
    /**
     * Null until the lookup succeeds; getAdId checks the method field for null before using either
     * one.
     */
    private var advertisingIdClientClass: Class<*>? = null
    private var getAdvertisingIdInfoMethod: Method? = null

    /**
     * Data class of Advertising ID
     */
    data class AdId(
        val id: String = "",
        val isLimitAdTrackingEnabled: Boolean = true
    ) {
        override fun toString() = id
    }

    init {
        initialize()
    }

    private fun initialize() {
        // Used only when the general Exception branch catches the failure.
        var msg = "Unknown error by Google Play Services."
        var throwable: Throwable? = null
        try {
            advertisingIdClientClass =
                Class.forName("com.google.android.gms.ads.identifier.AdvertisingIdClient")
            getAdvertisingIdInfoMethod =
                advertisingIdClientClass!!.getMethod("getAdvertisingIdInfo", Context::class.java)
            // Returning here skips the error logging below.
            return
        } catch (e: ClassNotFoundException) {
            msg = "Not found Google Play Services in this application.(1)"
            throwable = e
        } catch (e: NoSuchMethodException) {
            msg = "Not found Google Play Services in this application.(2)"
            throwable = e
        } catch (e: SecurityException) {
            msg = "Does not work Google Play Services in this application."
            throwable = e
        } catch (e: Exception) {
            throwable = e
        }

        Logger.error(msg, throwable)
    }

    /**
     * Get google ad id function
     */
    fun getAdId(context: Context): AdId? {
        return try {
            var res: AdId? = null

            getAdvertisingIdInfoMethod?.let {
                // getAdvertisingIdInfo is static, so the first argument of invoke is ignored.
                val advertisingInfo = it.invoke(advertisingIdClientClass, context)
                if (advertisingInfo != null) {
                    val id = advertisingInfo.javaClass.getMethod("getId").invoke(advertisingInfo) as String
                    if (id.isEmpty()) {
                        // This return leaves getAdId itself, because let is inline. An empty ID
                        // counts as no ID.
                        return null
                    }

                    val limitAdTrackingEnabled = advertisingInfo.javaClass.getMethod("isLimitAdTrackingEnabled").invoke(advertisingInfo) as Boolean
                    res = AdId(id, limitAdTrackingEnabled)
                }
            }

            return res
        } catch (e: InvocationTargetException) {
            // Matching on the simple name means the Play Services exception types are never
            // referenced directly.
            val shortName = e.cause!!.javaClass.simpleName
            val msg: String?
            val throwable: Throwable
            when {
                "GooglePlayServicesRepairableException" == shortName || "GooglePlayServicesNotAvailableException" == shortName -> {
                    msg = e.cause!!.message
                    throwable = e.targetException
                }
                "IOException" == shortName -> {
                    msg = "Unrecoverable error connecting to Google Play services"
                    throwable = e
                }
                "GooglePlayServicesAvailabilityException" == shortName -> {
                    // This case logs no throwable and returns at once.
                    Logger.error("Encountered a recoverable error connecting to Google Play services")
                    return null
                }
                else -> {
                    msg = "Not found Google Play Services"
                    throwable = e
                }
            }

            Logger.error(msg, throwable)
            null
        } catch (e: Exception) {
            // Also covers a ClassCastException if getId or isLimitAdTrackingEnabled returns an
            // unexpected type.
            Logger.error("Unknown error", e)
            null
        }
    }
}
