package jp.co.valvilio.carlifeapp.shop.search

import kotlinx.coroutines.CoroutineScope
import jp.co.valvilio.carlifeapp.galdera.GalderaLoginIndicatorStatus

// Coroutine block that switches the login indicator on.
internal fun ShopSearchActivity.indicatorOnBlock(): suspend (CoroutineScope) -> Unit = {
    galdeRaViewModel.loginIndicatorStatus = GalderaLoginIndicatorStatus.INDICATOR_ON
}
