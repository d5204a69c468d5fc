package jp.co.valvilio.carlifeapp.carDriveLogList.ui.main

import lifecycle.ValueObserver
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

// Adapts a plain function to ValueObserver; equality follows the wrapped function.
private class FunctionObserver<T>(private val function: (T) -> Unit) : ValueObserver<T>, FunctionAdapter {
    override fun onChanged(value: T) = function.invoke(value)
    override fun equals(other: Any?): Boolean {
        // Two observers are equal when they wrap the same function, so the same lambda cannot be
        // registered twice and removal can find it again.
        return other is ValueObserver<*> && other is FunctionAdapter &&
                this.functionDelegate == other.functionDelegate
    }

    /**
     * Hashes the wrapped function to stay consistent with equals.
     */
    override fun hashCode(): Int {
        return functionDelegate.hashCode()
    }

    override val functionDelegate: Function<*>
        get() = function
}
