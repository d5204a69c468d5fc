/*
 * One callback with no arguments; the implementer decides what closing does.
 */
package regulations

/**
 * Bound as the regulations screen's listener: the close icon in its toolbar calls onClick.
 */
interface DrivingRegulationsAction {
    fun onClick()
}
