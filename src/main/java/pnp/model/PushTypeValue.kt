/*
 * value is the integer sent for each push type: 0 or 1.
 */
package pnp.model

/**
 * The value sent for one push type in a deny-type update: ACCEPT receives that type, DENY blocks it.
 */
enum class PushTypeValue(val value: Int) {
    DENY(0),
    ACCEPT(1)
}
