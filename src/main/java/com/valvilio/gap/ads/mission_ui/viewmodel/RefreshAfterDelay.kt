package com.valvilio.gap.ads.mission_ui.viewmodel

import kotlinx.coroutines.delay

/**
 * Waits two seconds, then lets the view model handle the finished request.
 */
internal suspend fun RefreshAfterDelay(viewModel: UnclaimedMissionsViewModel) {
    // Y_2.a suspends for the 2_000 ms delay before the finished request is handled.
    delay(2_000)
    viewModel.onRequestFinished()
}
