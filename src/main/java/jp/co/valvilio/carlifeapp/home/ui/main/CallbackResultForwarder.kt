/*
 * Wraps the fragment's member extension callbackResultHandler as a plain function value, running
 * it with the fragment as receiver.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import jp.co.valvilio.carlifeapp.common.CommonCallbackResult

internal class CallbackResultForwarder(
    private val fragment: HomeFragment
) : (CommonCallbackResult) -> Unit {
    override fun invoke(result: CommonCallbackResult) {
        with(fragment) { result.callbackResultHandler() }
    }
}
