/*
 * Maps a color string, ignoring letter case, to yellow or blue, falling back to yellow otherwise.
 */
package jp.co.valvilio.carlifeapp.data.homeAnnouncement

enum class HomeDisplayColor(
    var color: String
) {
    YELLOW("yellow"),
    BLUE("blue");

    companion object {
        fun of(color: String?): HomeDisplayColor =
            HomeDisplayColor.values().find { it.color == color?.lowercase() } ?: YELLOW
    }
}
