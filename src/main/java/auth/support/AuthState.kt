/*
 * There are only two constants, so a when over them needs no else branch.
 */
package auth.support

/** Which account a login is forced to use. */
enum class AuthState {
    CURRENT_ACCOUNT,
    OTHER_ACCOUNT,
}
