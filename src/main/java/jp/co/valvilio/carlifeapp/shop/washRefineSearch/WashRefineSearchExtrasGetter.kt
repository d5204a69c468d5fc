/*
 * Supplies creation extras: the given producer's result if any, else the store owner's default
 * extras, else CreationExtras.Empty.
 */
package jp.co.valvilio.carlifeapp.shop.washRefineSearch

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras
import kotlin.Lazy

class WashRefineSearchExtrasGetter(
    private val extrasProducer: (() -> CreationExtras)?,
    private val lazy: Lazy<ViewModelStoreOwner>,
) : () -> CreationExtras {

    override fun invoke(): CreationExtras {
        // The fragment passes null as producer, so its extras always come from the owner or Empty.
        return extrasProducer?.invoke() ?: (lazy.value as? HasDefaultViewModelProviderFactory)?.defaultViewModelCreationExtras
        ?: CreationExtras.Empty
    }
}
