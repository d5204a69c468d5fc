package jp.co.valvilio.carlifeapp.myPage

import androidx.lifecycle.Observer
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import kotlin.Function
import kotlin.jvm.internal.FunctionAdapter

/**
 * Bridges a DrivingStatus lambda to Observer; equals and hashCode delegate to the callback,
 * so wrapping the same lambda twice yields equal observers, which matters for add or remove
 * lookups.
 */
internal class DrivingStatusObserverAdapter(private val callback: Function1<DrivingStatus?, Unit>) : Observer<DrivingStatus?>, FunctionAdapter {
    override fun onChanged(value: DrivingStatus?) {
        this.callback.invoke(value)
    }

    override fun equals(other: Any?): Boolean {
        // Any observer that is also a FunctionAdapter compares by its delegate, not by its
        // concrete class.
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
