/*
 * Any throwable from building or showing the dialog is logged and swallowed, so callers never see
 * a failure. Tapping OK only dismisses the dialog.
 */
package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import jp.co.valvilio.carlifeapp.R
import logging.ErrorLogger

/**
 * Tells the user that the server refused the request; the screen stays as it is.
 */
fun Activity.serverErrorHandle() {
    try {
        AlertDialog.Builder(this)
            .setMessage(R.string.error_system)
            .setPositiveButton(R.string.text_ok, null)
            .show()
    } catch (t: Throwable) {
        ErrorLogger.log(t)
    }
}
