package jp.co.valvilio.carlifeapp.shop.search

import coroutines.LaunchScope
import jp.co.valvilio.carlifeapp.galdera.GalderaLoginIndicatorStatus

// Coroutine block that switches the login indicator on.
internal fun ShopSearchActivity.indicatorOnBlock(): suspend (LaunchScope) -> Unit = {
    shopSearchViewModel.updateLoginIndicator(GalderaLoginIndicatorStatus.INDICATOR_ON)
}
