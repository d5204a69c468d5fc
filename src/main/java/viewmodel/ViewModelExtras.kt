/*
 * Base for key-value extras backed by a private mutable map; EmptyExtras answers null for every
 * key.
 */
package viewmodel

abstract class ViewModelExtras {
    private val extras: MutableMap<ExtrasKey, Any?> = mutableMapOf()
    abstract operator fun get(key: ExtrasKey): Any?

    fun getExtras() = extras

    object EmptyExtras : ViewModelExtras() {
        override fun get(key: ExtrasKey): Any? = null
    }

    interface ExtrasKey
}
