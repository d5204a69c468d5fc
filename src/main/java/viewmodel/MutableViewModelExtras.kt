package viewmodel

import viewmodel.ViewModelExtras.EmptyExtras
import viewmodel.ViewModelExtras.ExtrasKey

/**
 * Extras whose map starts as a copy of another instance's entries and can then be written through
 * the indexing operator.
 */
class MutableViewModelExtras(initialExtras: ViewModelExtras = EmptyExtras) : ViewModelExtras() {

    init {
        getExtras().putAll(initialExtras.getExtras())
    }

    override fun get(key: ExtrasKey) = getExtras()[key]

    operator fun set(key: ExtrasKey, t: Any?) {
        getExtras()[key] = t
    }
}
