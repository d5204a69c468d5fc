/*
 * Returns the view model cached in the store under a key. When the stored entry is absent or
 * belongs to another class, it creates a new one through the factory and caches it. Creation
 * passes a copy of the provider's extras with the key added, and falls back to empty extras if the
 * factory throws an Error.
 */
package viewmodel

import androidx.lifecycle.ViewModelProvider
import viewmodel.ViewModelExtras.EmptyExtras
import androidx.lifecycle.ViewModel
import viewmodel.base.ViewModelStore
import viewmodel.core.ViewModelHelper
import kotlin.reflect.KClass

class ViewModelProviderImpl(
    private val store: ViewModelStore,
    private val factory: ViewModelProvider.c_2,
    private val extras: ViewModelExtras,
) {
    fun <T : ViewModel> getViewModel(
        modelClass: KClass<T>,
        key: String = ViewModelHelper.getDefaultKey(modelClass),
    ): T {
        val m = store.get(key)
        return when {
            modelClass.isInstance(m) -> {
                if (factory is ViewModelProvider.e_2) {
                    factory.a(m!!)
                }
                m as T
            }

            else -> {
                val defaultExtras: ViewModelExtras = MutableViewModelExtras(extras).apply {
                    this[ViewModelHelper.EmptyCreationExtrasKey] = key
                }

                run {
                    val newViewModel = try {
                        factory.create(modelClass, defaultExtras)
                    } catch (e: Error) {
                        // Retry with empty extras when creation with extras fails
                        factory.create(modelClass, EmptyExtras)
                    }
                    // The new instance is put under the same key as any mismatched entry found
                    // above.
                    store.put(key, newViewModel)
                    newViewModel
                }
            }
        }
    }
}
