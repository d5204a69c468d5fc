/*
 * Implemented by the home screen to react when the button is pressed.
 */
package app.action

/** The home screen's start-driving button. */
interface ActionState {
    fun buttonClicked()
}
