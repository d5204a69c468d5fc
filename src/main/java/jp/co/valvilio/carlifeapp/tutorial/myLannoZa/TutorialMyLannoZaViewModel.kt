/*
 * Holds the two one-shot events of the final tutorial page and the logging for its taps. Each tap
 * goes to two analytics repositories under the same TAP_TUTORIAL event and OPERATION_TYPE
 * parameter.
 */
package jp.co.valvilio.carlifeapp.tutorial.myLannoZa

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.util3.SingleEventLiveData
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * MyCarWariチュートリアル最後のページ
 */
class TutorialMyLannoZaViewModel(
    private val ratEventRepository: RatEventRepository
) : ViewModel() {

    val notNowEvent = SingleEventLiveData<Any?>()

    val registerEvent = SingleEventLiveData<Any?>()

    /**
     * Uses firebaseEventRepository, so that field must be assigned before the first call, or
     * Kotlin throws UninitializedPropertyAccessException.
     */
    fun logTapEvent(eventValue: ActionEventValues) {
        firebaseEventRepository.actionEventLog(
            ActionEvents.TAP_TUTORIAL,
            CustomParams.OPERATION_TYPE,
            eventValue.value,
        )
    }

    /**
     * Unlike logTapEvent, passes the enum itself rather than its value, and marks the event as a
     * CLICK.
     */
    fun logRatEvent(eventValue: ActionEventValues) {
        ratEventRepository.actionEvent(
            ActionEvents.TAP_TUTORIAL,
            CustomParams.OPERATION_TYPE,
            eventValue,
            RatEventTypeValues.CLICK
        )
    }

    /**
     * Runs clearValue on the main dispatcher inside viewModelScope, so the coroutine is cancelled
     * along with the view model.
     */
    fun launchRegisterEvent() = viewModelScope.launch(Dispatchers.Main) {
        registerEvent.clearValue()
    }

    fun launchNotNowEvent() = viewModelScope.launch(Dispatchers.Main) {
        notNowEvent.clearValue()
    }

    lateinit var firebaseEventRepository: FirebaseEventRepository
}
