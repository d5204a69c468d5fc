/*
 * Wraps a plain (T) -> Unit function as a LiveData Observer. Two wrappers around the same function
 * compare equal and hash alike, so collections keyed by observers treat them as one.
 */
package jp.co.valvilio.carlifeapp.carDriveLogList.ui.main

import androidx.lifecycle.Observer
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Adapts a plain function to Observer; equality follows the wrapped function.
private class FunctionObserver<T>(private val function: (T) -> Unit) : Observer<T>, FunctionAdapter {
    override fun onChanged(value: T) = function.invoke(value)
    override fun equals(other: Any?): Boolean {
        // This accepts any Observer that also implements FunctionAdapter, not just this class, and
        // compares only the wrapped delegates.
        return other is Observer<*> && other is FunctionAdapter &&
                this.getFunctionDelegate() == other.getFunctionDelegate()
    }

    override fun hashCode(): Int {
        return getFunctionDelegate().hashCode()
    }

    override fun getFunctionDelegate(): Function<*> = function
}
