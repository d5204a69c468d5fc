/*
 * Routes screen analytics into two repositories. Methods named log... without Firebase build
 * events for ratEventRepository, and the logFirebase... and setUserProperty... methods send to
 * firebaseEventRepository. Many methods fix one part of the event, such as the CLICK or PV action
 * type or the OPERATION_TYPE parameter, and forward the rest unchanged. A caller that wants an
 * event in both systems calls one method of each kind, as the campaign fragment does. Where this
 * class turns an enum into a name itself, it lowercases the constant's name. fetchSessionData is
 * the only method that starts a coroutine, and loggedInStatus is plain mutable state for callers.
 */
package jp.co.valvilio.carlifeapp.galdera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseAlertEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseAlertParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.MessageEvents
import jp.co.valvilio.carlifeapp.common.analytics.OtherEvents
import jp.co.valvilio.carlifeapp.common.analytics.OtherEventsParams
import jp.co.valvilio.carlifeapp.common.analytics.OtherEventsValue
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.source.RewardNativeAccessTokenRepository
import kotlinx.coroutines.launch

class RakutenCarNavigationFragmentViewModel constructor(
    val ratEventRepository: RatEventRepository,
    private var firebaseEventRepository: FirebaseEventRepository,
    private var rewardNativeAccessTokenRepository: RewardNativeAccessTokenRepository
) : ViewModel() {

    /**
     * Starts as NOTHING and is set by callers; only CONFIRMATION makes isConfirmationLoggedIn
     * return true.
     */
    var loggedInStatus: RakutenCarLoggedInStatus = RakutenCarLoggedInStatus.NOTHING

    fun logClickTarget(eventName: ActionEvents) {
        // Builds a generic click event instead of calling actionEvent: type "click" and one entry
        // "target_ele" mapped to the lowercased enum name. For example, TAP_CAMPAIGN_LIST_ITEM
        // becomes "tap_campaign_list_item".
        ratEventRepository.createEvent(
            "CLICK".lowercase(),
            mapOf("TARGET_ELE".lowercase() to
                    eventName.name.lowercase())
        )
    }

    fun logActionWithOperation(actionEvent: ActionEvents, eventValue: ActionEventValues) {
        // Always tags the value under OPERATION_TYPE as a CLICK, unwrapping the enum to its value
        // field.
        ratEventRepository.actionEvent(
            eventName = actionEvent,
            customParam = CustomParams.OPERATION_TYPE,
            eventValue = eventValue.value,
            actionType = RatEventTypeValues.CLICK
        )
    }

    fun logActionWithParam(
        actionEvent: ActionEvents,
        eventParam: CustomParams,
        eventValue: String?
    ) {
        // The caller chooses the parameter, and a null value is forwarded as null.
        ratEventRepository.actionEvent(
            eventName = actionEvent,
            customParam = eventParam,
            eventValue = eventValue,
            actionType = RatEventTypeValues.CLICK
        )
    }

    fun logActionWithParamValue(
        actionEvent: ActionEvents,
        eventParam: CustomParams,
        eventValue: ActionEventValues
    ) {
        // Unlike logActionWithOperation, this passes the ActionEventValues object itself rather
        // than its value field.
        ratEventRepository.actionEvent(
            eventName = actionEvent,
            customParam = eventParam,
            eventValue = eventValue,
            actionType = RatEventTypeValues.CLICK
        )
    }

    fun logActionClick(actionEvent: ActionEvents) {
        // A click event with no custom parameter.
        ratEventRepository.actionEvent(
            eventName = actionEvent,
            actionType = RatEventTypeValues.CLICK
        )
    }

    fun logConversionDriveEnd(customParams: Map<String, Any?>) {
        // The event name is fixed to SUCCESS_DRIVE_END; only the parameter map varies.
        ratEventRepository.conversionEvent(
            eventName = ConversionEvents.SUCCESS_DRIVE_END,
            customParams = customParams
        )
    }

    fun logConversionEvent(conversionEvents: ConversionEvents) {
        // Passes only the enum, with no parameters.
        ratEventRepository.createEvent(conversionEvents)
    }

    fun logConversionWithParams(
        conversionEvents: ConversionEvents,
        customParams: Map<String, Any?>
    ) {
        ratEventRepository.conversionEvent(
            eventName = conversionEvents,
            customParams = customParams
        )
    }

    fun logConversionWithValue(eventName: ConversionEvents, eventValue: ConversionEventValues) {
        // Works like logConversionWithParamValue, but the parameter is fixed to OPERATION_TYPE.
        ratEventRepository.conversionEvent(
            eventName = eventName,
            customParam = CustomParams.OPERATION_TYPE,
            eventValue = eventValue
        )
    }

    fun logConversionWithParamValue(
        eventName: ConversionEvents,
        eventParam: CustomParams,
        eventValue: ConversionEventValues
    ) {
        ratEventRepository.conversionEvent(
            eventName = eventName,
            customParam = eventParam,
            eventValue = eventValue
        )
    }

    fun logMessageEvent(eventName: MessageEvents, parameters: Map<String, Any?>) {
        // The parameter map is forwarded unchanged.
        ratEventRepository.messageEvent(
            eventName = eventName,
            parameters = parameters
        )
    }

    fun logOtherPageView(
        eventName: OtherEvents,
        customParam: OtherEventsParams,
        eventValue: OtherEventsValue
    ) {
        // Fixes the action type to PV for page views; logOtherEvent below lets the caller pick the
        // type and defaults to an empty map.
        ratEventRepository.otherEvents(
            eventName = eventName,
            customParam = customParam,
            eventValue = eventValue,
            actionType = RatEventTypeValues.PV
        )
    }

    fun logOtherEvent(
        eventName: OtherEvents,
        actionType: RatEventTypeValues,
        values: Map<String, Any?> = mapOf()
    ) {
        ratEventRepository.otherEvents(
            eventName = eventName,
            actionType = actionType,
            values = values
        )
    }

    fun logViewEvent(
        contentGroupViewEventValues: ContentGroupViewEventValues,
        viewEventValues: ViewEventValues
    ) {
        ratEventRepository.viewEvent(
            contentGroupViewEventValues = contentGroupViewEventValues,
            viewEventValues = viewEventValues
        )
    }

    fun logPageView(pgtValue: ViewEventValues) {
        // Passes the single value as both positional arguments, whereas logViewEvent sends a
        // separate content group.
        ratEventRepository.viewEvent(pgtValue, pgtValue)
    }

    fun fetchSessionData() {
        // Runs in viewModelScope, so the work is cancelled when the ViewModel is cleared; the
        // method returns at once and keeps no result.
        viewModelScope.launch {
            rewardNativeAccessTokenRepository.sessionDataAsync()
        }
    }

    /**
     * Send FireBase log
     */
    fun logFirebaseAction(actionEvent: ActionEvents) {
        // Sends only the lowercased enum name with no parameters, which is exactly what
        // logFirebaseActionName does too.
        firebaseEventRepository.logEvent(actionEvent.name.lowercase())
    }


    fun logFirebaseActionName(event: ActionEvents) {
        firebaseEventRepository.logEvent(event.name.lowercase())
    }

    /**
     * ActionEvents with Param ActionEventValues
     */
    fun logFirebaseActionValue(
        eventName: ActionEvents,
        eventValue: ActionEventValues
    ) {
        // The parameter is fixed to OPERATION_TYPE and the value is unwrapped with .value,
        // matching logActionWithOperation on the other repository.
        firebaseEventRepository.actionEventLog(
            eventName = eventName,
            eventParam = CustomParams.OPERATION_TYPE,
            eventValue = eventValue.value
        )
    }

    /**
     * ActionEvents with Param CustomParams
     */
    fun logFirebaseActionParam(
        eventName: ActionEvents,
        eventParam: CustomParams,
        eventValue: String?
    ) {
        // Takes the same arguments as logActionWithParam, so the fragment can log one tap to both
        // systems with the same event, parameter and URL.
        firebaseEventRepository.actionEventLog(
            eventName = eventName,
            eventParam = eventParam,
            eventValue = eventValue
        )
    }

    fun logFirebaseActionParamValue(
        eventName: ActionEvents,
        eventParam: CustomParams,
        eventValue: ActionEventValues
    ) {
        // Passes the enum itself, not its value field.
        firebaseEventRepository.actionEventLog(
            eventName = eventName,
            eventParam = eventParam,
            eventValue = eventValue
        )
    }

    fun logFirebaseAlert(
        event: FirebaseAlertEvents,
        param: FirebaseAlertParams,
        eventValue: String
    ) {
        // Alerts go through infoLogEvent with an alert type and parameter chosen by the caller.
        firebaseEventRepository.infoLogEvent(event, param, eventValue)
    }

    fun logFirebaseConversion(eventName: ConversionEvents) {
        // Sends only the lowercased enum name; for example, SUCCESS_DRIVE_END becomes
        // "success_drive_end".
        firebaseEventRepository.logEvent(eventName.name.lowercase())
    }

    fun logFirebaseConversionList(
        eventName: ConversionEvents,
        parameters: List<Pair<CustomParams, String>>
    ) {
        // Takes a list of parameter pairs rather than a map.
        firebaseEventRepository.conversionEventLog(
            eventName = eventName,
            parameters = parameters
        )
    }

    /**
     * ConversionEvents with Param ConversionEventValues
     */
    fun logFirebaseConversionValue(
        eventName: ConversionEvents,
        eventValue: ConversionEventValues
    ) {
        firebaseEventRepository.conversionEventLog(
            eventName = eventName,
            eventParam = CustomParams.OPERATION_TYPE,
            eventValue = eventValue
        )
    }

    fun logFirebaseConversionParam(
        eventName: ConversionEvents,
        eventParam: CustomParams,
        eventValue: String
    ) {
        firebaseEventRepository.conversionEventLog(
            eventName = eventName,
            eventParam = eventParam,
            eventValue = eventValue
        )
    }

    fun logFirebaseEmptyRewardList() {
        // Sends a fixed warning: type WARNING_LOG, parameter DETECTOR_INFO, and the value
        // "post_grant_reward_empty_list_click_button" after lowercasing.
        firebaseEventRepository.infoLogEvent(
            FirebaseAlertEvents.WARNING_LOG,
            FirebaseAlertParams.DETECTOR_INFO,
            "POST_GRANT_REWARD_EMPTY_LIST_CLICK_BUTTON".lowercase()
        )
    }

    fun logFirebaseMessageList(
        eventName: MessageEvents,
        parameters: List<Pair<CustomParams, String>>
    ) {
        // This is the list-of-pairs form keyed by CustomParams; logFirebaseMessage passes a plain
        // String map instead.
        firebaseEventRepository.messageEventLog(
            eventName = eventName,
            parameters = parameters
        )
    }

    fun logFirebaseMessage(
        eventName: MessageEvents,
        parameters: Map<String, String>
    ) {
        firebaseEventRepository.messageEventLog(
            eventName = eventName,
            parameters = parameters
        )
    }

    fun logFirebaseOther(eventName: OtherEvents) {
        firebaseEventRepository.logEvent(eventName.name.lowercase())
    }

    fun logFirebaseOtherParam(
        eventName: OtherEvents,
        customParam: OtherEventsParams,
        eventValue: String
    ) {
        // Sends a free-form string value, whereas logFirebaseOtherValue passes an OtherEventsValue
        // enum.
        firebaseEventRepository.otherEventLog(
            eventName = eventName,
            customParam = customParam,
            eventValue = eventValue
        )
    }

    fun logFirebaseOtherValue(
        eventName: OtherEvents,
        customParam: OtherEventsParams,
        eventValue: OtherEventsValue
    ) {
        firebaseEventRepository.otherEventLog(
            eventName = eventName,
            customParam = customParam,
            eventValue = eventValue
        )
    }

    fun setUserProperty(userProperty: FirebaseUserProperties, value: String?) {
        // A null value is forwarded unchanged to propertyEventLog.
        firebaseEventRepository.propertyEventLog(userProperty, value)
    }

    fun setUserPropertyValue(
        userProperty: FirebaseUserProperties,
        userPropertyValue: FirebaseUserPropertyValues
    ) {
        // Unwraps the enum to its value field, as the campaign fragment does by hand before
        // calling setUserProperty.
        firebaseEventRepository.propertyEventLog(
            userProperty,
            userPropertyValue.value
        )
    }

    /**
     *   View Event
     * */
    fun logFirebaseViewEvent(
        contentGroupViewEventValues: ContentGroupViewEventValues,
        event: ViewEventValues
    ) {
        // Sends the content group together with the view, whereas logFirebasePageView sends the
        // view alone.
        firebaseEventRepository.viewEventLog(contentGroupViewEventValues, event)
    }

    fun logFirebasePageView(event: ViewEventValues) {
        firebaseEventRepository.viewEventLog(event)
    }

}
