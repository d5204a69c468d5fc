/*
 * Gives the view model store of the lazily resolved owner, resolving that owner on first use.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreSupplier(
    private val lazy: Lazy<ViewModelStoreOwner>
): () -> ViewModelStore {

    override fun invoke() = lazy.value.viewModelStore

}
