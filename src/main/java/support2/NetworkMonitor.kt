/*
 * Tracks whether a Wi-Fi or cellular network is up, and the latest capabilities reported, from a
 * ConnectivityManager callback that start registers. The callback updates two atomics, which
 * isConnected and getCapabilities read from any thread. Until start succeeds, or when
 * ACCESS_NETWORK_STATE is not granted, connected stays false and capabilities keeps the
 * constructor value. Each start call registers another callback.
 */
package support2

import android.annotation.SuppressLint
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import androidx.annotation.RequiresPermission
import analytics.core.Logger
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference

/**
 * Tracks network availability and capabilities through a ConnectivityManager callback,
 * which [start] registers.
 */
internal class NetworkMonitor
@SuppressLint("MissingPermission") @JvmOverloads internal constructor(
        context: Context,
        capabilities: NetworkCapabilities? = null
) {
    private val logger = Logger()
    private val appContext: Context = context.applicationContext
    // Seeded with the optional constructor value; null means no capabilities are known.
    private val capabilities = AtomicReference(capabilities)
    private val connected = AtomicBoolean(false)

    @RequiresPermission("android.permission.ACCESS_NETWORK_STATE")
    private fun registerCallback() {
        // A request with two transport types matches networks that have either of them.
        val builder = NetworkRequest.Builder()
                .addTransportType(NetworkCapabilities.TRANSPORT_WIFI)
                .addTransportType(NetworkCapabilities.TRANSPORT_CELLULAR)
        val networkRequest: NetworkRequest = builder.build()
        val manager: ConnectivityManager =
                appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

        manager.registerNetworkCallback(
                networkRequest,
                object : ConnectivityManager.NetworkCallback() {
                    // Matching networks that are currently up, and their latest capabilities.
                    private val available = mutableSetOf<Network>()
                    private val networkCaps = mutableMapOf<Network, NetworkCapabilities>()

                    override fun onAvailable(network: Network) {
                        super.onAvailable(network)
                        // Locks the callback object, so onAvailable, onCapabilitiesChanged and
                        // onLost never touch the set and map at the same time.
                        synchronized(this) { available.add(network) }
                        connected.set(true)
                    }

                    override fun onCapabilitiesChanged(
                            network: Network,
                            networkCapabilities: NetworkCapabilities
                    ) {
                        super.onCapabilitiesChanged(network, networkCapabilities)
                        synchronized(this) { networkCaps[network] = networkCapabilities }
                        // Holds whichever network reported last, so a Wi-Fi update after a
                        // cellular one overwrites it.
                        capabilities.set(networkCapabilities)
                    }

                    // A lost network clears both fields only when no other matching network is
                    // still up.
                    override fun onLost(network: Network) {
                        super.onLost(network)
                        synchronized(this) {
                            available.remove(network)
                            networkCaps.remove(network)
                            // Example: with Wi-Fi and cellular up, losing Wi-Fi keeps connected
                            // true and switches capabilities to cellular's stored value. Losing
                            // both gives false and null.
                            connected.set(available.isNotEmpty())
                            // mutableMapOf keeps insertion order, so this picks the
                            // earliest-stored network still up.
                            capabilities.set(networkCaps.values.firstOrNull())
                        }
                    }
                }
        )
    }

    internal fun start() {
        // Without the permission, start returns without registering, and the monitor keeps its
        // initial state.
        if (AndroidManager.hasPermission(appContext, android.Manifest.permission.ACCESS_NETWORK_STATE)) {
            try {
                registerCallback()
            } catch (ex: Exception) {
                logger.debug("Network callback registration failed", ex)
                connected.set(false)
                capabilities.set(null)
                throw ex
            }
        }
    }

    internal fun isConnected() : Boolean = connected.get()

    internal fun getCapabilities() : NetworkCapabilities? = capabilities.get()
}
