/*
 * Treats every OS value except iOS and unrecognized values as displayable.
 */
package jp.co.valvilio.carlifeapp.data.homeAnnouncement

fun HomeAnnouncementOsData.isAvailableData(): Boolean = when (this) {
    HomeAnnouncementOsData.UNKNOWN, HomeAnnouncementOsData.IOS -> false
    else -> true
}
