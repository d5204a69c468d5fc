/*
 * Ties one ad view to the fragment that hosts it and passes that fragment's lifecycle events to a
 * listener. At construction it picks the AndroidX or platform fragment path and registers the
 * matching shared observer with the host activity. registerListener resolves the view's deepest
 * visible fragment to a class name, keeps the listener weakly, and attaches itself to that
 * observer. The observer then calls the AdTarget methods here, which forward only events whose
 * class name matches; unregisterListener detaches it again.
 */
package quatevan.ads

import android.app.Activity
import android.app.Fragment
import android.content.Context
import android.view.View
import androidx.fragment.app.FragmentActivity
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.Env
import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference

/**
 * Observes the lifecycle of the fragment which contains a view, for both platform and AndroidX fragments.
 */
class AttachListenerRegistrar(context: Context) : AdTarget {

    /**
     * A non-Activity context is rejected, because every fragment manager read later comes from the
     * host activity.
     */
    init {
        if (context !is Activity) {
            throw IllegalArgumentException("Context must be ActivityContext.")
        }
    }

    private val supportState = Env.getSupportActivityState()

    private val hostActivity = context as Activity

    // Set internal library type
    private val observerType = when {
        // AndroidX wins only when the context is also a FragmentActivity. Otherwise the platform
        // path is used if the state allows it; if neither holds, registerListener and
        // unregisterListener just return false.
        supportState.isAndroidX && context is FragmentActivity -> FragmentLibraryType.ANDROIDX
        supportState.isNormal -> FragmentLibraryType.NORMAL
        else -> FragmentLibraryType.NOT_SUPPORTED
    }

    /**
     * Registration with the activity happens here, during construction. In the unsupported case
     * the platform observer is only referenced, never registered.
     */
    private val lifecycleObserver: TargetLifecycle<AdTarget> = when (observerType) {
        FragmentLibraryType.ANDROIDX -> {
            FragmentLifecycleTracker.registerWith(context as FragmentActivity)
            FragmentLifecycleTracker
        }
        FragmentLibraryType.NORMAL -> {
            OriginFragmentLifecycleObserver.register(context as Activity)
            OriginFragmentLifecycleObserver
        }
        FragmentLibraryType.NOT_SUPPORTED -> OriginFragmentLifecycleObserver
    }

    /**
     * Returns the latest [Fragment] instance with [targetView].
     */
    private fun findFragmentByView(targetView: View, activity: Activity): Fragment? {
        // Keeps the fragments whose view contains targetView and returns the last one, which comes
        // from the deepest nesting level. Example: host A with child B, both containing the view,
        // gives [A, B], so B is returned; no match gives null.
        val attachedFragments = activity.fragmentManager.fragments.collectVisibleFragments().filter {
            it.view?.contains(targetView) ?: false
        }
        val index = when {
            attachedFragments.size >= 2 -> {
                attachedFragments.size - 1
            }
            attachedFragments.size == 1 -> {
                0
            }
            else -> return null
        }
        return attachedFragments[index]
    }

    /**
     * Returns attached fragment which includes nested fragment.
     */
    private fun Iterable<Fragment>?.collectVisibleFragments(): List<Fragment> {
        // Each call handles one level. A null or empty list returns empty and ends the recursion,
        // and fragments without a view are dropped. The survivors are followed by the visible
        // fragments of all their child managers, so results are ordered level by level.
        return this?.takeIf { it.any() }?.filter { it.view != null } // Fragment which has no view should not be returned.
            ?.filterNotNull()
            ?.let { visibleFragments ->
                visibleFragments +
                        visibleFragments.flatMap { it.childFragmentManager.fragments }.collectVisibleFragments()
            } ?: emptyList()
    }

    /**
     * Returns the latest [androidx.fragment.app.Fragment] instance with [targetView].
     */
    private fun findSupportFragmentByView(targetView: View, activity: FragmentActivity): androidx.fragment.app.Fragment? {
        val attachedFragments = activity.supportFragmentManager.fragments.collectVisibleSupportFragments().filter {
            it.view?.contains(targetView) ?: false
        }
        val fragIndex = when {
            attachedFragments.size >= 2 -> {
                attachedFragments.size - 1
            }
            attachedFragments.size == 1 -> {
                0
            }
            else -> return null
        }
        return attachedFragments[fragIndex]
    }

