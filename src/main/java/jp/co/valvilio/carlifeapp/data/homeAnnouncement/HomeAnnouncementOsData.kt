package jp.co.valvilio.carlifeapp.data.homeAnnouncement

enum class HomeAnnouncementOsData(
    var os: String?
) {
    ALL("all"),
    ANDROID("android"),
    IOS("ios"),
    EMPTY(""),

    // If the api does not return this field, this enum will be used
    NULL(null),

    // If none of values above match with api value
    UNKNOWN("unknown")
    ;

    companion object {
        /**
         * Matching ignores case, so "Android" maps to ANDROID; null input matches NULL.
         */
        fun of(os: String?): HomeAnnouncementOsData =
            values().find { it.os == os?.lowercase() } ?: UNKNOWN
    }
}
