package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

import androidx.lifecycle.ViewModel
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import app.util3.SingleEventLiveData

@HiltViewModel
class FirstTrialVallaNexSettingViewModel @Inject constructor() : ViewModel() {

    /**
     * SingleEventLiveData delivers each call once, so a button tap is not replayed to a new observer
     * after rotation.
     */
    private val _secondaryEvent = SingleEventLiveData<Unit?>()

    val secondaryEvent: SingleEventLiveData<Unit?>
        get() = _secondaryEvent

    private val _primaryEvent = SingleEventLiveData<Unit?>()

    val primaryEvent: SingleEventLiveData<Unit?>
        get() = _primaryEvent

    /**
     * Called from the layout binding for the secondary button; the fragment observes the event and
     * does the work.
     */
    fun triggerSecondaryEvent() {
        _secondaryEvent.clearValue()
    }

    fun triggerPrimaryEvent() {
        _primaryEvent.clearValue()
    }
}
