/*
 * Calls the wrapped lambda on every invocation, so the store owner is looked up each time.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelProvider(private val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner {
        return provider()
    }
}
