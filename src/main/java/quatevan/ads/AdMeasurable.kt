/*
 * Declares the hooks an ad view component exposes: registering handlers through callbacks that
 * receive a method name and a one- or two-argument handler, layout notifications, data and
 * state-listener setters, and size measurement.
 */
package quatevan.ads

import android.util.Size
import com.valvilio.android.ads.runa.AdStateListener
import java.io.Serializable

interface AdMeasurable {

  fun <T> registerHandler(onHandler: (method: String, handler: ((arg: T) -> Unit)) -> Unit)

  fun <T, R> registerHandlerWithArgs(
    onHandler: (method: String, handler: ((arg1: T, arg2: R) -> Unit)) -> Unit)

  fun onLayoutChanged(width: Int, height: Int)
  fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int)
  fun setData(data: Serializable)
  fun setAdStateListener(listener: AdStateListener)
  fun measureSize(widthMeasureSpec: Int, heightMeasureSpec: Int, dspWidth: Int, dspHeight: Int): Size
  fun getPreferredSize(): Size
  fun getMinimumSize(): Size
}
