/*
 * Defines weakly held listeners that can be added, checked, removed by value or index, and
 * notified in turn.
 */
package quatevan.ads

import java.lang.ref.WeakReference

interface TargetController<T> {

    val listenerList: List<WeakReference<T>>

    fun removeAt(index: Int)

    fun notifyListeners(errorTag: String, listenerNotifyFun: (iter: Int, wListener: WeakReference<T>) -> Unit)

    fun addListener(target: T): Boolean

    fun containsListener(target: T): Boolean

    fun removeListener(target: T)
}
