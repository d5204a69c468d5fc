package jp.co.valvilio.carlifeapp.estimation

import androidx.lifecycle.ViewModelStoreOwner

/**
 * A lambda function that returns the owner of the view model store
 * @param function is the function that returns the owner of the viewmodel
 */
class ViewModelStoreOwnerProvider(private val function: () -> Any?) : () -> ViewModelStoreOwner {
    /**
     * Unchecked cast; throws ClassCastException when the function returns null or a non-owner.
     */
    override fun invoke(): ViewModelStoreOwner = function() as ViewModelStoreOwner
}
