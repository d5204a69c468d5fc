/*
 * Supplies CreationExtras for a view model lookup by trying three sources in turn: a non-null
 * result from the optional function, then the owner's default extras, then CreationExtras.Empty.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

private class DefaultCreationExtrasLambda(
    private val function: (() -> CreationExtras)?,
    private val ownerLazy: Lazy<ViewModelStoreOwner>
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {

        function?.invoke()?.let { return it }

        // The lazy owner is resolved only when function is null or returns null.
        val owner = ownerLazy.value

        // Only owners with a default factory expose default extras; any other owner gets Empty.
        return if (owner is HasDefaultViewModelProviderFactory)
            owner.defaultViewModelCreationExtras
        else
            CreationExtras.Empty
    }
}
