package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import livedata.SingleLiveEvent

@HiltViewModel
class FirstTrialVallaNexSettingViewModel @Inject constructor() : ViewModel() {

    /**
     * SingleLiveEvent delivers each call once, so a button tap is not replayed to a new observer
     * after rotation.
     */
    private val _secondaryEvent = SingleLiveEvent<Unit>()

    val secondaryEvent: SingleLiveEvent<Unit>
        get() = _secondaryEvent

    private val _primaryEvent = SingleLiveEvent<Unit>()

    val primaryEvent: SingleLiveEvent<Unit>
        get() = _primaryEvent

    /**
     * Called from the layout binding for the secondary button; the fragment observes the event and
     * does the work.
     */
    fun triggerSecondaryEvent() {
        _secondaryEvent.call()
    }

    fun triggerPrimaryEvent() {
        _primaryEvent.call()
    }
}
