package jp.co.valvilio.carlifeapp.home.ui.main

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Wraps a lambda as an Observer; equality and hash follow the wrapped lambda, so two adapters
 * around the same callback count as one observer.
 */
internal class ChangeObserverAdapter(private val callback: Function1<Any?, Unit>) : Observer<Any?>, FunctionAdapter {
    override fun onChanged(value: Any?) {
        this.callback.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        if ((other is Observer<*>) && (other is FunctionAdapter)) {
            return this.getFunctionDelegate() == (other as FunctionAdapter).getFunctionDelegate()
        }
        return false
    }

    override fun getFunctionDelegate(): Function<*> = this.callback

    override fun hashCode(): Int {
        return this.getFunctionDelegate().hashCode()
    }
}
