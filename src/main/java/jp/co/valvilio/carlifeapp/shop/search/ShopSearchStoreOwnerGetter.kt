/*
 * Casts the owner producer's result to ViewModelStoreOwner; a non-owner throws ClassCastException.
 */
package jp.co.valvilio.carlifeapp.shop.search

import androidx.lifecycle.ViewModelStoreOwner

class ShopSearchStoreOwnerGetter(
    private val ownerGetter: () -> Any,
) : () -> ViewModelStoreOwner {

    override fun invoke(): ViewModelStoreOwner = ownerGetter() as ViewModelStoreOwner
}
