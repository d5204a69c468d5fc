/*
 * Holds the state of one month's drive-log list: reward flags and texts, the reward button status,
 * and three streams forwarded from repositories. The init block binds the grant-rewards,
 * membership and driving-log LiveData to private mediators. The suspend load and request methods
 * therefore only start work, and their results arrive through the read-only LiveData properties. A
 * tap on the reward button is accepted only after setRewardButtonActive(true), and an accepted tap
 * disarms the button again. The remaining methods forward to the Firebase and RAT repositories,
 * and the RAT ones add a fixed event type.
 */
package jp.co.valvilio.carlifeapp.carDriveLogList.ui.main

import galdera.drivelog.list.DriveLogListAdapter
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import app.util3.SingleEventLiveData
import java.io.File
import java.util.Locale
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseAlertEvents
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseAlertParams
import jp.co.valvilio.carlifeapp.common.analytics.MessageEvents
import jp.co.valvilio.carlifeapp.common.analytics.OtherEvents
import jp.co.valvilio.carlifeapp.common.analytics.OtherEventsParams
import jp.co.valvilio.carlifeapp.common.analytics.OtherEventsValue
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogResponse
import jp.co.valvilio.carlifeapp.data.drivingGrantRewards.DrivingGrantRewardsRequestData
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogResponseResults
import jp.co.valvilio.carlifeapp.data.drivingLog.DrivingLogRewardButtonStatus
import jp.co.valvilio.carlifeapp.data.source.DrivingGrantRewardsRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingLogRepository
import jp.co.valvilio.carlifeapp.data.source.MyLannoZaMemberShipRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import logging.ErrorLogger
import org.joda.time.DateTime

