/*
 * Maps a code for how the drive log detail page was opened: 1 gives the log-list case, while null
 * or anything else gives OTHER.
 */
package jp.co.valvilio.carlifeapp.data

enum class DriveLogDetailPageOpenSource(var code: Int) {
    OPENED_BY_USER_FROM_LOG_LIST(1),
    OTHER(0);

    companion object {
        fun of(code: Int?): DriveLogDetailPageOpenSource =
            values().find {
                code != null && it.code == code
            } ?: OTHER
    }
}
