/*
 * Lists the service pages a home all-services bottom sheet can belong to, set through
 * HomeAllServiceBottomSheetDialogData.page.
 */
package jp.co.valvilio.carlifeapp.data.homeAllServiceBottomSheetDialog

/**
 * Bottom sheet dialog page
 */
enum class HomeAllServiceBottomSheetDialogPage {
    OLD_CAR,
    NEW_CAR,
    SELL_CAR,
    CAR_INSPECTION,
    REPAIR,
    WASH,
    MAINTENANCE,
    GASOLINE,
    TIRE_PARTS_PURCHASE,
    TIRE_REPLACE,
    CAR_MAGAZINE,
    CAR_CATALOG,
    CAMPAIGN,
    MY_CAR_WARI
}
