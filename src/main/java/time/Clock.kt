/*
 * A fun interface, so a lambda returning a Long can stand in for it.
 */
package time

/** Source of the current time in epoch milliseconds. */
fun interface Clock {
    fun now(): Long
}
