/*
 * toString returns the wire value rather than the constant's name: SELECT_ACCOUNT.toString() is
 * "select_account".
 */
package auth.support

/** OpenID Connect prompt values; toString gives the value sent in the prompt parameter. */
enum class PromptOption(private val value: String) {
    NONE("none"),
    LOGIN("login"),
    CONSENT("consent"),
    SELECT_ACCOUNT("select_account");

    override fun toString() = value
}
