package jp.co.valvilio.carlifeapp.shop.search

import kotlinx.coroutines.CoroutineScope as LaunchScope
import jp.co.valvilio.carlifeapp.galdera.GalderaLoginIndicatorStatus

// Coroutine block that switches the login indicator on.
internal fun ShopSearchActivity.indicatorOnBlock(): suspend (LaunchScope) -> Unit = {
    galdeRaViewModel.loginIndicatorStatus = GalderaLoginIndicatorStatus.INDICATOR_ON
}
