package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import util.setResourceValue
import jp.co.valvilio.carlifeapp.shop.ShopAction

/**
 * This writes to actionEvents directly instead of calling sendAction.
 */
internal suspend fun errorActionCoroutine(fragment: GasStationDetailFragment) {
    fragment.viewModel.actionEvents.setResourceValue(ShopAction.SHOW_ERROR_DIALOG)
}
