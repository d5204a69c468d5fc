/*
 * Supplies the ViewModel factory: the owner's default factory when the owner has one, otherwise
 * the fragment's own default factory.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelFactoryProvider(
    private val fragment: Fragment,
    private val lazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Reading lazy.value resolves the owner at call time, not at construction.
        return lazy.value.let {
            it as? HasDefaultViewModelProviderFactory
        }?.let {
            it.defaultViewModelProviderFactory
        } ?: fragment.defaultViewModelProviderFactory
    }
}
