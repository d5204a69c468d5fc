/*
 * Resolves the lazy owner and returns its view model store, so the owner is looked up only when
 * the store is first needed.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

private class ViewModelStoreLambda(
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelStore {

    override fun invoke(): ViewModelStore {
        return ownerLazy.value.viewModelStore
    }
}
