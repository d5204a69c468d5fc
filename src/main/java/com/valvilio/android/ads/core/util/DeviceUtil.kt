package com.valvilio.android.ads.core.util

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.wifi.SupplicantState
import android.net.wifi.WifiManager
import android.os.Build
import android.telephony.TelephonyManager
import android.webkit.WebSettings
import android.webkit.WebView
import androidx.annotation.RequiresApi
import com.valvilio.android.ads.core.logging.Logger
import java.util.Locale

/**
 * An object for obtaining information about the mobile device.
 */
object DeviceUtil {
    /**
     * Returns true if the device is a tablet.
     *
     * @return true if is tablet.
     */
    @JvmStatic
    @RequiresApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
    fun isTablet(context: Context): Boolean {
        return isTablet(getUserAgent(context))
    }
    /**
     * Returns true if the device is a tablet.
     * Check User Agent contains "Mobile".
     *
     * @param ua information from WebView
     * @return true if is tablet.
     */
    @JvmStatic
    fun isTablet(ua: String): Boolean {
        // An empty user agent, for example when no lookup succeeded, is treated as not a tablet.
        return ua.isNotEmpty() && !ua.uppercase(Locale.getDefault()).contains("MOBILE")
    }
    /**
     * Returns the country code for the current device language.
     *
     * @return country code.
     */
    @JvmStatic
    fun getCountry(): String {
        return Locale.getDefault().country
    }
    /**
     * Returns the language code for the current device language.
     *
     * @return language code.
     */
    @JvmStatic
    fun getLanguage(): String {
        return Locale.getDefault().language
    }
    /**
     * Returns mobile country code and mobile network code for current device if available.
     * And returns empty String as default if not available.
     *
     * @return MCC,MNC.
     */
    @JvmStatic
    fun getMccMnc(context: Context): Pair<String, String> {
        // Try to get MCC,MNC from Configuration
        val configuration = context.resources.configuration
        // Configuration is used only when it carries both codes; otherwise the telephony lookup
        // below runs.
        configuration?.takeIf { it.mcc != 0 && it.mnc != 0 }?.run {
            return Pair(configuration.mcc.toString(), configuration.mnc.toString())
        }
        return (context.getSystemService(
            Context.TELEPHONY_SERVICE
        ) as TelephonyManager).run {
            // Try to get MCC,MNC from NetworkOperator
            if (networkOperator?.isNotEmpty() == true) {
                // The first three digits are the MCC and the rest the MNC; "44010" gives ("440",
                // "10").
                return Pair(networkOperator.substring(0, 3), networkOperator.substring(3))
            }
            // Without a configuration or a network operator both codes are empty strings rather
            // than null.
            return Pair("", "")
        }
    }
    /**
     * Returns the userAgent for the device
     *
     * @return userAgent.
     */
    @JvmStatic
    fun getUserAgent(context: Context): String {
        // Each fallback runs only when the step before it throws: the static default user agent,
        // then one read from a new WebView, then the system property.
        return try {
            WebSettings.getDefaultUserAgent(context)
        } catch (e: Throwable) {
            try {
                val webSettings: WebSettings = WebView(context).getSettings()
                webSettings.userAgentString
            } catch (e: Throwable) {
                try {
                    // The property may be unset, in which case null comes back here despite the
                    // String return type.
                    System.getProperty("http.agent")
                } catch (e: Exception) {
                    "UNKNOWN"
                }
            }
        }
    }
    /**
     * Returns true if the device is connected to WiFi.
     *
     * @return true if is connected to WiFi.
     */
    @JvmStatic
    fun isWifiConnected(context: Context): Boolean {
        // The WifiManager check runs only when the ConnectivityManager check returns false or
        // fails.
        return isWifiUsingFromConnectivityManager(context) || isWifiUsingFromWifiManager(context)
    }
    /**
     * Returns true if the device is connected to WiFi.
     * Use ConnectivityManager.
     *
     * @return true if is connected to WiFi.
     */
    @JvmStatic
    fun isWifiUsingFromConnectivityManager(context: Context): Boolean {
        return try {
            context.isWifiUsingFromConnectivityManager()
        } catch (ex: Exception) {
            Logger.e("Couldn't call ConnectivityManager --- ", ex)
            false
        }
    }
    /**
     * Returns true if the device is connected to WiFi.
     * Use WifiManager.
     *
     * @return true if is connected to WiFi.
     */
    @JvmStatic
    @Suppress("DEPRECATION")
    fun isWifiUsingFromWifiManager(context: Context): Boolean {
        var connectedToWifi = false
        try {
            // From API 31 on, the active network counts as connected only when it uses the Wi-Fi
            // transport.
            connectedToWifi = if (Build.VERSION_CODES.S <= Build.VERSION.SDK_INT) {
                val connectivityManager =
                    context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
                connectivityManager.getNetworkCapabilities(connectivityManager.activeNetwork)
                    ?.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) == true
            } else {
                (context.getSystemService(Context.WIFI_SERVICE) as WifiManager).connectionInfo?.supplicantState?.let {
                    // Only a completed supplicant handshake counts as a Wi-Fi connection; any
                    // other state gives false.
                    it == SupplicantState.COMPLETED
                } ?: false
            }
        } catch (ex: Exception) {
            // Failures are logged and the method returns false instead of throwing.
            Logger.e("Couldn't call WifiManager --- ", ex)
        }
        return connectedToWifi
    }
}
