/*
 * Timer task that hands off to the activity's UI thread to stop a ripple animation, because the
 * timer fires on its own thread.
 */
package jp.co.valvilio.carlifeapp.ui

import androidx.fragment.app.FragmentActivity

import com.skyfishjy.library.RippleBackground

import java.util.TimerTask

class CheckInRippleTask(
    private val activity: FragmentActivity,
    private val background: RippleBackground
) : TimerTask() {
    override fun run() {
        activity.runOnUiThread(RippleStopRunnable(background))
    }
}
