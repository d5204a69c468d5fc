/*
 * Holds two one-shot event streams for the tutorial push-setting screen, and two actions that each
 * clear one stream and record a tap. Each action runs as a coroutine on the main dispatcher. It
 * logs one ActionEventValues constant to Firebase and then the same constant to Rat through the
 * two injected repositories. The view observes pushOnEvent and laterEvent through read-only
 * getters that return the private backing instances.
 */
package jp.co.valvilio.carlifeapp.tutorial.pushSetting

import kotlinx.coroutines.Dispatchers
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import kotlinx.coroutines.launch
import app.util3.SingleEventLiveData

/**
 * プッシュ設定提案をするためのViewModel
 */
class TutorialPushSettingViewModel(
    private val ratEventRepository: RatEventRepository,
    private val firebaseEventRepository: FirebaseEventRepository
) : ViewModel() {

    /**
     * This is the backing stream for pushOnEvent, and the getter returns this same instance, so
     * the clearValue in launchPushOnSetting is what observers see.
     */
    private val _pushOnEvent = SingleEventLiveData<Unit?>()
    val pushOnEvent: SingleEventLiveData<Unit?>
        get() = _pushOnEvent
    private val _laterEvent = SingleEventLiveData<Unit?>()
    val laterEvent: SingleEventLiveData<Unit?>
        get() = _laterEvent

    /**
     * チュートリアルプッシュ設定イベント（Firebase）を送信する
     *
     * @param eventValue ActionEventValues
     */
    private fun logFirebaseAction(eventValue: ActionEventValues) {
        // Firebase receives the TAP_TUTORIAL event with OPERATION_TYPE set to the constant's
        // string value.
        firebaseEventRepository.actionEventLog(
            ActionEvents.TAP_TUTORIAL, CustomParams.OPERATION_TYPE, eventValue.value
        )
    }

    /**
     * チュートリアルプッシュ設定イベント（Rat）を送信する
     *
     * @param eventValue ActionEventValues
     */
    private fun logRatAction(eventValue: ActionEventValues) {
        // Rat receives the same event, parameter and value as Firebase, plus the CLICK event type,
        // so both backends record the same operation.
        ratEventRepository.actionEvent(
            ActionEvents.TAP_TUTORIAL, CustomParams.OPERATION_TYPE, eventValue.value,
            RatEventTypeValues.CLICK
        )
    }

    /**
     * Runs on the main dispatcher. Clears any pending event first, then logs the same
     * value to Firebase and then to Rat.
     */
    fun launchPushOnSetting() = viewModelScope.launch(Dispatchers.Main) {
        _pushOnEvent.clearValue()
        val values2 = ActionEventValues.TUTORIAL_NOTIFICATION_SETTING_ON
        // Neither logging call catches exceptions. If the Firebase call throws, the coroutine ends
        // before the Rat call runs.
        logFirebaseAction(values2)
        val values = ActionEventValues.TUTORIAL_NOTIFICATION_SETTING_ON
        logRatAction(values)
    }

    /**
     * This does the same as launchPushOnSetting for the "later" choice. It clears laterEvent and
     * then logs TUTORIAL_LATER_CONFIRM to Firebase and then to Rat. It returns the launched Job.
     */
    fun launchLaterConfirm() = viewModelScope.launch(Dispatchers.Main) {
        _laterEvent.clearValue()
        val values2 = ActionEventValues.TUTORIAL_LATER_CONFIRM
        logFirebaseAction(values2)
        val values = ActionEventValues.TUTORIAL_LATER_CONFIRM
        logRatAction(values)
    }
}
