/*
 * Static binding adapters that data binding calls with values from the driving map layout's bound
 * variables.
 */
package app.adapters

import android.view.View
import android.widget.ProgressBar
import android.widget.TextView
import jp.co.valvilio.carlifeapp.data.DrivingStatus

/**
 * Binding adapters of the driving map: the travelled distance (km) and the controls that follow
 * the DrivingStatus. A null status leaves the views as they are.
 */
object ViewPropertyAdapters {

    @JvmStatic
    fun setPointValue(view: View, km: Double?) {
        // Read out by accessibility services in place of the drawn progress.
        view.contentDescription = km?.toString()
    }

    @JvmStatic
    fun setPointProgress(bar: ProgressBar, km: Double) {
        // Truncates toward zero, so 2.9 km fills the bar to 2, and the bar's max decides what a
        // full bar means.
        bar.progress = km.toInt()
    }

    @JvmStatic
    fun setFirstButtonStatus(view: View, status: DrivingStatus?) {
        status ?: return
        // The first button follows the suspend visibility of the status, and the second button
        // follows the resume visibility of the same status.
        view.visibility = status.drivingSuspendButtonVisibility()
    }

    @JvmStatic
    fun setSecondButtonStatus(view: View, status: DrivingStatus?) {
        status ?: return
        view.visibility = status.drivingResumeButtonVisibility()
    }

    @JvmStatic
    fun setStatusText(view: TextView, status: DrivingStatus?) {
        status ?: return
        view.setText(status.drivingTextResource())
    }
}
