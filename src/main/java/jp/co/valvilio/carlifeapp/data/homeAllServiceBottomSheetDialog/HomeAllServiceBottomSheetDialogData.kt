package jp.co.valvilio.carlifeapp.data.homeAllServiceBottomSheetDialog

/**
 * Used to initialize bottom sheet dialog
 */
data class HomeAllServiceBottomSheetDialogData(
    /**
     * bottom sheet dialog title text resource id
     */
    var textRes: Int,

    /**
     * A flag as to which page the bottom sheet dialog belong to
     */
    var page: HomeAllServiceBottomSheetDialogPage,

    /**
     * Link of the page, empty by default
     */
    var link: String = ""
)
