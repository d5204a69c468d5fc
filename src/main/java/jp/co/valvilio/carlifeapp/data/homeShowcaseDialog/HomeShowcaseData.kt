/*
 * Resolves a showcase tag string to a fixed enum entry.
 */
package jp.co.valvilio.carlifeapp.data.homeShowcaseDialog

enum class HomeShowcaseData(var tag: String?) {
    HOME_SHOWCASE_01("home_showcase_01"),
    HOME_SHOWCASE_02("home_showcase_02"),
    UNKNOWN("unknown")
    ;

    companion object {
        /**
         * The input is lowercased before comparing, so "HOME_SHOWCASE_02" matches
         * HOME_SHOWCASE_02, while null or unmatched tags give UNKNOWN.
         */
        fun of(tag: String?) = values().firstOrNull { tag?.lowercase() == it.tag } ?: UNKNOWN
    }
}
