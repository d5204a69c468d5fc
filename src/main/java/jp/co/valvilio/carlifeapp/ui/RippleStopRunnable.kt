/*
 * Runnable that stops the given ripple animation, and does nothing when it is null.
 */
package jp.co.valvilio.carlifeapp.ui

import com.skyfishjy.library.RippleBackground

class RippleStopRunnable(private val background: RippleBackground?) : Runnable {
    override fun run() {
        background?.stopRippleAnimation()
    }
}
