/*
 * Turns ad state, click and render events into log output and calls on a ResultCallback. Each
 * state is logged first, and its isOpen flag decides whether it also goes to the info or error
 * log. It is then routed to the callback. Clicks and most render events reach the callback only
 * when it also implements AdEventListener, while a collapse is reported to any callback as an
 * empty-banner result.
 */
package quatevan.ads

import android.view.View
import android.webkit.WebView
import com.valvilio.android.ads.core.http.Error
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.core.logging.Logger
import com.valvilio.android.ads.runa.internal.domain.model.RenderState

abstract class BaseAdStateListener<R>(l: ResultCallback<R>) : AdStateHandler<R> {

    private val listener: ResultCallback<R> = l

    override fun onStateChanged(state: State, data: R?) {
        // Only OkState counts as success here, and an OkState is only logged: nothing is passed to
        // the listener for it.
        val isSuccess = state is OkState
        when (state) {
            is OkState -> logMessage(state.message, true)
            is LoadSuccess -> logMessage(state.message, true)
            is AdError.AdViewError -> logError(null, state.message, true)
            is AdError.NoContentError -> logError(null, "No content.", true)
            is AdError.NoDataError -> logError(null, state.message, state.isOpen)
            is AdError.RenderingError -> logError(state.detail?.reason, state.message, state.isOpen)
            is AdError.WebViewError -> logError(state.detail?.reason, state.message, state.isOpen)
            is AdError.TimeoutError -> logError(state.detail?.reason, state.message, state.isOpen)
            is Error.NETWORK_ERROR -> logError(state.detail?.reason, state.message, true)
            is AdError.OtherError -> logError(state.detail?.reason, state.message, state.isOpen)
        }
        if (!isSuccess) {
            // LoadSuccess falls into the non-success branch, so it is split here: with data it
            // reaches onSuccess, and without data it is logged as an error and reported through
            // onResult with a null result.
            if (state is LoadSuccess) {
                if (data != null) {
                    listener.onSuccess(data)
                } else {
                    logError(null, "Received no data", state.isOpen)
                    listener.onResult(null, state)
                }
            } else {
                listener.onResult(data, state)
            }
        }
    }

    override fun onAdClick(view: View, clickUrl: String) {
        val listener = this.listener
        if (listener is AdEventListener<*>) {
            listener.onAdClick(view, clickUrl)
        }
    }

    override fun onRenderState(state: RenderState.Type, webView: WebView) {
        // A callback that is not an AdEventListener leaves this null, so the EXPAND and
        // LOADED_VIDEO calls below are skipped, while COLLAPSE still reports through the stored
        // field.
        val listener = this.listener as? AdEventListener<*>
                ?: run {
                    Logger.d("listener is not OnDetectAdStateListener.")
                    null
                }
        when (state) {
            RenderState.Type.REGISTER -> logMessage("\n" + "------------------------------" + "\n" + "----- onReceivedRegister -----" + "\n" + "------------------------------")
            RenderState.Type.EXPAND -> {
                logMessage("\n" + "----------------------------" + "\n" + "----- onReceivedExpand -----" + "\n" + "----------------------------")
                listener?.onAdAttached(webView)
            }
            RenderState.Type.COLLAPSE -> {
                logMessage("\n" + "------------------------------" + "\n" + "----- onReceivedCollapse -----" + "\n" + "------------------------------")
                this.listener.onResult(null, AdError.BannerEmptyError)
            }
            RenderState.Type.PREPARE_VIDEO -> logMessage("\n" + "-------------------------------" + "\n" + "-------- onPrepareVideo --------" + "\n" + "-------------------------------")
            RenderState.Type.LOADED_VIDEO -> {
                logMessage("\n" + "-------------------------------" + "\n" + "-------- onLoadedVideo --------" + "\n" + "-------------------------------")
                listener?.onAdEvent(webView, AdEventListener.AdEvent.LOADED)
            }
            else -> {
                // nop
            }
        }
    }

    @Suppress("SameParameterValue")
    private fun logMessage(message: String, isOpen: Boolean = false) {
        // Every message goes to the debug log; isOpen also sends it to the info log.
        if (isOpen) {
            Logger.info(message)
        }
        Logger.d(message)
    }

    @Suppress("SameParameterValue")
    private fun logError(throwable: Throwable?, message: String?, isOpen: Boolean) {
        // Nothing is logged when there is neither a throwable nor a message; a throwable with a
        // null message is still logged.
        if (throwable == null && message == null) {
            return
        }
        if (isOpen) {
            Logger.error(message, throwable)
        }
        Logger.e(message, throwable)
    }

}
