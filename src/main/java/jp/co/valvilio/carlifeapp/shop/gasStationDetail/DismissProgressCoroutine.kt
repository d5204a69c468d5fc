/*
 * Suspend function object that, when run in any coroutine scope, asks the fragment's view model to
 * dismiss the progress dialog.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import kotlinx.coroutines.CoroutineScope
import jp.co.valvilio.carlifeapp.shop.ShopAction

internal class DismissProgressCoroutine(
    private val fragment: GasStationDetailFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend operator fun invoke(scope: CoroutineScope) {
        fragment.viewModel.postProgressAction(ShopAction.DISMISS_PROGRESS_DIALOG)
    }
}
