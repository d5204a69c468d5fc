/*
 * Mirrors the driving status held by a repository into observable LiveData and passes analytics
 * calls on to two event repositories. Driving status comes from
 * drivingStatusRepository.drivingStatus into status through a MediatorLiveData. refreshData and
 * updateDrivingStatus only call the repository, so status changes through that source and not from
 * direct writes. Firebase and RAT logging methods turn enum names into lowercase strings or pass
 * the enums straight through. syncRewardSession runs the session fetch in viewModelScope, so the
 * coroutine is tied to this view model's lifetime.
 */
package jp.co.valvilio.carlifeapp.galdera

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.Job
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingLimitTimerRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingStatusRepository
import jp.co.valvilio.carlifeapp.data.source.RewardNativeAccessTokenRepository
import app.listener.ApiErrorListener
import kotlin.coroutines.Continuation

/**
 * Only drivingLimitTimerRepository is a public val, so callers can reach it directly; the other
 * repositories stay private to this class.
 */
class RakutenCarNavigationViewModel(
        private var drivingStatusRepository: DrivingStatusRepository,
        val drivingLimitTimerRepository: DrivingLimitTimerRepository,
        private val firebaseEventRepository: FirebaseEventRepository,
        private val ratEventRepository: RatEventRepository,
        private var rewardNativeAccessTokenRepository: RewardNativeAccessTokenRepository,
) : ViewModel() {
    /**
     * Any caller can assign this dialog.
     */
    var dialog: AlertDialog? = null
    /**
     * Getter of alternateDialog
     */
    var alternateDialog: AlertDialog? = null
        /**
         * Outside code can read alternateDialog but only this class can assign it.
         */
        private set
    var job: Job? = null
    /**
     * Starts as NOTHING and any caller can reassign it.
     */
    var loggedInStatus = RakutenCarLoggedInStatus.NOTHING
    private var listener: ApiErrorListener? = null

    /**
     * Kept private and exposed below as read-only LiveData, so only this class can push values
     * into it.
     */
    private val mutableStatus: MediatorLiveData<DrivingStatus> = MediatorLiveData()
    val status: LiveData<DrivingStatus> = mutableStatus

    /**
     * Each value the repository emits is re-posted to status; runCatching drops any failure from
     * setValue, so one bad emission never breaks the source.
     */
    init {
        // Forwards every driving status from the repository into this view model's status
        mutableStatus.addSource(drivingStatusRepository.drivingStatus) { status ->
            runCatching { mutableStatus.setValue(status) }
        }
    }

    /**
     * Holds one listener at a time; a second call replaces the first.
     */
    fun setListener(listener: ApiErrorListener) {
        this.listener = listener
    }


    /**
     * Returns nothing; any reloaded status reaches observers only through the source added in
     * init.
     */
    fun refreshData() {
        drivingStatusRepository.dataAsync()
    }

    /**
     * Logs the enum constant's name in lowercase, so a constant named FOO_BAR is logged as
     * "foo_bar".
     */
    fun logActionEvent(event: ActionEvents) {
        firebaseEventRepository.logEvent(event.name.lowercase())
    }

    /**
     * Does the same as logActionEvent.
     */
    fun logAnalyticsAction(actionEvent: ActionEvents) {
        firebaseEventRepository.logEvent(actionEvent.name.lowercase())
    }

    fun logConversionEvent(
            eventName: ConversionEvents,
            eventParam: CustomParams,
            eventValue: ConversionEventValues,
    ) {
        // Unwraps eventValue to its value here, whereas trackConversionEvent passes the enum
        // itself to the RAT repository.
        firebaseEventRepository.conversionEventLog(eventName, eventParam, eventValue.value)
    }

    fun logUserProperty(
            userProperty: FirebaseUserProperties,
            propertyValues: FirebaseUserPropertyValues?,
    ) {
        // A null propertyValues is passed on as a null value and does not throw.
        firebaseEventRepository.propertyEventLog(userProperty, propertyValues?.value)
    }

    fun logViewEvent(
            contentGroupViewEventValues: ContentGroupViewEventValues,
            viewEventValues: ViewEventValues,
    ) {
        firebaseEventRepository.viewEventLog(
                contentGroupViewEventValues, viewEventValues
        )
    }

    fun trackClickEvent(eventName: ActionEvents) {
        // Sends event type "click" with a single-entry map from "target_ele" to the lowercased
        // enum name; lowercase() on the literals produces those exact keys.
        ratEventRepository.createEvent(
                "CLICK".lowercase(),
                mapOf("TARGET_ELE".lowercase() to eventName.name.lowercase())
        )
    }

    fun trackActionClick(actionEvent: ActionEvents) {
        // Unlike trackClickEvent, passes the enum and the CLICK type unchanged and lets the
        // repository build the event.
        ratEventRepository.actionEvent(actionEvent, RatEventTypeValues.CLICK)
    }

    fun trackConversionEvent(
            eventName: ConversionEvents,
            eventParam: CustomParams,
            eventValue: ConversionEventValues,
    ) {
        ratEventRepository.conversionEvent(eventName, eventParam, eventValue)
    }

    fun trackViewEvent(
            contentGroupViewEventValues: ContentGroupViewEventValues,
            viewEventValues: ViewEventValues
    ) {
        ratEventRepository.viewEvent(contentGroupViewEventValues, viewEventValues)
    }

    fun syncRewardSession() {
        // Typed as a suspend extension on CoroutineScope so that it matches the block parameter of
        // launch.
        val sync: suspend CoroutineScope.() -> Unit = {
            rewardNativeAccessTokenRepository.sessionDataAsync()
        }
        // Launches the session sync in the view model's scope with the default context and start
        viewModelScope.launch(block = sync)
    }

    fun updateDrivingStatus(status: DrivingStatus) {
        // Does not set status directly; the value shows up there only if the repository emits it
        // through drivingStatus.
        drivingStatusRepository.setDrivingStatus(status)
    }
}
