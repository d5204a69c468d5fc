/*
 * Defines five challenge steps, each pairing a point label with a week number.
 */
package app.home

internal enum class ChallengeStep(var point: String, var week: String) {
    FIRST("", "1"),
    SECOND("1", "2"),
    THIRD("2", "3"),
    FOURTH("3", "4"),
    FIFTH("4", "5")
}
