/*
 * Casts the owner producer's result to ViewModelStoreOwner; anything else throws
 * ClassCastException.
 */
package jp.co.valvilio.carlifeapp.shop.washRefineSearch

import androidx.lifecycle.ViewModelStoreOwner

class WashRefineSearchStoreOwnerGetter(
    private val ownerGetter: () -> Any,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerGetter() as ViewModelStoreOwner
}
