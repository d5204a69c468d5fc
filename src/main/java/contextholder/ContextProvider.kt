/*
 * Holds one optional Context and passes it to registered listeners. setContext stores it and calls
 * every listener; addListener calls a new listener at once if a context is already held.
 * clearContext drops the context but keeps the listeners.
 */
package contextholder

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import java.util.concurrent.CopyOnWriteArraySet

public class ContextProvider {
  @Volatile
  private var ctx: Context? = null
  /**
   * A copy-on-write set lets setContext iterate while listeners are added or removed, and a
   * listener added twice is kept once.
   */
  private val listeners = CopyOnWriteArraySet<OnContextAvailableListener>()

  public fun addListener(listener: OnContextAvailableListener) {
    ctx?.run { listener.onContextAvailable(this) }
    listeners.add(listener)
  }

  public fun clearContext() {
    ctx = null
  }

  public fun setContext(context: Context) {
    ctx = context
    listeners.forEach { listener -> listener.onContextAvailable(context) }
  }

  public fun getContext(): Context? = ctx

  public fun removeListener(listener: OnContextAvailableListener) {
    listeners.remove(listener)
  }
}
