/*
 * Returns the owner's ViewModelStore; the lazy owner is resolved on the first call.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {
    override fun invoke() = lazy.value.viewModelStore
}
