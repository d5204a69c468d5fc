/*
 * Maps a tapped page of the all-services bottom sheet to an analytics action value and logs one
 * tap event for it. The two public methods share that private mapping and the same event name and
 * content-type parameter, and differ only in the repository they send to. The caller picks
 * Firebase, RAT or both by which methods it calls. The view model keeps no state beyond the two
 * injected repositories.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import androidx.lifecycle.ViewModel
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.homeAllServiceBottomSheetDialog.HomeAllServiceBottomSheetDialogPage
import jp.co.valvilio.carlifeapp.data.homeAllServiceBottomSheetDialog.HomeAllServiceBottomSheetDialogPage.*

class HomeAllServiceListBottomSheetDialogViewModel(private var firebaseEvents: FirebaseEventRepository,
                                                   private var ratEvents: RatEventRepository): ViewModel() {

    // The when has no else branch, so a new page constant will not compile until it gets a value
    // here. Most pages map to a HOME_BOTTOM_SHEET-prefixed value, but some map to values without
    // that prefix.
    private fun HomeAllServiceBottomSheetDialogPage.toActionEventValue(): ActionEventValues =
        when (this) {
            OLD_CAR          -> ActionEventValues.HOME_BOTTOM_SHEET_USED_CAR
            NEW_CAR          -> ActionEventValues.NEW_CAR
            SELL_CAR         -> ActionEventValues.SELL_CAR
            CAR_INSPECTION   -> ActionEventValues.HOME_BOTTOM_SHEET_CAR_INSPECTION
            REPAIR           -> ActionEventValues.HOME_BOTTOM_SHEET_REPAIR
            WASH             -> ActionEventValues.HOME_BOTTOM_SHEET_CAR_WASH
            MAINTENANCE      -> ActionEventValues.MANAGEMENT_MAINTENANCE
            GASOLINE         -> ActionEventValues.HOME_BOTTOM_SHEET_GAS_STATION
            TIRE_PARTS_PURCHASE -> ActionEventValues.CAR_PARTS
            TIRE_REPLACE     -> ActionEventValues.TIRE_REPLACE
            CAR_MAGAZINE     -> ActionEventValues.CAR_MAGAZINE
            CAR_CATALOG      -> ActionEventValues.CAR_CATALOG
            CAMPAIGN         -> ActionEventValues.HOME_BOTTOM_SHEET_CAMPAIGN
            MY_CAR_WARI      -> ActionEventValues.HOME_BOTTOM_SHEET_MY_CAR_WARI
        }

    // For example, tapping WASH logs TAP_SERVICELIST_BOTTOMSHEET with content type
    // HOME_BOTTOM_SHEET_CAR_WASH.
    fun logFirebaseTap(page: HomeAllServiceBottomSheetDialogPage) {
        // Firebase receives the mapped enum's value property rather than the enum itself.
        firebaseEvents.actionEventLog(
            ActionEvents.TAP_SERVICELIST_BOTTOMSHEET,
            CustomParams.CONTENT_TYPE,
            page.toActionEventValue().value
        )
    }

    fun logRatTap(page: HomeAllServiceBottomSheetDialogPage) {
        // Unlike the Firebase call, RAT receives the ActionEventValues enum constant itself.
        ratEvents.actionEvent(
            ActionEvents.TAP_SERVICELIST_BOTTOMSHEET,
            CustomParams.CONTENT_TYPE,
            page.toActionEventValue()
        )
    }
}
