/*
 * Keeps AdTarget listeners as weak references in a synchronized list and runs notification
 * callbacks over them by index.
 */
package quatevan.ads

import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference
import java.util.Collections

class ListenerRegistry: TargetController<AdTarget> {

    private val listeners: MutableList<WeakReference<AdTarget>> = Collections.synchronizedList(mutableListOf())

    override val listenerList: List<WeakReference<AdTarget>>
        get() = listeners

    override fun removeListener(target: AdTarget) = listeners.removeTarget(target)

    override fun removeAt(index: Int) {
        listeners.removeAt(index)
    }

    override fun containsListener(target: AdTarget) = listeners.contains(target)

    override fun notifyListeners(
        errorTag: String,
        listenerNotifyFun: (Int, WeakReference<AdTarget>) -> Unit
    ) {
        if (listeners.isEmpty()) {
            return
        }

        // Iterating a synchronized list requires holding its lock. Only NullPointerException from
        // a callback is tracked; other exceptions propagate. Adding or removing entries inside the
        // callback would break this iteration.
        synchronized(listeners) {
            listeners.forEachIndexed { i, wListener ->
                try {
                    listenerNotifyFun(i, wListener)
                } catch (e: NullPointerException) {
                    Track.error("", "", "FragmentStateListenerListController|notify", e, "NullPointerException")
                }
            }
        }
    }

    override fun addListener(target: AdTarget): Boolean {
        // There is no duplicate check, so each call adds a new reference.
        return listeners.add(WeakReference(target))
    }
}
