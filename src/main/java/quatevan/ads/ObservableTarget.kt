/*
 * Contract for a tagged observation that reports results of type R through a callback.
 */
package quatevan.ads

interface ObservableTarget<R> {
    fun isObserving(tag: String): Boolean
    fun startObserving(tag: String, onResult: (R) -> Unit)
    fun observe(tag: String, onResult: (R) -> Unit)
    fun finishObserving()
    fun getTag(): String
    fun isActive(): Boolean
}
