/*
 * Reads device state on demand for event reporting. Battery values come from the sticky battery
 * broadcast, screen and locale from resources and defaults, connectivity from ConnectivityManager,
 * and carrier and SIM values from TelephonyManager. Only the service handles are kept, so each
 * call reflects the state at that moment. Most getters report an unreadable value as null, -1 or
 * false.
 */
package app.cell

import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.WifiManager
import android.os.BatteryManager
import android.os.Build
import android.telephony.TelephonyManager
import java.util.Locale
import java.util.TimeZone

/**
 * The device values sent with each RAT event: battery, screen, locale, network and SIM.
 */
internal class DeviceInfo(context: Context) {
    /**
     * Holding the application context lets the instance outlive the caller's activity without
     * keeping that activity alive.
     */
    private val context = context.applicationContext
    /**
     * The as? cast leaves this null where there is no telephony service, and every carrier and SIM
     * getter then returns null.
     */
    private val telephony = this.context.getSystemService(Context.TELEPHONY_SERVICE) as? TelephonyManager

    /**
     * Registering a null receiver only returns the last sticky battery broadcast and leaves
     * nothing registered, so there is no unregister step. Each battery getter calls this again.
     */
    private fun battery(): Intent? =
        context.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))

    /** Charge from 0 to 1, or -1 when unknown. */
    fun batteryLevel(): Double {
        val intent = battery() ?: return -1.0
        val level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, -1)
        val scale = intent.getIntExtra(BatteryManager.EXTRA_SCALE, -1)
        // Example: level 45 with scale 100 gives 0.45. A missing extra (-1) or a zero scale gives
        // -1 instead of dividing by zero.
        return if (level < 0 || scale <= 0) -1.0 else level.toDouble() / scale
    }

    /**
     * Missing extras fall back to -1, which takeIf turns into null; the same holds for
     * temperature.
     */
    fun batteryVoltage(): Int? = battery()?.getIntExtra(BatteryManager.EXTRA_VOLTAGE, -1)?.takeIf { it >= 0 }
    fun batteryTemperature(): Int? = battery()?.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, -1)?.takeIf { it >= 0 }

    fun isCharging(): Boolean {
        // A missing broadcast or status counts as not charging, and a full battery counts as
        // charging.
        val status = battery()?.getIntExtra(BatteryManager.EXTRA_STATUS, -1) ?: return false
        return status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL
    }

    /** Offset from UTC in hours. */
    fun timeZoneOffset(): Double = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 3600000.0

    /**
     * Width then height of the current display metrics in pixels, for example "1080x2340".
     */
    fun resolution(): String = context.resources.displayMetrics.let { "${it.widthPixels}x${it.heightPixels}" }
    fun osVersion(): String = "Android " + Build.VERSION.RELEASE

    /** "P" in portrait, "L" in landscape. */
    fun orientation(): String =
        if (context.resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) "L" else "P"

    /**
     * BCP 47 tag of the default locale, such as "ja-JP".
     */
    fun language(): String = Locale.getDefault().toLanguageTag()
    fun model(): String = Build.MODEL
    fun basebandVersion(): String? = Build.getRadioVersion()

    fun isOnline(): Boolean {
        // The device counts as offline when the service, the active network or its capabilities
        // are missing. Only the internet capability is checked, not whether the connection was
        // validated.
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return false
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
        return capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
    }

    fun carrierName(): String? = telephony?.networkOperatorName
    fun carrierDisplayName(): String? = telephony?.simOperatorName

    /** 1 on Wi-Fi, 0 on mobile data, -1 without a network. */
    @SuppressLint("MissingPermission")
    fun networkType(): Int {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager ?: return -1
        val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return -1
        // Wi-Fi is checked first, so a network reporting both transports gives 1. Other
        // transports, such as Ethernet, give -1.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> 1
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> 0
            else -> -1
        }
    }

    /** The mobile data network type of TelephonyManager, or -1 when it cannot be read. */
    @SuppressLint("MissingPermission")
    fun networkTypeName(): Any = try {
        // Without phone-state permission, reading the data network type throws SecurityException
        // and the result falls back to -1, as it does when there is no telephony service.
        telephony?.dataNetworkType ?: -1
    } catch (e: SecurityException) {
        -1
    }

    @SuppressLint("MissingPermission")
    fun wifiInfo(): WifiInfo? {
        val manager = context.getSystemService(Context.WIFI_SERVICE) as? WifiManager ?: return null
        // A null connection info yields no WifiInfo at all.
        @Suppress("DEPRECATION")
        val info = manager.connectionInfo ?: return null
        return WifiInfo().apply {
            // The platform wraps a UTF-8 SSID in double quotes, so the quotes are trimmed here.
            ssid = info.ssid?.trim('"')
            rssi = info.rssi
            // The Wi-Fi standard exists only from API 30 (R); on older releases it stays null.
            standardCode = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) info.wifiStandard else null
        }
    }

    fun isRoaming(): Boolean? = telephony?.isNetworkRoaming
    /**
     * The carrier id is only available from API 28 (P).
     */
    fun simCarrierId(): Int? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) telephony?.simCarrierId else null
    /**
     * TelephonyManager returns empty strings when a value is unknown, and this getter and the ones
     * below turn them into null.
     */
    fun simCountryIso(): String? = telephony?.simCountryIso?.takeIf { it.isNotEmpty() }
    fun simOperatorName(): String? = telephony?.simOperatorName?.takeIf { it.isNotEmpty() }
    fun simOperator(): String? = telephony?.simOperator?.takeIf { it.isNotEmpty() }
    fun networkOperatorName(): String? = telephony?.networkOperatorName?.takeIf { it.isNotEmpty() }
    fun networkOperator(): String? = telephony?.networkOperator?.takeIf { it.isNotEmpty() }
}
