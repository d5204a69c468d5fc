/*
 * Turns render-state messages posted by page JavaScript into RenderListener callbacks. postMessage
 * is exposed to JavaScript through @JavascriptInterface. It parses the text into a RenderState
 * with ConverterUtil and passes it to dispatchState, which picks the listener method by state
 * type.
 */
package quatevan.ads

import android.webkit.JavascriptInterface

import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.core.util.runOnUIThread
import com.valvilio.android.ads.runa.common.gson.ConverterUtil
import com.valvilio.android.ads.runa.internal.domain.model.RenderState

import java.util.Locale

/**
 *  Receives render state messages
 *  posted from JavaScript
 */
class JsMessageBridge(private val mListener: RenderListener) {


  interface RenderListener {
    fun onRegister()
    fun onExpand()
    fun onCollapse()
    fun onUnfilled()
    fun onReceivedVideo()
    fun onLoadedVideo()
    fun onJSError(message:String?)
  }

  /**
   *  dispatch state detected
   */
  private fun dispatchState(state: RenderState?) {
    // A null state, from an empty, "undefined" or unparsable message, triggers no callback.
    state?.let {
      when (state.type) {
        // REGISTER runs on the calling thread, which for JavaScript interface calls is a WebView
        // background thread. Every other type is posted to the UI thread.
        RenderState.Type.REGISTER -> mListener.onRegister()
        RenderState.Type.EXPAND ->  runOnUIThread {
          mListener.onExpand()
        }
        RenderState.Type.COLLAPSE -> runOnUIThread {
          mListener.onCollapse()
        }
        RenderState.Type.UNFILLED -> runOnUIThread {
          mListener.onUnfilled()
        }
        RenderState.Type.PREPARE_VIDEO -> runOnUIThread {
          mListener.onReceivedVideo()
        }
        RenderState.Type.LOADED_VIDEO -> runOnUIThread {
          mListener.onLoadedVideo()
        }
        RenderState.Type.JS_ERROR -> runOnUIThread {
          mListener.onJSError(state.message)
        }
      }
    }
  }

  /**
   *  listen for messages
   *  from JS and report
   */
  @JavascriptInterface
  fun postMessage(message: String) {
    Logger.d("postMessage from JS : $message")
    var obj: RenderState? = null

    // "undefined" is skipped in any letter case. A conversion failure is only logged.
    if (message.isNotEmpty() && message.uppercase(Locale.getDefault()) != "UNDEFINED") {

      try {
        obj = ConverterUtil.convert(message, RenderState::class.java)

      } catch (e: Exception) {
        Logger.e("Failed convert JS messsage: $message", e)
      }

    } else {
      Logger.e("No message from JS.")
    }
    dispatchState(obj)
  }

}
