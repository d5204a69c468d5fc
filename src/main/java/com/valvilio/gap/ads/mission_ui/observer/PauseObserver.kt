/*
 * Flushes an EventTrackingViewModel's pending batch whenever the observed lifecycle pauses.
 * register attaches a new PauseObserver to the owner, and each call adds a separate instance, so
 * registering twice flushes twice per pause.
 */
package com.valvilio.gap.ads.mission_ui.observer

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.valvilio.gap.ads.mission_ui.viewmodel.EventTrackingViewModel

internal class PauseObserver(val viewModel: EventTrackingViewModel) :
    LifecycleObserver {

  @Suppress("DEPRECATION")
  @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
  fun onPause(owner: LifecycleOwner) {
    viewModel.flushBatch()
  }

  companion object ObserverBinder {

    fun register(lifecycleOwner: LifecycleOwner, viewModel: EventTrackingViewModel) {
      lifecycleOwner.lifecycle.addObserver(PauseObserver(viewModel))
    }
  }
}
