/*
 * Calls the wrapped provider anew on every invocation instead of caching its owner.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import androidx.lifecycle.ViewModelStoreOwner

class ValueSupplier(
    private val provider: () -> ViewModelStoreOwner
) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = provider()
}