class DriveLogListContentsViewModel(
    private var drivingGrantRewardsRepository: DrivingGrantRewardsRepository,
    private val myLannoZaMemberShipRepository: MyLannoZaMemberShipRepository,
    private val drivingLogRepository: DrivingLogRepository,
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository,
) : ViewModel() {

    var dialogState: DriveLogListAdapter? = null
    var cacheFile: File? = null
    var monthOffset: Int = 0
    /**
     * The map is keyed by Int and holds one Resource per key. It arrives whole from the
     * driving-log repository and is forwarded unchanged.
     */
    private val drivingLogMediator = MediatorLiveData<Map<Int, Resource<DrivingLogResponse>>>()
    val drivingLogResponse: LiveData<Map<Int, Resource<DrivingLogResponse>>>
        get() = drivingLogMediator
    var rewardButtonEnabled = MutableLiveData(false)
    var retryButtonVisible = MutableLiveData(false)

    var rewardVisibleFlag = MutableLiveData(false)
    var rewardProgressFlag = MutableLiveData(false)
    var emptyListFlag = MutableLiveData(false)
    var rewardTitle = MutableLiveData("")
    var rewardDescription = MutableLiveData("")

    var drivingLogResults = MutableLiveData<DrivingLogResponseResults?>()
    var rewardMessage = MutableLiveData("")
    var rewardCount = MutableLiveData(0)
    var rewardLoadingFlag = MutableLiveData(false)
    var rewardCompletedFlag = MutableLiveData(false)
    var rewardText = MutableLiveData("")

    private val grantRewardsMediator = MediatorLiveData<Resource<*>>()
    val drivingGrantRewardsResponse: LiveData<Resource<*>>
        get() = grantRewardsMediator
    /**
     * onRewardButtonClicked clears this value on each accepted tap.
     */
    val routeLoader = SingleEventLiveData<Unit>()
    private val memberShipMediator = MediatorLiveData<Resource<*>>()
    val myLannoZaMemberShip: LiveData<Resource<*>>
        get() = memberShipMediator
    /**
     * The status starts INACTIVE, so onRewardButtonClicked ignores taps until
     * setRewardButtonActive(true) is called.
     */
    private var rewardButtonStatus = DrivingLogRewardButtonStatus.INACTIVE

    /**
     * Each source is added once per instance. Every observer forwards the repository value
     * unchanged and logs any Throwable from setValue instead of letting it escape the observer.
     */
    init {
        val grantRewardsSource =
            drivingGrantRewardsRepository.getDrivingGrantRewardsResponse()
        grantRewardsMediator.addSource(
            grantRewardsSource,
            Observer { rewardsResource: Resource<*> ->
                try {
                    grantRewardsMediator.setValue(rewardsResource)
                } catch (e: Throwable) {
                    ErrorLogger.logError(e)
                }
            },
        )

        val memberShipLiveData = myLannoZaMemberShipRepository.getMyLannoZaMemberShip()
        memberShipMediator.addSource(
            memberShipLiveData,
            Observer { memberShipListResponse: Resource<*> ->
                try {
                    memberShipMediator.setValue(memberShipListResponse)
                } catch (e: Throwable) {
                    ErrorLogger.logError(e)
                }
            },
        )

        val drivingLogLiveData = drivingLogRepository.getDrivingLogResponse()
        drivingLogMediator.addSource(drivingLogLiveData, Observer { drivingLogList ->
            try {
                drivingLogMediator.setValue(drivingLogList)
            } catch (e: Throwable) {
                ErrorLogger.logError(e)
            }
        })
    }

    private fun logEmptyRewardListClick() {
        firebaseEventRepository.infoLogEvent(
            FirebaseAlertEvents.WARNING_LOG,
            FirebaseAlertParams.DETECTOR_INFO,
            "POST_GRANT_REWARD_EMPTY_LIST_CLICK_BUTTON".lowercase(Locale.ROOT),
        )
    }

    fun onRewardButtonClicked() {
        // An accepted tap sets the status to INACTIVE first, so repeated taps do nothing until the
        // button is armed again.
        if (rewardButtonStatus == DrivingLogRewardButtonStatus.ACTIVE) {
            setRewardButtonActive(false)
            routeLoader.clearValue()
            // Null results, a null list and an empty list all count as empty, and only then is the
            // warning logged. The tap itself does not start a grant request.
            if (drivingLogResults.getValue()?.acquirableRouteIdList.isNullOrEmpty()) {
                logEmptyRewardListClick()
            }
        }
    }

    suspend fun loadMemberShipData() {
        myLannoZaMemberShipRepository.dataAsync()
    }

    fun logRatActionEvent(
        actionEvent: ActionEvents,
        eventParam: CustomParams,
        eventValue: ActionEventValues,
    ) {
        // Every RAT action event sent through this method uses the CLICK type, whatever the caller
        // passes.
        ratEventRepository.actionEvent(
            actionEvent,
            eventParam,
            eventValue,
            RatEventTypeValues.CLICK,
        )
    }

    fun logRatMessageEvent(eventName: MessageEvents, parameters: Map<String, String>) {
        ratEventRepository.messageEvent(
            eventName,
            parameters,
        )
    }

    fun logRatOtherEvent(
        eventName: OtherEvents,
        customParam: OtherEventsParams,
        eventValue: OtherEventsValue,
    ) {
        // RAT other events sent through this method always use the PV type.
        ratEventRepository.otherEvents(
            eventName,
            customParam,
            eventValue,
            RatEventTypeValues.PV,
        )
    }

    fun logRatViewEvent(
        contentGroupViewEventValues: ContentGroupViewEventValues,
        viewEventValues: ViewEventValues,
    ) {
        ratEventRepository.viewEvent(
            contentGroupViewEventValues,
            viewEventValues,
        )
    }

    internal fun setRewardButtonActive(isActive: Boolean) {
        // This is the only place the status changes. onRewardButtonClicked calls it with false,
        // and arming with true must come from the caller.
        rewardButtonStatus = if (isActive) {
            DrivingLogRewardButtonStatus.ACTIVE
        } else {
            DrivingLogRewardButtonStatus.INACTIVE
        }
    }

    suspend fun requestDrivingGrantRewards() {
        drivingGrantRewardsRepository.drivingGrantRewardsDataAsync(
            DrivingGrantRewardsRequestData(
                drivingLogResults.getValue()?.acquirableRouteIdList?.filterNotNull()?.toMutableList(),
            ),
        )
    }

    // The requested month counts back from now by the offset's distance from 12.
    suspend fun loadDrivingLog() {
        // Only the date formatting runs inside runCatching. An exception thrown from cacheFile!!
        // or drivingLogDataAsync inside onSuccess is not caught here and reaches the caller.
        runCatching {
            // A monthOffset of 12 gives the current month. Offsets of 10 and 14 both give two
            // months back, because abs removes the sign. The result is a four-digit year followed
            // by a two-digit month.
            DateTime.now().minusMonths(Math.abs(12 - monthOffset)).toString("yyyyMM")
        }.onSuccess { currentYearMonth ->
            currentYearMonth?.let {
                // cacheFile must be assigned before this call, or the !! below throws
                // NullPointerException.
                drivingLogRepository.drivingLogDataAsync(
                    monthOffset,
                    it,
                    cacheFile!!,
                )
            }
        }.onFailure { e ->
            ErrorLogger.logError(e)
        }
    }

    fun logFirebaseActionEvent(
        eventName: ActionEvents,
        eventParam: CustomParams,
        eventValue: ActionEventValues,
    ) {
        firebaseEventRepository.actionEventLog(eventName, eventParam, eventValue)
    }

    fun logFirebaseMessageEvent(eventName: MessageEvents, parameters: Map<String, String>) {
        firebaseEventRepository.messageEventLog(eventName, parameters)
    }

    fun logFirebaseOtherEvent(
        eventName: OtherEvents,
        customParam: OtherEventsParams,
        eventValue: OtherEventsValue,
    ) {
        firebaseEventRepository.otherEventLog(eventName, customParam, eventValue)
    }

    fun logFirebaseViewEvent(
        contentGroupViewEventValues: ContentGroupViewEventValues,
        event: ViewEventValues,
    ) {
        firebaseEventRepository.viewEventLog(contentGroupViewEventValues, event)
    }
}
