/*
 * The screen with the toolbar implements this to act on back.
 */
package app.driving

/** Receives the back button of a screen's toolbar. */
interface BackClickHandler {
    fun onBackClick()
}
