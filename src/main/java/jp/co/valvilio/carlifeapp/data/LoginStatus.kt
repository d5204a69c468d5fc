/*
 * Two-state login flag; isWaitingForLogin is true only for WAITING_LOGIN_RESULT.
 */
package jp.co.valvilio.carlifeapp.data

enum class LoginStatus {
    WAITING_LOGIN_RESULT,
    NOTHING;

    val isWaitingForLogin: Boolean
        get() {
            return this == WAITING_LOGIN_RESULT
        }
}
