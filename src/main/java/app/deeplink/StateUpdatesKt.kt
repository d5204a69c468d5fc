package app.deeplink

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.ErrorLogger
import observable.DataObservable

internal fun DataObservable.setIfChanged(value: Any?) {
  // Equal values skip posting, so observers are not notified again.
  if (getValue() == value) return
  runCatching {
    // The value is set later on the main dispatcher, not before this call returns.
    CoroutineScope(Dispatchers.Main).launch {
      setValue(value)
    }
  }.onFailure {
    ErrorLogger.log(it)
  }
}
