/*
 * Shows an error dialog whose OK button only dismisses it, and swallows any failure to show it, so
 * a caller never has to guard the call.
 */
package extensions

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import jp.co.valvilio.carlifeapp.R
import logging.ErrorLogger

/**
 * Tells the user that the session could not be brought up to date; the screen stays open.
 */
fun showSessionErrorDialog(activity: AppCompatActivity) {
    // Building or showing the dialog can throw, for example when the activity's window is already
    // gone; the error is logged and no dialog appears.
    try {
        AlertDialog.Builder(activity)
            .setTitle(R.string.common_error_title)
            .setMessage(R.string.common_dialog_api_error)
            .setPositiveButton(R.string.text_ok, null)
            .show()
    } catch (t: Throwable) {
        ErrorLogger.log(t)
    }
}
