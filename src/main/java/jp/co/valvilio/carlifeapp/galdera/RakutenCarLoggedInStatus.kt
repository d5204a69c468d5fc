/*
 * A two-state login flag whose isConfirmationLoggedIn is true only for CONFIRMATION.
 */
package jp.co.valvilio.carlifeapp.galdera

enum class RakutenCarLoggedInStatus {
    CONFIRMATION,
    NOTHING;

    fun isConfirmationLoggedIn(): Boolean {
        return this == CONFIRMATION
    }
}
