/*
 * Relays AndroidX fragment lifecycle events, by fragment class name, to AdTarget listeners held
 * through references in an inherited registry. registerWith hooks the tracker into an activity's
 * fragment manager, including child fragments because the call is recursive. attach adds each
 * listener at most once. When a fragment's view is destroyed, the tracker notifies the targets and
 * then prunes the ones bound to that fragment.
 */
package quatevan.ads

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.fragment.app.FragmentManager
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.track.Track
import java.lang.ref.WeakReference

internal object FragmentLifecycleTracker : AndroidxFragmentCallbacks(ListenerRegistry()) {

  fun registerWith(activity: FragmentActivity): Boolean {
    return if (!registering) {
      try {
        // The flag is set before registering and is never cleared, so only the first activity
        // passed in is hooked, even if that call throws.
        registering = true
        activity.supportFragmentManager.registerFragmentLifecycleCallbacks(this, true)
        true
      } catch (e: Exception) {
        false
      }
    } else false
  }

  override fun attach(listener: AdTarget): Boolean {
    // Returns false for a listener already in the registry, so duplicates are never added.
    return if (!containsListener(listener)) addListener(listener) else false
  }

  override fun detach(listener: AdTarget) {
    removeListener(listener)
  }

  override fun onFragmentPaused(fm: FragmentManager, f: Fragment) {
    try {
      Logger.d(" ----- onFragmentPaused ----- : ".plus(f::class.java.simpleName))
      notifyListeners("XFragmentLifecycleObserver|onFragmentPaused") { i, l ->
        l.get()?.onFragmentPaused(f::class.java.name)
      }
    } catch (e: Exception) {
      Track.error(
        "", "", "XFragmentLifecycleObserver|onFragmentPaused",
        e, "Fragment: ".plus(f::class.java.simpleName)
      )
    }
  }

  override fun onFragmentResumed(fm: FragmentManager, f: Fragment) {
    try {
      Logger.d(" ----- onFragmentResumed ----- : ".plus(f::class.java.simpleName))
      notifyListeners("XFragmentLifecycleObserver|onFragmentResumed") { i, l ->
        l.get()?.onFragmentResumed(f::class.java.name)
      }
    } catch (e: Exception) {
      Track.error(
        "", "", "XFragmentLifecycleObserver|onFragmentResumed",
        e, "Fragment: ".plus(f::class.java.simpleName)
      )
    }
  }

  /**
   * Runs on view destruction, not fragment destruction, so the fragment's targets are torn down
   * once its view is gone.
   */
  override fun onFragmentViewDestroyed(fm: FragmentManager, f: Fragment) {
    Logger.d(" ----- onFragmentDestroyed ----- : ".plus(f::class.java.simpleName))
    if (listenerList.isEmpty()) return
    // Live targets watching this fragment's class are collected here and removed after the pass,
    // so the registry is not changed while it is being walked; targets of other fragments stay.
    val list = arrayListOf<AdTarget>()
    // Keeps only the last index whose reference was cleared. If entries 1 and 3 are dead, only 3
    // is dropped in this pass.
    var lastIdx = -1
    try {
      notifyListeners("XFragmentLifecycleObserver|onFragmentViewDestroyed") { i, l ->
        l.get()?.let {
          it.onFragmentViewDestroyed(f::class.java.name)
          if ((it as? AttachListenerRegistrar)?.fragmentName == f::class.java.name) list.add(it)
        } ?: run { lastIdx = i }
      }
      // The stale index is removed before the listener removals below, which could shift positions
      // so that lastIdx would point at another entry.
      if (-1 < lastIdx) removeAt(lastIdx)
      list.forEach { removeListener(it) }
    } catch (e: Exception) {
      Track.error(
        "", "", "XFragmentLifecycleObserver|onFragmentViewDestroyed",
        e, "Fragment: ".plus(f::class.java.simpleName)
      )
    }
  }

  private var registering = false
}
