package jp.co.valvilio.carlifeapp.myPage

import lifecycle.ChangeObserver
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Bridges a DrivingStatus lambda to ChangeObserver; equals and hashCode delegate to the callback,
 * so wrapping the same lambda twice yields equal observers, which matters for add or remove
 * lookups.
 */
internal class DrivingStatusObserverAdapter(private val callback: Function1<DrivingStatus?, Unit>) : ChangeObserver<DrivingStatus?>, FunctionAdapter {
    override fun onChanged(value: DrivingStatus?) {
        this.callback.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any observer that is also a FunctionAdapter compares by its delegate, not by its
        // concrete class.
        if ((other is ChangeObserver<*>) && (other is FunctionAdapter)) {
            return this.functionDelegate == (other as FunctionAdapter).functionDelegate
        }
        return false
    }

    override val functionDelegate: Function<*>
        get() = this.callback

    override fun hashCode(): Int {
        return this.functionDelegate.hashCode()
    }
}
