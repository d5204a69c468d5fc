/*
 * Waits five seconds, then clears the view model's progress flag from a main-thread coroutine in
 * the fragment's lifecycle scope; when showLoading is false it returns at once without waiting.
 */
package jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main

import androidx.lifecycle.lifecycleScope

import app.deeplink.setIfChanged

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * Hide loading spinner after 5 seconds when appropriate.
 */
suspend fun hideLoadingDelayed(
    fragment: DrivingMapFragment,
    showLoading: Boolean
) {
    if (!showLoading) return
    delay(5_000)
    fragment.lifecycleScope.launch(Dispatchers.Main) {
        fragment.viewModel.progressLiveData.setIfChanged(false)
    }
}
