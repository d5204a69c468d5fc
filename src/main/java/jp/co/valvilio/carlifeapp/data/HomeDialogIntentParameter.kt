/*
 * Turns a name string into a dialog kind by exact, case-sensitive match on the constant name; null
 * or unmatched names give UNKNOWN.
 */
package jp.co.valvilio.carlifeapp.data

enum class HomeDialogIntentParameter {
    DRIVING_PUSH_REMINDER,
    PROMOTE_STORE_REVIEW,
    SHOWCASE_DRIVING_START,
    SHOWCASE_DRIVING_REMINDER,
    PROMOTE_OS_PUSH_NOTIFICATION,
    UNKNOWN;

    companion object {
        fun of(name: String?): HomeDialogIntentParameter {
            return HomeDialogIntentParameter.entries.firstOrNull { it.name == name } ?: UNKNOWN
        }
    }
}
