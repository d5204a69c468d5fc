package jp.co.valvilio.carlifeapp.galdera

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Moshi
import jp.co.valvilio.carlifeapp.common.App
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
import jp.co.valvilio.carlifeapp.common.analytics.OtherEvents
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.source.RewardNativeAccessTokenRepository
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.listener.ApiErrorListener

/**
 * Shared state for the car-life screens: analytics go to RAT through ratEventRepository and to
 * Firebase through firebaseEventRepository, and the dialogs, jobs and status flags live here so
 * they outlast configuration changes.
 */
class GaldeRaViewModel(
    rewardNativeAccessTokenRepository: RewardNativeAccessTokenRepository,
    val ratEventRepository: RatEventRepository,
) : ViewModel() {

    /**
     * Must be assigned before any log* or setUserProperty* call; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var firebaseEventRepository: FirebaseEventRepository
    lateinit var moshi: Moshi
    var errorDialog: AlertDialog? = null
    var sessionDialog: AlertDialog? = null
    var isIndicatorVisible: Boolean = false
    var sessionJob: Job? = null
    var refreshJob: Job? = null

    /** Told of driving API errors while the screen is resumed. */
    var apiErrorListener: ApiErrorListener? = null

    /** Receives the diagnosis plugin's status callbacks while the screen is resumed. */
    var diagnosisStatusListener: (Int, String) -> Unit = { _, _ -> }
    private var rewardRepository = rewardNativeAccessTokenRepository
    /**
     * Starts at NO_NEED; the isRefreshAccessToken* getters below only compare against this field,
     * so they change as soon as it is reassigned.
     */
    var refreshAccessTokenStatus: GalderaRefreshAccessTokenStatus = GalderaRefreshAccessTokenStatus.NO_NEED
    var loginIndicatorStatus = GalderaLoginIndicatorStatus.INDICATOR_OFF
    val isRefreshAccessTokenFetching: Boolean
        get() = refreshAccessTokenStatus == GalderaRefreshAccessTokenStatus.FETCHING
    /**
     * False both when App.instance is null and when the state is anything other than 1.
     */
    val isAppActive: Boolean
        get() = App.instance?.getAppState() == 1
    val isRefreshAccessTokenNeeded: Boolean
        get() = refreshAccessTokenStatus == GalderaRefreshAccessTokenStatus.NEED

    fun trackClickEvent(eventName: ActionEvents) {
        // Lowercased at runtime, so the RAT event type is sent as "click" and the key as
        // "target_ele"; the enum name is lowercased too, e.g. TAP_SIDEMENU becomes "tap_sidemenu".
        val eventType = "CLICK".lowercase()
        val targetKey = "TARGET_ELE".lowercase()
        val targetValue = eventName.name.lowercase()
        ratEventRepository.createEvent(eventType, mapOf(targetKey to targetValue))
    }

    // Same as trackActionOperationEvent, but sends a string value as the content type
    fun trackActionContentEvent(actionEvent: ActionEvents, eventValue: String) {

        ratEventRepository.actionEvent(
            actionEvent,
            CustomParams.CONTENT_TYPE,
            eventValue,
            RatEventTypeValues.CLICK,
        )
    }
    fun trackActionOperationEvent(actionEvent: ActionEvents, eventValue: ActionEventValues) {

        ratEventRepository.actionEvent(
            actionEvent,
            CustomParams.OPERATION_TYPE,
            eventValue.value,
            RatEventTypeValues.CLICK,
        )
    }

    /**
     * Sends a click with no custom parameter, unlike the two variants above.
     */
    fun trackActionEvent(actionEvent: ActionEvents) {
        ratEventRepository.actionEvent(actionEvent, RatEventTypeValues.CLICK)
    }

    fun trackConversionEvent(conversionEvents: ConversionEvents) {
        ratEventRepository.createEvent(conversionEvents)
    }

    /**
     * The map is handed on as is, so the caller still owns it and any later change to it is not
     * isolated here.
     */
    fun trackConversionWithParams(conversionEvents: ConversionEvents, customParams: MutableMap<String, Any>) {
        ratEventRepository.conversionEvent(conversionEvents, customParams)
    }

    fun trackConversionEventWithValue(eventName: ConversionEvents, eventParam: CustomParams, eventValue: ConversionEventValues) {
        ratEventRepository.conversionEvent(
            eventName,
            eventParam,
            eventValue,
        )
    }

    /**
     * values defaults to an empty map, so callers may omit it.
     */
    fun trackOtherEvent(eventName: OtherEvents, actionType: RatEventTypeValues, values: Map<String, Any> = emptyMap()) {
        ratEventRepository.otherEvents(eventName, actionType, values)
    }

    fun trackSideMenuAction(eventValue: ActionEventValues) {
        // Passes the enum itself as the value, unlike trackActionContentEvent, which takes a
        // string.
        return ratEventRepository.actionEvent(
            ActionEvents.TAP_SIDEMENU,
            CustomParams.CONTENT_TYPE,
            eventValue,
            RatEventTypeValues.CLICK,
        )
    }

    fun trackContentGroupView(
        contentGroupViewEventValues: ContentGroupViewEventValues,
        viewEventValues: ViewEventValues,
    ) {
        ratEventRepository.viewEvent(contentGroupViewEventValues, viewEventValues)
    }

    fun trackContentGroupViewCampaign(
        contentGroupViewEventValues: ContentGroupViewEventValues,
        viewEventValues: ViewEventValues,
        campaignName: String,
    ) {
        ratEventRepository.viewEvent(
            contentGroupViewEventValues,
            viewEventValues,
            campaignName,
        )
    }

    fun trackPageView(viewEventValues: ViewEventValues) {
        // The same value is passed for both the content group and the event, so a page view is
        // grouped under itself.
        ratEventRepository.viewEvent(viewEventValues, viewEventValues)
    }

    /**
     *  Call this method to prefetch the [rewardRepository] session data.
     */
    fun prefetchSessionData() {
        // Tied to viewModelScope, so the prefetch is cancelled if the ViewModel is cleared first;
        // any result is not read here.
        viewModelScope.launch {
            rewardRepository.sessionDataAsync()
        }
    }

    /**
     * Resets the refresh access token status to NO_NEED while a fetch is in progress.
     */
    fun resetRefreshAccessTokenIfFetching(){
        // Only FETCHING is cleared; NEED is left untouched so a pending refresh is not lost.
        if(isRefreshAccessTokenFetching){
            refreshAccessTokenStatus = GalderaRefreshAccessTokenStatus.NO_NEED
        }
    }

    /**
     * Method to log Firebase action events
     *
     * @param actionEvent The event we want to log
     */
    fun logActionEvent(actionEvent: ActionEvents) {
        logFirebaseActionEvent(actionEvent)
    }

    fun logFirebaseActionEvent(event: ActionEvents){
        // Firebase receives the lowercased enum name, e.g. TAP_SIDEMENU becomes "tap_sidemenu".
        val eventName = event.name.lowercase()
        firebaseEventRepository.logEvent(eventName)
    }
    // Same as logActionEventWithOperation, but logs a string value as the content type
    fun logActionEventWithValue(eventName: ActionEvents, eventValue: String){
        firebaseEventRepository.actionEventLog(
            eventName,
            CustomParams.CONTENT_TYPE,
            eventValue
        )
    }

    /**
     * Method to log Firebase action events
     *
     * @param eventName The event we want to log
     * @param eventValue The value logged as the operation type
     */
    fun logActionEventWithOperation(eventName: ActionEvents,eventValue: ActionEventValues){
        firebaseEventRepository.actionEventLog(
            eventName,
            CustomParams.OPERATION_TYPE,
            eventValue.value,
        )
    }



    fun logFirebaseAlert(event: FirebaseAlertEvents,param: FirebaseAlertParams,eventValue: String){
        firebaseEventRepository.infoLogEvent(
            event,
            param,
            eventValue,
        )
    }


    /**
     * Method to log Firebase conversion events
     *
     * @param eventName The event we want to log
     */
    fun logConversionEvent(eventName: ConversionEvents) {
        // Sends a bare event name with no parameters, the same form as logFirebaseActionEvent.
        firebaseEventRepository.logEvent(eventName.name.lowercase())
    }

    /**
     * Method to log Firebase conversion events with a parameter
     *
     * @param eventName The event we want to log
     * @param eventParam The event parameter to be added
     * @param eventValue The value associated with the parameter
     */
    fun logConversionWithParam (eventName: ConversionEvents, eventParam: CustomParams, eventValue: String){
        firebaseEventRepository.conversionEventLog(eventName, eventParam, eventValue)
    }

    /**
     * Method to log Firebase other events
     *
     * @param eventName The event we want to log
     */
    fun logOtherEvent(eventName: OtherEvents) {
        firebaseEventRepository.logEvent(eventName.name.lowercase())
    }

    /**
     * Method to set Firebase user properties
     *
     * @param userProperty The user property
     * @param value The value associated with the user property
     */
    fun setUserProperty(userProperty: FirebaseUserProperties, value: String?) {
        // value may be null; it is passed through unchanged.
        firebaseEventRepository.propertyEventLog(userProperty, value)
    }

    /**
     * Method to set Firebase user properties
     *
     * @param userProperty The user property
     * @param userPropertyValue The value associated with the user property
     */
    fun setUserPropertyValue(userProperty: FirebaseUserProperties, userPropertyValue: FirebaseUserPropertyValues) {
        firebaseEventRepository.propertyEventLog(userProperty, userPropertyValue.value)
    }

    /**
     * Method to log Firebase ContentGroupViews
     *
     * @param contentGroupViewEventValues The ContentGroupViewEventValues for the screen
     * @param viewEventValues Type of event
     */
    fun logContentGroupView(
        contentGroupViewEventValues: ContentGroupViewEventValues,
        viewEventValues: ViewEventValues,
    ) {
        firebaseEventRepository.viewEventLog(
            contentGroupViewEventValues,
            viewEventValues,
        )
    }

    /**
     * Method to log Firebase custom campaign ContentGroupViews
     *
     * @param contentGroupViewEventValues The ContentGroupViewEventValues for the screen
     * @param viewEventValues Type of event
     * @param campaignName Name of the campaign
     */
    fun logContentGroupViewCampaign(
        contentGroupViewEventValues: ContentGroupViewEventValues,
        viewEventValues: ViewEventValues,
        campaignName: String,
    ) {
        firebaseEventRepository.viewEventLog(
            contentGroupViewEventValues,
            viewEventValues,
            campaignName,
        )
    }

    /**
     * Method to log Firebase any page
     *
     * @param event As ViewEventValues
     */
    fun logViewEvent(event: ViewEventValues){
        firebaseEventRepository.viewEventLog(event)
    }

}
