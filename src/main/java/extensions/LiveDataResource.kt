/*
 * Extensions that let any thread write a MutableLiveData; setIfChanged compares against the
 * current value first and then writes through setResource.
 */
package extensions

import android.os.Looper
import androidx.lifecycle.MutableLiveData

/** Sets the value on the main thread, posts it from any other thread. */
fun <T> MutableLiveData<T>.setResource(value: T) {
    // setValue throws off the main thread. postValue delivers later, so a getValue right after a
    // post still returns the old value.
    if (Looper.myLooper() == Looper.getMainLooper()) setValue(value) else postValue(value)
}

/** Like [setResource], but only when the value differs from the current one. */
fun <T> MutableLiveData<T>.setIfChanged(value: T) {
    // Compares with equals. While a post is still pending, getValue returns the old value, so the
    // same value can be posted twice.
    if (getValue() != value) setResource(value)
}
