/*
 * Supplies the defaults a ViewModel provider falls back on. An owner that implements
 * HasDefaultViewModelProviderFactory contributes its own extras and factory. Any other owner gets
 * EmptyExtras and ViewModelInstanceFactory. getDefaultKey builds the storage key from the class's
 * qualified name, and createWithExtras always throws.
 */
package viewmodel.core

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelStoreOwner
import viewmodel.ViewModelExtras
import kotlin.reflect.KClass

internal object ViewModelHelper {
    fun getDefaultExtras(owner: ViewModelStoreOwner): ViewModelExtras {
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelCreationExtras
        } else ViewModelExtras.EmptyExtras
    }

    fun getDefaultFactory(owner: ViewModelStoreOwner): ViewModelProvider.Factory {
        return if (owner is HasDefaultViewModelProviderFactory) {
            owner.defaultViewModelProviderFactory
        } else {
            ViewModelInstanceFactory
        }
    }

    /**
     * For example, class a.b.MyVm gives
     * "androidx.lifecycle.ViewModelProvider.DefaultKey:a.b.MyVm". Local and anonymous classes have
     * no qualified name, so they are rejected with IllegalArgumentException.
     */
    fun getDefaultKey(modelClass: KClass<*>): String {
        val canonicalName =
            modelClass.getClassName() ?: throw IllegalArgumentException(
                "Local and anonymous classes can not be ViewModels"
            )
        return "androidx.lifecycle.ViewModelProvider.DefaultKey:$canonicalName"
    }

    /**
     * Always throws UnsupportedOperationException and never returns a ViewModel.
     */
    public fun createWithExtras(): ViewModel? {
        throw UnsupportedOperationException(
            "`Factory.create(String, CreationExtras)` is not implemented." +
                    " You may need to override the method and provide a custom implementation." +
                    " Note that using `Factory.create(String)` is not supported and considered an error."
        )
    }

    /**
     * A singleton [ViewModelExtras.ExtrasKey].
     */
    public object EmptyCreationExtrasKey : ViewModelExtras.ExtrasKey
}
