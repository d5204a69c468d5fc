/*
 * Yields the view model store of the lazily held owner, resolving that owner on first call.
 */
package jp.co.valvilio.carlifeapp.shop.search

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class ShopSearchViewModelStoreGetter(
    private val lazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
