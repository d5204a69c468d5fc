/*
 * Keeps a Custom Tabs service connection tied to the activity's lifecycle. It registers itself as
 * an observer on construction, binds to the described browser's service on resume and unbinds on
 * pause. The client it receives is warmed up and stored. createSession uses that client for a
 * prefetch hint when it is connected, and builds a plain builder otherwise.
 */
package app.browser

import android.content.ComponentName
import android.net.Uri
import androidx.browser.customtabs.CustomTabsClient
import androidx.browser.customtabs.CustomTabsIntent
import androidx.browser.customtabs.CustomTabsServiceConnection
import androidx.browser.customtabs.CustomTabsSession
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.OnLifecycleEvent
import androidx.lifecycle.LifecycleObserver

class CustomTabsBinder internal constructor(
    private val activity: FragmentActivity,
    private val descriptor: BrowserDescriptor?
) : LifecycleObserver {

    private var serviceConnection: CustomTabsServiceConnection? = null
    private var customTabsClient: CustomTabsClient? = null

    init {
        activity.lifecycle.addObserver(this)
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    private fun bindCustomTabsService() {
        // Binding is skipped while a client is still held, so a resume after a successful
        // connection reuses it.
        if (customTabsClient == null) {
            val serviceConnection = object : CustomTabsServiceConnection() {

                override fun onCustomTabsServiceConnected(componentName: ComponentName, customTabsClient: CustomTabsClient) {
                    customTabsClient.warmup(0L)
                    this@CustomTabsBinder.customTabsClient = customTabsClient
                }

                override fun onServiceDisconnected(componentName: ComponentName) {
                    // Clears the binder's client so the next resume binds again.
                    customTabsClient = null
                }

            }
            this.serviceConnection = serviceConnection
            // With no descriptor nothing is bound, but the connection is still stored, so the
            // later unbind throws the IllegalArgumentException that is caught below.
            descriptor?.let {
                CustomTabsClient.bindCustomTabsService(activity, it.packageName, serviceConnection)
            }
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    private fun unbindCustomTabsService() {
        serviceConnection?.also {
            // State is cleared before unbinding, so a second pause finds no connection and does
            // nothing.
            serviceConnection = null
            customTabsClient = null
            try {
                activity.unbindService(it)
            } catch (e: IllegalArgumentException) {
                // the service was not bound
            }
        }
    }

    private fun mayLaunchUrl(vararg possibleUris: Uri): CustomTabsSession? {
        // Without a connected client this returns null, and the builder below then gets no
        // session.
        return customTabsClient
            ?.newSession(null)
            ?.also {
                if (possibleUris.isNotEmpty()) {
                    // The first URI is the likeliest target, and the rest go as extra bundles;
                    // three URIs give one direct hint and two bundles for indices 1 and 2.
                    it.mayLaunchUrl(possibleUris[0], null, CustomTabsUrlBundles.toOtherUrlBundles(possibleUris, 1))
                }
            }
    }

    fun createSession(vararg possibleUris: Uri): CustomTabsIntent.Builder {
        return CustomTabsIntent.Builder(mayLaunchUrl(*possibleUris))
    }

}
