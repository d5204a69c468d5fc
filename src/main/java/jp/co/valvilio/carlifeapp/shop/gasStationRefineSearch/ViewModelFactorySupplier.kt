/*
 * Chooses the factory for the view model: the lazy owner's default factory if that owner
 * implements HasDefaultViewModelProviderFactory, otherwise the fragment's default factory.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch

import androidx.lifecycle.ViewModelStoreOwner

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider

internal class ViewModelFactorySupplier(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
): () -> ViewModelProvider.Factory {

    override fun invoke() =
        (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelProviderFactory
            ?: fragment.defaultViewModelProviderFactory

}
