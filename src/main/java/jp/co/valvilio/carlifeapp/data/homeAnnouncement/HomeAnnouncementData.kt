/*
 * Holds one home announcement mapped from JSON by Moshi and turns its nullable fields into display
 * decisions and color resource ids, using defaults for missing values.
 */
package jp.co.valvilio.carlifeapp.data.homeAnnouncement

import com.squareup.moshi.Json
import jp.co.valvilio.carlifeapp.R

data class HomeAnnouncementData(
    @Json(name = "id")
    var id: Int?,
    @Json(name = "text")
    var text: String?,
    @Json(name = "color")
    var color: String?,
    @Json(name = "is_displayed")
    var isDisplayed: Boolean?,
    @Json(name = "closable")
    var closable: Boolean?,
    @Json(name = "os")
    var os: String?,
    @Json(name = "url")
    var url: String?,
) {
    /**
     * True for all, android, empty or missing os in any letter case; false for ios or any other
     * text, such as "web".
     */
    fun isAvailableData(): Boolean = HomeAnnouncementOsData.of(os).isAvailableData()

    /**
     * A missing is_displayed counts as shown, so an id plus non-blank text is enough; only an
     * explicit false hides it.
     */
    fun isAnnouncementDisplayed(): Boolean =
        id != null &&
                !text.isNullOrBlank() &&
                (isDisplayed ?: true)

    /**
     * A missing closable value shows the close button.
     */
    fun isCloseBtnDisplayed(): Boolean = closable ?: true

    fun displayContent(): String = text ?: ""

    /**
     * Each color method parses color through HomeDisplayColor.of, so "Blue" gives the blue set and
     * null or unknown text gives yellow.
     */
    fun displayBackgroundColor(): Int = HomeDisplayColor.of(color).let {
        when (it) {
            HomeDisplayColor.YELLOW -> R.color.home_announcement_bg_yellow
            HomeDisplayColor.BLUE -> R.color.home_announcement_bg_blue
        }
    }

    fun displayTextColor(): Int = HomeDisplayColor.of(color).let {
        when (it) {
            HomeDisplayColor.YELLOW -> R.color.home_announcement_text_yellow
            HomeDisplayColor.BLUE -> R.color.home_announcement_text_blue
        }
    }

    fun displayIconColor(): Int = HomeDisplayColor.of(color).let {
        when (it) {
            HomeDisplayColor.YELLOW -> R.color.home_announcement_icon_yellow
            HomeDisplayColor.BLUE -> R.color.home_announcement_icon_blue
        }
    }

    fun displayCloseBtnColor(): Int = HomeDisplayColor.of(color).let {
        when (it) {
            HomeDisplayColor.YELLOW -> R.color.home_announcement_close_btn_yellow
            HomeDisplayColor.BLUE -> R.color.home_announcement_close_btn_blue
        }
    }

}
