/*
 * Yields CreationExtras for creating a view model: the explicit producer's result if one is
 * passed, otherwise the lazy owner's default extras, and CreationExtras.Empty when the owner has
 * no default factory.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch

import androidx.lifecycle.ViewModelStoreOwner

import androidx.lifecycle.viewmodel.CreationExtras

import androidx.lifecycle.HasDefaultViewModelProviderFactory

internal class CreationExtrasSupplier(
    private val function: (() -> CreationExtras)?,
    private val lazy: Lazy<ViewModelStoreOwner>
): () -> CreationExtras {

    override fun invoke(): CreationExtras {
        return function?.invoke()
            ?: when (val owner = lazy.value) {
                is HasDefaultViewModelProviderFactory -> owner.defaultViewModelCreationExtras
                else -> CreationExtras.Empty
            }
    }

}
