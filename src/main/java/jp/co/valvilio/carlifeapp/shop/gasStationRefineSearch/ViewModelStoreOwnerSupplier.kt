/*
 * Wraps a producer of the store owner and calls it anew on each invoke.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch

import androidx.lifecycle.ViewModelStoreOwner

internal class ViewModelStoreOwnerSupplier(private val function: () -> ViewModelStoreOwner) :
    () -> ViewModelStoreOwner {

    override fun invoke() = function.invoke()

}
