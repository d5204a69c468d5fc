/*
 * Forwards a showcase tap to two analytics repositories, tagging each with the TAP_SHOWCASE event
 * and the OPERATION_TYPE parameter. The dialog calls both methods for every tap. Firebase receives
 * the action's value string, while RAT receives the enum itself.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import androidx.lifecycle.ViewModel
import javax.inject.Inject
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository

class HomeShowcaseDialogViewModel @Inject constructor(
    private var firebaseEventRepository: FirebaseEventRepository,
    private var ratEventRepository: RatEventRepository,
) : ViewModel() {
    fun logFirebaseAction(actionEventValues: ActionEventValues) {
        firebaseEventRepository.actionEventLog(ActionEvents.TAP_SHOWCASE, CustomParams.OPERATION_TYPE, actionEventValues.value)
    }

    fun logRatAction(actionEventValues: ActionEventValues) {
        ratEventRepository.actionEvent(ActionEvents.TAP_SHOWCASE, CustomParams.OPERATION_TYPE, actionEventValues)
    }
}
