/*
 * Supplies ViewModel creation extras: the given function's result when a function exists,
 * otherwise the owner's default extras, otherwise empty.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

class CreationExtrasProvider(
    private val function: (() -> CreationExtras)?,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {
    override fun invoke(): CreationExtras {
        // The owner is resolved only when function is null, and an owner without default extras
        // yields Empty.
        return function?.invoke() ?: lazy.value.let {
            it as? HasDefaultViewModelProviderFactory
        }?.let {
            it.defaultViewModelCreationExtras
        } ?: CreationExtras.Empty
    }
}
