/*
 * Converts between entries and page strings; of matches exactly and case-sensitively, so
 * of("home"), of(null) or any unknown text give UNKNOWN.
 */
package jp.co.valvilio.carlifeapp.ui.myLannoZa

/**
 * The screen the My LannoZa bottom sheet is opened from; page is what the dialog's arguments carry.
 */
enum class MyLannoZaBottomSheetPage(val page: String?) {
    HOME("HOME"),
    DRIVING_LOG("DRIVING_LOG"),
    UNKNOWN(null);

    companion object {
        fun of(page: String?): MyLannoZaBottomSheetPage = values().firstOrNull { it.page == page } ?: UNKNOWN
    }
}
