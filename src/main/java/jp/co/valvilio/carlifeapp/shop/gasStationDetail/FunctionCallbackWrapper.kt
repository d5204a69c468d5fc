/*
 * Adapts a plain function to a LiveData Observer, passing each changed value straight to it.
 */
package jp.co.valvilio.carlifeapp.shop.gasStationDetail

import androidx.lifecycle.Observer

internal class FunctionCallbackWrapper(private val function: (Any?) -> Unit) : Observer<Any?> {

    override fun onChanged(value: Any?) {
        function.invoke(value)
    }
}
