/*
 * Picks the view model factory: the owner's default factory when the owner offers a non-null one,
 * otherwise the fragment's own default factory.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import androidx.fragment.app.Fragment
import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.ViewModelStoreOwner

private class DefaultViewModelFactoryLambda(
    private val fragment: Fragment,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> ViewModelProvider.Factory {

    override fun invoke(): ViewModelProvider.Factory {

        val owner = ownerLazy.value

        if (owner is HasDefaultViewModelProviderFactory) {

            // let returns early only for a non-null factory; a null factory falls through to the
            // fragment's factory below.
            owner.defaultViewModelProviderFactory?.let { return it }
        }

        return fragment.defaultViewModelProviderFactory
    }
}
