/*
 * Forwards the dialog's analytics calls to two repositories, Firebase and RAT, and keeps no state
 * of its own. Action events always pass CustomParams.CONTENT_TYPE as the parameter key and the
 * caller's string as its value. Because the constructor needs both repositories, the dialog gets
 * this view model from the activity's factory.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

import androidx.lifecycle.ViewModel
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository

class FirstTrialDrivingCloseConfirmationDialogViewModel(
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository
) : ViewModel() {
    fun logActionEvent(eventName: ActionEvents, eventValue: String) {
        firebaseEventRepository.actionEventLog(
            eventName,
            CustomParams.CONTENT_TYPE,
            eventValue
        )
    }

    fun logViewEvent(
        contentGroupViewEventValues: ContentGroupViewEventValues,
        viewEventValues: ViewEventValues
    ) {
        firebaseEventRepository.viewEventLog(
            contentGroupViewEventValues,
            viewEventValues
        )
    }

    /**
     * Takes the same arguments as logActionEvent and adds the fixed CLICK type, so every action
     * sent through here is recorded as a click.
     */
    fun logRatActionEvent(actionEvent: ActionEvents, eventValue: String) {
        ratEventRepository.actionEvent(
            actionEvent,
            CustomParams.CONTENT_TYPE,
            eventValue,
            RatEventTypeValues.CLICK
        )
    }

    fun logRatViewEvent(
        contentGroupViewEventValues: ContentGroupViewEventValues,
        viewEventValues: ViewEventValues
    ) {
        ratEventRepository.viewEvent(contentGroupViewEventValues, viewEventValues)
    }
}
