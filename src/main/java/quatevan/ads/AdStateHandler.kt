/*
 * Declares the callbacks an ad source uses to report state changes with optional result data, ad
 * clicks and WebView render stages.
 */
package quatevan.ads

import android.view.View
import android.webkit.WebView
import com.valvilio.android.ads.core.http.State
import com.valvilio.android.ads.runa.internal.domain.model.RenderState

interface AdStateHandler<R> {

    fun onStateChanged(state: State, data: R? = null)

    fun onAdClick(view: View, clickUrl: String)

    fun onRenderState(state: RenderState.Type, webView: WebView)

}
