/*
 * Yields the view model store of the owner held by the lazy, resolving it on first call.
 */
package jp.co.valvilio.carlifeapp.shop.washRefineSearch

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import kotlin.Lazy

class WashRefineSearchStoreGetter(
    private val lazy: Lazy<ViewModelStoreOwner>,
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore = lazy.value.viewModelStore
}
