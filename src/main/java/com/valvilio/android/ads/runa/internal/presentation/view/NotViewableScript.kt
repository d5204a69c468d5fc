package com.valvilio.android.ads.runa.internal.presentation.view

import com.valvilio.android.ads.core.util.JavaScriptExecutor

/**
 * Tells the creative via the JS bridge that it is not viewable.
 */
internal object NotViewableScript : (JavaScriptExecutor) -> Unit {

    /**
     * Sends viewable(false) via the JS bridge.
     */
    override fun invoke(js: JavaScriptExecutor) {
        // Needs a window.cd object in the loaded creative; the call is made without checking that
        // it exists.
        js.append("window.cd.sendViewable(false)").execute()
    }
}
