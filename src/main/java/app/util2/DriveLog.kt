/*
 * Implementers handle the user's dismissal of the driving toast.
 */
package app.util2

/** The close button of the driving toast. */
interface DriveLog {
    fun drivingCommonToastCloseBtnClicked()
}
