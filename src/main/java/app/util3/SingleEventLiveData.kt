/*
 * Wraps every observer in a filter that passes a change on only while the shared pending flag is
 * set, and setValue raises that flag before it dispatches the value.
 */
package app.util3

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import java.util.concurrent.atomic.AtomicBoolean

/**
 * A live data for one-off events: each value set reaches the observers once, so an observer that
 * comes back (a recreated view) does not see the last event again.
 */
open class SingleEventLiveData<T> : MutableLiveData<T>() {

    private val pending = AtomicBoolean(false)

    override fun observe(owner: LifecycleOwner, observer: Observer<in T?>) {
        // compareAndSet clears the flag as the value is delivered, so with several observers only
        // the first one called receives each value.
        super.observe(owner) { value ->
            if (pending.compareAndSet(true, false)) {
                observer.onChanged(value)
            }
        }
    }

    override fun setValue(value: T?) {
        pending.set(true)
        super.setValue(value)
    }

    /**
     * Fires the event with no payload: null, the one value every event type holds (a
     * SingleEventLiveData<Void> too); observers take a nullable value, as from a Java LiveData.
     */
    fun clearValue() {
        value = null
    }
}
