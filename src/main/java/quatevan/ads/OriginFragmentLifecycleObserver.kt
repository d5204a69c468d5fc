package quatevan.ads

import android.app.Activity
import android.app.Fragment
import android.app.FragmentManager
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference

/**
 * A manager class for attach/detach any implements of [AdTarget].
 */
object OriginFragmentLifecycleObserver: ActivityFragmentCallbacks(ListenerRegistry()) {

    /**
     * This is an object, so the flag is shared by the whole process and only the first Activity
     * passed to register gets these callbacks.
     */
    private var registered = false

    /**
     * Returns the list of registered listeners.
     */
    override val listenerList: List<WeakReference<AdTarget>>
        get() = super.listenerList

    /**
     * Registers these lifecycle callbacks to the Activity's fragment manager only once.
     *
     * Returns true if success.
     */
    fun register(activity: Activity): Boolean {
        return if (!registered) {
            try {
                // The flag is set before the call, so a registration that throws is not tried
                // again. The true argument also reports nested child fragments.
                registered = true
                (activity.fragmentManager).registerFragmentLifecycleCallbacks(this, true)
                true
            } catch (ex: Exception) {
                // Do nothing
                false
            }
        } else {
            false
        }
    }

    /**
     * Adds [listener] unless it is already in the list. Returns true if it was added.
     */
    override fun attach(listener: AdTarget): Boolean = if (!containsListener(listener)) {
        // The containsListener check keeps the same target from being notified twice per event.
        addListener(listener)
    } else {
        false
    }

    /**
     * Remove [listener] from the list.
     */
    override fun detach(listener: AdTarget) {
        removeListener(listener)
    }

    /**
     * Callback method when the fragment is paused.
     */
    override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
        try {
            Logger.d(" ----- onFragmentPaused ----- : ${f.javaClass.simpleName}")
            // Listeners receive the fully qualified class name, while the log shows only the
            // simple name.
            notifyListeners("OriginFragmentLifecycleObserver|onFragmentPaused") { _, wListener ->
                wListener.get()?.onFragmentPaused(f.javaClass.name)
            }
        } catch (ex: Exception) {
            Track.error("", "", "OriginFragmentLifecycleObserver|onFragmentPaused", ex, "Fragment: ${f.javaClass.simpleName}")
        }
    }

    /**
     * Callback method when the fragment starts to resume.
     */
    override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
        try {
            Logger.d(" ----- onFragmentResumed ----- : ${f.javaClass.simpleName}")
            notifyListeners("OriginFragmentLifecycleObserver|onFragmentResumed") { _, wListener ->
                wListener.get()?.onFragmentResumed(f.javaClass.name)
            }
        } catch (ex: Exception) {
            Track.error("", "", "OriginFragmentLifecycleObserver|onFragmentResumed", ex, "Fragment: ${f.javaClass.simpleName}")
        }
    }

    /**
     * Callback method when the fragment view is destroyed.
     */
    override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
        Logger.d(" ----- onFragmentDestroyed ----- : ${f.javaClass.simpleName}")
        // With no listeners there is nothing to notify or remove.
        if (listenerList.isEmpty()) return

        val targetsToDetach = mutableListOf<AdTarget>()
        // This is -1 while no cleared reference has been seen. A later cleared reference
        // overwrites an earlier one.
        var targetIndexToRemove = -1

        try {
            registerDestroyNotifier@ run {
                // Every live target is notified; only those watching this fragment's class are
                // detached, so targets of other fragments keep getting their pause and resume.
                notifyListeners("OriginFragmentLifecycleObserver|onFragmentViewDestroyed") { iter, wListener ->
                    wListener.get()?.also {
                        it.onFragmentViewDestroyed(f.javaClass.name)
                        if ((it as? AttachListenerRegistrar)?.fragmentName == f.javaClass.name) targetsToDetach.add(it)
                    } ?: run {
                        // Remember the index of a reference whose listener is gone
                        targetIndexToRemove = iter
                    }
                }
            }
            // Removal waits until notification has finished, because changing the list inside
            // forEachIndexed would break the iteration. The index removal runs first, while the
            // index still points at the same entry.
            targetIndexToRemove.takeIf { it > -1 }?.run {
                removeAt(this)
            }
            // removeListener matches by target rather than by index, so the earlier removal does
            // not shift these.
            targetsToDetach.forEach {
                removeListener(it)
            }
        } catch (ex: Exception) {
            Track.error("", "", "OriginFragmentLifecycleObserver|onFragmentViewDestroyed", ex, "Fragment: ${f.javaClass.simpleName}")
        }
    }
}
