/*
 * Shows a string resource as a short toast; @JvmStatic lets Java call it directly on the object.
 */
package ui

import android.content.Context
import android.widget.Toast
import androidx.annotation.StringRes

/** Short toasts of the app's strings. */
object ToastHelper {
    @JvmStatic
    fun showToast(context: Context, @StringRes messageRes: Int) {
        Toast.makeText(context, messageRes, Toast.LENGTH_SHORT).show()
    }
}