    /**
     * Returns attached support fragment which includes nested fragment.
     */
    private fun Iterable<androidx.fragment.app.Fragment>?.collectVisibleSupportFragments(): List<androidx.fragment.app.Fragment> {
        return this?.takeIf { it.any() }?.filter { it.view != null } // Fragment which has no view should not be returned.
            ?.filterNotNull()
            ?.let { visibleFragments ->
                visibleFragments +
                        visibleFragments
                            .flatMap { it.childFragmentManager.fragments }
                            .collectVisibleSupportFragments()
            } ?: emptyList()
    }

    /**
     * Held weakly, so a listener that is garbage collected stops receiving events without being
     * unregistered.
     */
    private var listenerRef: WeakReference<AdTarget>? = null
    /**
     * Holds the fully qualified class name found at registration, or empty. The platform observer
     * reads it to decide which targets to detach when a view is destroyed.
     */
    internal var fragmentName = ""
        private set

    override fun onFragmentResumed(fragmentName: String) {
        // Matching is by class name, so any instance of the same fragment class passes. Listener
        // exceptions are swallowed so they never reach the fragment callback.
        if (fragmentName == this.fragmentName) {
            try {
                listenerRef?.get()?.onFragmentResumed(fragmentName)
            } catch (ex: Exception) {
                // Do nothing
            }
        }
    }

    override fun onFragmentPaused(fragmentName: String) {
        if (fragmentName == this.fragmentName) {
            try {
                listenerRef?.get()?.onFragmentPaused(fragmentName)
            } catch (ex: Exception) {
                // Do nothing
            }
        }
    }

    override fun onFragmentViewDestroyed(fragmentName: String) {
        if (fragmentName == this.fragmentName) {
            try {
                listenerRef?.get()?.onFragmentViewDestroyed(fragmentName)
            } catch (ex: Exception) {
                // Do nothing
            }
        }
    }

    private fun View.findBelongFragmentName(): String {
        try {
            // Gives the hosting fragment's class name. It gives empty when no fragment contains
            // the view, the library is unsupported, or the lookup throws (after tracking the
            // error).
            val fragClass = when (observerType) {
                FragmentLibraryType.ANDROIDX -> {
                    findSupportFragmentByView(this, hostActivity as FragmentActivity)?.javaClass
                }
                FragmentLibraryType.NORMAL -> {
                    findFragmentByView(this, hostActivity)?.javaClass
                }
                FragmentLibraryType.NOT_SUPPORTED -> null
            }
            return fragClass?.name ?: ""
        } catch (e: Exception) {
            Track.error("", "", "FragmentObserverManager|View.findBelongFragmentName", e)
        }
        return ""
    }

    /**
     * Returns true if fragment observation is available for this app.
     */
    fun isSupported() = observerType != FragmentLibraryType.NOT_SUPPORTED

    /**
     * Allows one registration per instance. It returns false when unsupported, already registered,
     * no hosting fragment is found, or an exception occurs. fragmentName is set before attach, so
     * events arriving right after attaching already match.
     */
    fun registerListener(targetView: View, listener: AdTarget): Boolean {
        if (!isSupported()) {
            Logger.i("'registerListener' does not work. Not supported this device and app.")
            return false
        }
        if (!registered) {
            try {
                fragmentName = targetView.findBelongFragmentName()
                if (fragmentName.isNotBlank()) {
                    listenerRef = WeakReference(listener)
                    lifecycleObserver.attach(this)
                    registered = true
                    return true
                }
            } catch (ex: Exception) {
                Track.error("", "", "FragmentObserverManager|registerListener", ex)
            }
            return false
        } else {
            Logger.i("[FragmentObserverManger] Already registered.")
            return false
        }
    }

    /**
     * Returns true whenever supported, even if nothing was registered, and allows registerListener
     * to succeed again.
     */
    fun unregisterListener(): Boolean {
        if (!isSupported()) {
            Logger.i("'unregisterListener' does not work. Not supported this device and app.")
            return false
        }
        listenerRef = null
        lifecycleObserver.detach(this)
        registered = false
        return true
    }

    private var registered = false
}

