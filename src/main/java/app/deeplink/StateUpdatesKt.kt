/*
 * Sets a LiveData value on the main dispatcher, but only when it differs from the current value.
 */
package app.deeplink

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import androidx.lifecycle.MutableLiveData

internal fun <T> MutableLiveData<T>.setIfChanged(value: T) {
  // Equal values (by equals) are skipped; a differing value is set later by the launched
  // coroutine, not before this returns.
  if (getValue() == value) return
  runCatching {
    CoroutineScope(Dispatchers.Main).launch {
      setValue(value)
    }
  }.onFailure {
    ErrorLogger.log(it)
  }
}
