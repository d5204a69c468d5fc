package com.valvilio.gap.ads.mission_ui.observer

import F0.f_2
import androidx.lifecycle.g_2
import androidx.lifecycle.p_2
import com.valvilio.gap.ads.mission_ui.viewmodel.EventTrackingViewModel

class PauseObserver(val viewModel: EventTrackingViewModel) :
    f_2 {

  /**
   * Pending tracking events are flushed each time the owner pauses, so they are sent before the
   * screen may be stopped or killed.
   */
  @p_2(g_2.a_2.ON_PAUSE)
  fun onPause(owner: F0.g_2) {
    viewModel.flushEvents()
  }

  companion object ObserverBinder {

    /**
     * Attaches a new observer on every call; registering twice on one owner flushes twice per
     * pause.
     */
    fun register(lifecycleOwner: F0.g_2, viewModel: EventTrackingViewModel) {
      lifecycleOwner.lifecycle.a(PauseObserver(viewModel))
    }
  }
}
