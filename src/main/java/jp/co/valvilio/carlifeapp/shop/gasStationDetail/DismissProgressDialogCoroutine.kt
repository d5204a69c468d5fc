/*
 * Posts DISMISS_PROGRESS_DIALOG to the activity's view model as a progress action, from a suspend
 * context.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import jp.co.valvilio.carlifeapp.shop.ShopAction

internal suspend fun dismissProgressDialogCoroutine(activity: GasStationDetailActivity) {
    activity.viewModel.postProgressAction(ShopAction.DISMISS_PROGRESS_DIALOG)
}
