/*
 * Backs the home screen, with the repositories behind the consecutive-driving status, the driving
 * state, issuing route ids, ending a drive, announcements, ad banners, membership and the user
 * summary. The init block mirrors each repository LiveData into a private MediatorLiveData that is
 * exposed read-only. Standard LiveData rules mean a mediator only listens to its source while it
 * has an active observer. Some callbacks also drive loading flags and the driving-button
 * resources. Screens start loads through the suspend load* functions and read the results from
 * those mediators. drivingDiagnosisSDKHelper and drivingLimitTimerRepository must be assigned, and
 * the @Inject fields set, before the methods that use them run.
 */
package jp.co.valvilio.carlifeapp.home.ui.main

import app.deeplink.latestAnnouncement
import app.deeplink.setIfChanged
import app.home.ConsecutiveStatusAdapter
import app.home.HomeAdBannerAdapter
import app.home.HomeBottomAdapter
import app.util3.SingleEventLiveData
import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.squareup.moshi.Moshi
import javax.inject.Inject
import jp.co.valvilio.carlifeapp.R
import jp.co.valvilio.carlifeapp.galdera.OSDrivingPermissionStatus
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisManager
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.MessageEvents
import jp.co.valvilio.carlifeapp.common.analytics.OtherEvents
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.DrivingAppApiStatus
import jp.co.valvilio.carlifeapp.data.DrivingEndType
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.LuckyLotteryStatus
import jp.co.valvilio.carlifeapp.data.MemberShipError
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.consecutiveStatus.ConsecutiveStatusError
import jp.co.valvilio.carlifeapp.data.consecutiveStatus.ConsecutiveStatus
import jp.co.valvilio.carlifeapp.data.consecutiveStatus.ConsecutiveStatusResponse
import jp.co.valvilio.carlifeapp.data.drivingEnd.DrivingEndResponse
import jp.co.valvilio.carlifeapp.data.drivingStatus.DrivingStatusResponse
import jp.co.valvilio.carlifeapp.data.homeAdBanner.HomeAdBannerData
import jp.co.valvilio.carlifeapp.data.issueRouteID.IssueRouteIDResponse
import jp.co.valvilio.carlifeapp.data.myLannoZa.MyLannoZaMemberShip
import jp.co.valvilio.carlifeapp.data.userSummary.UserSummaryResponse
import jp.co.valvilio.carlifeapp.data.currentDrivingData.CurrentDrivingData
import jp.co.valvilio.carlifeapp.data.drivingEnd.DrivingEndRequestData
import jp.co.valvilio.carlifeapp.data.drivingStatus.LocalDrivingStatusDataList
import jp.co.valvilio.carlifeapp.data.homeAnnouncement.HomeAnnouncementData
import jp.co.valvilio.carlifeapp.data.myLannoZa.MemberWariStatus
import jp.co.valvilio.carlifeapp.data.source.ConsecutiveStatusRepository
import jp.co.valvilio.carlifeapp.data.source.CurrentDrivingStatusRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingDiagnosisErrorRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingEndDataRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingLimitTimerRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingStatusDataRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingStatusRepository
import jp.co.valvilio.carlifeapp.data.source.HomeAdBannerRepository
import jp.co.valvilio.carlifeapp.data.source.IssueRouteIdRepository
import jp.co.valvilio.carlifeapp.data.source.MyLannoZaMemberShipRepository
import jp.co.valvilio.carlifeapp.data.source.UserSummaryRepository
import jp.co.valvilio.carlifeapp.data.userSummary.UserSummaryError
import jp.co.valvilio.carlifeapp.data.userSummary.UserSummaryStatus
import jp.co.valvilio.carlifeapp.domain.firebase.HomeAnnouncementRepository
import jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingWeeklyPermissionDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import jp.co.valvilio.carlifeapp.common.CommonCallbackResult
import logging.ErrorLogger
import app.deeplink.DriveLogFileChecker.Companion.toZipFileName
import app.deeplink.DriveLogFileChecker.Companion.zipDirectory
import java.io.File

class HomeViewModel(
    private val consecutiveStatusRepository: ConsecutiveStatusRepository,
    private val drivingDiagnosisErrorRepository: DrivingDiagnosisErrorRepository,
    private val drivingStatusRepository: DrivingStatusRepository,
    private var issueRouteIdRepository: IssueRouteIdRepository,
    private val drivingStatusDataRepository: DrivingStatusDataRepository,
    private val drivingEndDataRepository: DrivingEndDataRepository,
    private val homeAnnouncementRepository: HomeAnnouncementRepository,
    private var homeAdBannerRepository: HomeAdBannerRepository,
    private val currentDrivingStatusRepository: CurrentDrivingStatusRepository,
    private val myLannoZaMemberShipRepository: MyLannoZaMemberShipRepository,
    private val userSummaryRepository: UserSummaryRepository
) : ViewModel() {


    /**
     * This field is not injected, so a caller must assign it first. If it is unset,
     * checkDiagnosisResult, requestDiagnosisResult, requestDiagnosisAction, startDrivingEnd,
     * requestIssueRouteId and requestDiagnosisStatus throw UninitializedPropertyAccessException.
     */
    lateinit var drivingDiagnosisSDKHelper: DrivingDiagnosisManager

    /**
     * This must also be assigned by a caller before startDrivingTimer, startTimer or stopTimer
     * run; otherwise those calls throw UninitializedPropertyAccessException.
     */
    lateinit var drivingLimitTimerRepository: DrivingLimitTimerRepository

    @Inject
    lateinit var moshi: Moshi

    /**
     * The Firebase log*Log methods read this field, and the plain log* methods read
     * ratEventRepository below. Each of them throws if it runs before its field is set.
     */
    @Inject
    lateinit var firebaseEventRepository: FirebaseEventRepository

    @Inject
    lateinit var ratEventRepository: RatEventRepository

    var localDrivingStatus: LocalDrivingStatusDataList? = null

    var pendingDrivingStatus: LocalDrivingStatusDataList? = null

    /**
     * matchesExpectedWeeks compares against this value. While it is null the comparison with any
     * Int is false.
     */
    private var expectedWeeks: Int? = null
    /**
     * The startDrivingEnd callback fills this in, and loadDrivingEndData dereferences it with !!.
     * Calling loadDrivingEndData before that callback has run throws a NullPointerException.
     */
    var drivingEndRequest: DrivingEndRequestData? = null
    /**
     * This flag lets activateDrivingButtonIfUnchecked go ahead only while it is false.
     */
    private var drivingChecked = false
    private var drivingFromPushReminderNotification = false
    var permissionDenied = false
    var locationChecked = false
    var routeSelected = false
    var statusJob: HomeBottomAdapter? = null
    var timerJob: HomeBottomAdapter? = null
    var sdkCallback: HomeAdBannerAdapter? = null
    var weeklyPermissionDialog: DrivingWeeklyPermissionDialog? = null
    private var memberShipError: MemberShipError? = null
    private var userSummaryError: UserSummaryError? = null

    /**
     * Marks loading as complete on the main thread. It is used when the consecutive-status call
     * succeeds at HTTP level but carries a non-success API status, and when it fails with a
     * ConsecutiveStatusError.
     */
    private fun resetConsecutiveStatus() {
        viewModelScope.launch(Dispatchers.Main) {
            loadingComplete.value = true
        }
    }

    /**
     * The init block calls this on an ERROR response when the adapter has no items, so the screen
     * is not left empty.
     */
    fun defaultConsecutiveStatus() {
        consecutiveStatusRepository.defaultConsecutiveStatusDataAsync()
    }

    private val consecutiveStatusLiveData: MediatorLiveData<Resource<ConsecutiveStatusResponse>> =
        MediatorLiveData()

    /**
     * The setter is private, so only this class can replace the stream. Outside code just observes
     * the mediator.
     */
    var consecutiveStatus: LiveData<Resource<ConsecutiveStatusResponse>> =
        consecutiveStatusLiveData
        private set

    private val drivingStatusLiveData = MediatorLiveData<DrivingStatus>()
    val drivingStatus: LiveData<DrivingStatus> = drivingStatusLiveData


    private val postErrorLiveData = MediatorLiveData<Resource<String>>()
    val postErrorLog: LiveData<Resource<String>> = postErrorLiveData


    /**
     * The source callback for this mediator writes to announcementData and never to this mediator
     * itself. Even so, homeAnnouncement needs an active observer, or announcementData is never
     * filled.
     */
    private var homeAnnouncementLiveData: MediatorLiveData<Any> =
        MediatorLiveData()
    val homeAnnouncement: LiveData<Any>
        get() = homeAnnouncementLiveData


    private val issueRouteIdLiveData: MediatorLiveData<Resource<IssueRouteIDResponse>> =
        MediatorLiveData()
    val issueRouteIdResult: LiveData<Resource<IssueRouteIDResponse>>
        get() = issueRouteIdLiveData


    private val drivingStatusDataLiveData: MediatorLiveData<Resource<DrivingStatusResponse>> =
        MediatorLiveData()
    val drivingStatusDataResult: LiveData<Resource<DrivingStatusResponse>>
        get() = drivingStatusDataLiveData

    private val currentDrivingLiveData: MediatorLiveData<CurrentDrivingData> =
        MediatorLiveData()
    val currentDriving: LiveData<CurrentDrivingData> = currentDrivingLiveData


    private val drivingEndLiveData: MediatorLiveData<Resource<DrivingEndResponse>> =
        MediatorLiveData()
    val drivingEndResult: LiveData<Resource<DrivingEndResponse>>
        get() = drivingEndLiveData


    private val myLannoZaLiveData: MediatorLiveData<Resource<MyLannoZaMemberShip>> = MediatorLiveData()
    val myLannoZaMemberShip: LiveData<Resource<MyLannoZaMemberShip>>
        get() = myLannoZaLiveData


    private var homeAdBannerLiveData: MediatorLiveData<Resource<List<HomeAdBannerData>>> =
        MediatorLiveData()
    val homeAdBanner: LiveData<Resource<List<HomeAdBannerData>>>
        get() = homeAdBannerLiveData


    val announcementData = MutableLiveData<HomeAnnouncementData>()


    /**
     * This value is copied into LuckyLotteryStatus by updateLuckyLotteryStatus. It stays UNKNOWN
     * until some caller sets it.
     */
    val memberWariStatus = MutableLiveData(MemberWariStatus.UNKNOWN)


    private val userSummaryLiveData: MediatorLiveData<Resource<UserSummaryResponse>> =
        MediatorLiveData()
    val userSummaryResponse: LiveData<Resource<UserSummaryResponse>>
        get() = userSummaryLiveData


    val userSummaryStatus = MutableLiveData(UserSummaryStatus())


    /**
     * This is a public MutableLiveData, so callers can write it directly as well as through
     * setLuckyLotteryStatus.
     */
    val luckyLotteryStatusData = MutableLiveData<LuckyLotteryStatus?>()
    val luckyLotteryStatus: LiveData<LuckyLotteryStatus?>
        get() = luckyLotteryStatusData


    val consecutiveStatusData = MutableLiveData<ConsecutiveStatus?>()

    /**
     * On a consecutive-status ERROR, the itemCount of this adapter decides whether default data is
     * requested.
     */
    var adapter: ConsecutiveStatusAdapter = ConsecutiveStatusAdapter()
        private set

    val openDrivingEvent = SingleEventLiveData<Any>()

    val closeDrivingEvent = SingleEventLiveData<Any>()

    val dialogDismissEvent = SingleEventLiveData<Any>()

    val dialogShowEvent = SingleEventLiveData<Any>()


    val clickable = MutableLiveData(true)


    /**
     * updateButtonVisibility and updateLuckyLotteryStatus read this flag. Write it through
     * setClickableFlagAsync.
     */
    private var clickableFlag = MutableLiveData(false)
    val clickableState: LiveData<Boolean>
        get() = clickableFlag


    val loadingState = MutableLiveData(false)


    val dismissedFlag = MutableLiveData(false)


    val dismissibleFlag = MutableLiveData(false)


    val drivingActiveFlag = MutableLiveData(false)


    val permissionFlag = MutableLiveData(false)


    val loadingComplete = MutableLiveData(false)

    val timerRunning = MutableLiveData(false)

    val enableButtonFlag = MutableLiveData(false)

    val disableButtonFlag = MutableLiveData(false)

    // Drawable, color and string resource ids of the driving button
    val drivingBackgroundRes = MutableLiveData(R.drawable.i24a_driving_button_inactive_bg)

    /**
     * This is the resting icon. Button activation, completion and every listed driving status
     * overwrite it.
     */
    val drivingIconRes = MutableLiveData(R.drawable.ic_steering_wheel_red)

    val drivingColorRes = MutableLiveData(R.color.driving_button_inactive_text)

    val drivingTextRes = MutableLiveData(R.string.map_car_stopping)

    val drivingStartFlag = MutableLiveData(false)

    val drivingStopFlag = MutableLiveData(false)

    val permissionRequestFlag = MutableLiveData(false)

    val drivingDecorationRes = MutableLiveData(R.drawable.driving_rakuten_galdera_background_map)

    val drivingMessageRes = MutableLiveData(R.string.driving_auto_detection_is_on)

    val routeIdText = MutableLiveData("")

    var apiEvent = HomeApiEvent.NOTHING

    var startEvent = SingleEventLiveData<Any>()
        private set

    var folderName = MutableLiveData("")
        private set

    var routeId = MutableLiveData("")
        private set

    var dialogVisible = MutableLiveData(false)
        private set

    var drivingConfirmed = MutableLiveData(false)
        private set

    var permissionStatus = OSDrivingPermissionStatus.NOTHING

    var issueRouteIdStatus = HomeIssueRouteIdApiStatus.NOTHING

    /**
     * hasCompletedAllTasks checks this list for three specific tasks. An entry added more than
     * once does no harm, because containsAll only tests membership.
     */
    var completedTasks: MutableList<HomeCompleteTask> = mutableListOf()

    /**
     * Only the first LOADING consecutive-status response turns on loadingState. Later reloads load
     * quietly.
     */
    private var firstLoad = true

    /**
     * While this is PROGRESS, activateDrivingButton does nothing.
     */
    var drivingBtnProgress = HomeDrivingBtnProgress.NOTHING

    /**
     * This is updated synchronously before the UI coroutine runs. A second activateDrivingButton
     * call is therefore ignored even before the resources change.
     */
    private var drivingButtonStatus = HomeDrivingButtonStatus.INACTIVE

    private var activeFlag = MutableLiveData(false)
    val drivingButtonActive: LiveData<Boolean>
        get() = activeFlag

    /**
     * The lambda reads resetRouteEvent, which is declared below. That works only because the body
     * runs after construction, so it must not be invoked during initialization.
     */
    val resetRouteTask: () -> Unit = {
        resetRouteEvent.clearValue()
    }

    val resetRouteEvent = SingleEventLiveData<Any>()

    /**
     * Like resetRouteTask, this reads a property declared later, so it is safe to call only once
     * the instance is fully built.
     */
    var resetWeeklyDialogTask: () -> Unit = {
        resetWeeklyDialogEvent.clearValue()
    }
        private set

    var resetWeeklyDialogEvent = SingleEventLiveData<Any>()
        private set

    var weeklyDialogStatus = HomeWeeklyDialogStatus.NOT_SHOWING

    /**
     * updateDrivingWeeks replaces this default with whatever Int it receives, and that Int is then
     * used as a resource id.
     */
    var dialogTitleRes = MutableLiveData(R.raw.ic_luck_lottery_first_time_status_member)
        private set

    var drivingSavedFlag = MutableLiveData(false)
        private set

    /**
     * finishRefresh posts false here, which removes the initial loading cover.
     */
    val initialFlag = MutableLiveData(true)

    // The lucky lottery panel, the my-car-wari status bar and the consecutive-status error card.
    val luckyLotteryOpened = MutableLiveData(false)
    val myLannoZaStatusBarVisible = MutableLiveData(true)
    val memberShipLoaded = MutableLiveData(false)
    val consecutiveErrorTitle = MutableLiveData("")
    val consecutiveErrorMessage = MutableLiveData("")
    val consecutiveErrorDescriptionVisible = MutableLiveData(false)
    val consecutiveRetryButtonVisible = MutableLiveData(false)

    // Taps on the home screen's guide, VallaNex, my-car-wari, my page and login entries.
    val guideClickEvent = SingleEventLiveData<Any>()
    val vallaNexClickEvent = SingleEventLiveData<Any>()
    val myLannoZaClickEvent = SingleEventLiveData<Any>()
    val myPageClickEvent = SingleEventLiveData<Any>()
    val loginClickEvent = SingleEventLiveData<Any>()

    /** Ends the refresh: the initial loading cover is taken away. */
    fun finishRefresh() = initialFlag.postValue(false)


    /**
     * Forwards the call to ratEventRepository unchanged.
     */
    fun logRatActionEvent(
        eventName: ActionEvents,
        customParam: CustomParams,
        eventValue: String?,
        eventType: RatEventTypeValues
    ) {
        ratEventRepository.actionEvent(eventName, customParam, eventValue, eventType)
    }

    fun logRatActionEventValues(eventName: ActionEvents, customParam: CustomParams, eventValue: ActionEventValues) {
        ratEventRepository.actionEvent(eventName, customParam, eventValue)
    }

    /**
     * There are two guards: nothing happens while a button action is in PROGRESS or while the
     * button is already ACTIVE. The resources are then set on Main. Each one falls back to a fixed
     * resource when drivingStatus has no value yet. Note that the background fallback is
     * ic_car_triangle_bg, not the inactive background.
     */
    fun activateDrivingButton() {
        if (drivingBtnProgress != HomeDrivingBtnProgress.PROGRESS) {
            if (drivingButtonStatus != HomeDrivingButtonStatus.ACTIVE) {
                drivingButtonStatus = HomeDrivingButtonStatus.ACTIVE
                viewModelScope.launch(Dispatchers.Main) {
                    drivingStartFlag.setIfChanged(true)
                    drivingTextRes.setIfChanged(
                        (drivingStatus.value as DrivingStatus?)?.drivingTextResource()
                            ?: R.string.map_car_stopping
                    )
                    drivingIconRes.setIfChanged(
                        (drivingStatus.value as DrivingStatus?)?.drivingIconResource()
                            ?: R.drawable.ic_steering_wheel_red
                    )
                    drivingBackgroundRes.setIfChanged(
                        (drivingStatus.value as DrivingStatus?)?.drivingBackground()
                            ?: R.drawable.ic_car_triangle_bg
                    )
                    drivingColorRes.setIfChanged(android.R.color.white)
                }
            }
        }
    }

    /**
     * Activates the button only when no earlier check has been recorded through
     * setDrivingChecked(true).
     */
    fun activateDrivingButtonIfUnchecked() {
        if (drivingChecked != true) {
            activateDrivingButton()
        }
    }

    /**
     * Turns the pairs into a map keyed by each CustomParams' param string. associate keeps the
     * last value for a repeated key, so [(A,1),(A,2)] sends only A=2.
     */
    fun logConversionEvents(eventName: ConversionEvents, customParams: List<Pair<CustomParams, Any?>>) {
        val update = customParams.associate { (key, value) -> key.param to value }
        ratEventRepository.conversionEvent(eventName, update)
    }

    fun logConversionEvent(eventName: ConversionEvents, eventValue: ConversionEventValues) {
        ratEventRepository.conversionEvent(
            eventName,
            CustomParams.OPERATION_TYPE,
            eventValue
        )
    }

    fun logMessageEvent(eventName: MessageEvents, parameters: Map<String, Any?>) {
        ratEventRepository.messageEvent(eventName, parameters)
    }

    /**
     * Unlike activateDrivingButton, this ignores drivingBtnProgress and always marks the button
     * INACTIVE. completeTask runs on Main after the resources are reset, so it sees the inactive
     * button.
     */
    fun completeDrivingTask(completeTask: () -> Unit) {
        drivingButtonStatus = HomeDrivingButtonStatus.INACTIVE
        viewModelScope.launch(Dispatchers.Main) {
            drivingStartFlag.setIfChanged(false)
            drivingBackgroundRes.setIfChanged(R.drawable.i24a_driving_button_inactive_bg)
            drivingTextRes.setIfChanged(
                (drivingStatus.value as DrivingStatus?)?.drivingTextResource()
                    ?: R.string.map_car_stopping
            )
            drivingIconRes.setIfChanged(
                (drivingStatus.value as DrivingStatus?)?.drivingIconResource()
                    ?: R.drawable.ic_steering_wheel_red
            )
            drivingColorRes.setIfChanged(R.color.driving_button_inactive_text)
            completeTask.invoke()
        }
    }

    fun logViewEvent(
        contentGroup: ContentGroupViewEventValues, eventValue: ViewEventValues
    ) {
        ratEventRepository.viewEvent(contentGroup, eventValue)
    }

    fun registerDrivingInfo() {
        drivingStatusRepository.registerDrivingInfoHandler()
    }

    /**
     * Needs drivingEndRequest, which is set in the startDrivingEnd callback. The response arrives
     * through drivingEndResult.
     */
    suspend fun loadDrivingEndData() {
        drivingEndDataRepository.drivingEndDataAsync(drivingEndRequest!!)
    }

    fun startDrivingTimer(remainsTime: Long) {
        drivingLimitTimerRepository.startTimer(remainsTime)
    }

    /**
     * The result is published through drivingStatusDataResult, not returned.
     */
    suspend fun loadDrivingStatusData(routeId: String) {
        drivingStatusDataRepository.drivingStatusDataAsync(routeId)
    }

    fun logActionEventLog(
        eventName: ActionEvents,
        eventParam: CustomParams,
        eventValue: String?
    ) {
        firebaseEventRepository.actionEventLog(eventName, eventParam, eventValue)
    }

    fun logActionEventValuesLog(
        eventName: ActionEvents,
        eventParam: CustomParams,
        eventValue: ActionEventValues
    ) {
        // Sends the enum's value string through the String overload, so both paths log the same
        // way.
        logActionEventLog(eventName, eventParam, eventValue.value)
    }

    fun logConversionEventLog(eventName: ConversionEvents, parameters: List<Pair<CustomParams, String>>) {
        firebaseEventRepository.conversionEventLog(eventName, parameters)
    }

    fun logConversionEventLogValues(eventName: ConversionEvents, eventValue: ConversionEventValues) {
        firebaseEventRepository.conversionEventLog(eventName, CustomParams.OPERATION_TYPE, eventValue)
    }

    /**
     * This flag is only read and written through this getter/setter pair. Nothing else in this
     * class consults it.
     */
    fun isDrivingFromPushReminderNotification() = drivingFromPushReminderNotification

    fun setDrivingFromPushReminderNotification(value: Boolean) {
        drivingFromPushReminderNotification = value
    }

    fun setDrivingChecked(value: Boolean) {
        drivingChecked = value
    }

    fun logMessageEventLog(eventName: MessageEvents, parameters: Map<String, String>) {
        firebaseEventRepository.messageEventLog(eventName, parameters)
    }

    fun logOtherEventLog(
        eventName: OtherEvents,
        userProperties: FirebaseUserProperties,
        userPropertiesValue: FirebaseUserPropertyValues
    ) {
        firebaseEventRepository.otherEventLog(eventName, userProperties, userPropertiesValue)
    }

    fun logPropertyEventLog(userProperty: FirebaseUserProperties, value: String?) {
        firebaseEventRepository.propertyEventLog(userProperty, value)
    }

    fun logViewEventLog(contentGroup: ContentGroupViewEventValues, event: ViewEventValues) {
        firebaseEventRepository.viewEventLog(contentGroup, event)
    }

    fun setClickable(isClickable: Boolean) {
        clickable.setIfChanged(isClickable)
    }

    /**
     * Returns the Job so a caller can join it before reading clickableState or calling
     * updateButtonVisibility, which read this flag on Main.
     */
    fun setClickableFlagAsync(value: Boolean): Job {
        return viewModelScope.launch(Dispatchers.Main) {
            clickableFlag.value = value
        }
    }

    fun setActiveFlag(isActive: Boolean) {
        activeFlag.setIfChanged(isActive)
    }

    fun setExpectedWeeks(value: Int?) {
        expectedWeeks = value
    }

    /**
     * The value is written on Main, so this can be called from any thread.
     */
    fun setLuckyLotteryStatus(status: LuckyLotteryStatus?) {
        viewModelScope.launch(Dispatchers.Main) {
            luckyLotteryStatusData.value = status
        }
    }

    fun setCurrentDrivingData(currentDrivingData: CurrentDrivingData) {
        currentDrivingStatusRepository.setCurrentDrivingStatus(currentDrivingData)
    }

    fun setDrivingStatus(status: DrivingStatus) {
        drivingStatusRepository.setDrivingStatus(status)
    }

    /**
     * For example, after setExpectedWeeks(4), passing 4 gives true and passing 3 gives false.
     * After setExpectedWeeks(null), every input gives false.
     */
    fun matchesExpectedWeeks(consecutiveDrivingWeeks: Int): Boolean {
        return expectedWeeks == consecutiveDrivingWeeks
    }

    fun checkDiagnosisResult(result: Int): Boolean {
        return drivingDiagnosisSDKHelper.isErrorValue(result)
    }

    /**
     * Hands the callback to the helper's getTravelDistance, and the helper delivers the Int
     * result.
     */
    fun requestDiagnosisResult(result: (Int) -> Unit) {
        drivingDiagnosisSDKHelper.getTravelDistance(result)
    }

    /**
     * Hands the callback to the helper's getTravelTime.
     */
    fun requestDiagnosisAction(result: (Int) -> Unit) {
        drivingDiagnosisSDKHelper.getTravelTime(result)
    }

    /**
     * Returns true if the content is displayed and the saved id is older than the target id.
     */
    fun shouldShow(
        isDisplayed: Boolean,
        savedId: Int,
        targetId: Int
    ): Boolean {
        // For example, isDisplayed=true, savedId=3, targetId=5 gives true. With savedId=5 it gives
        // false, and with isDisplayed=false it is always false.
        return isDisplayed && savedId < targetId
    }

    suspend fun loadUserSummary() {
        // Clearing the last error before reloading stops updateLuckyLotteryStatus from passing on
        // an error left over from an earlier response.
        userSummaryError = null
        userSummaryRepository.userSummaryDataAsync()
    }

    suspend fun loadIssueRouteId() {
        // The result arrives through issueRouteIdResult, whose LOADING state also sets
        // loadingState.
        issueRouteIdRepository.issueRouteIDDataAsync()
    }

    fun startDrivingEnd(
        drivingData: CurrentDrivingData?,
        routeId: String,
        result: () -> Unit
    ) {
        // Always ends the drive as FORCED. The callback stores the end request and pushes the
        // current driving data before invoking result, so result can safely call
        // loadDrivingEndData.
        drivingDiagnosisSDKHelper.endDriving(drivingData, routeId, DrivingEndType.FORCED) { currentDrivingData, drivingEndRequestData ->
            drivingEndRequest = drivingEndRequestData
            setCurrentDrivingData(currentDrivingData)
            result.invoke()
        }
    }

    suspend fun loadConsecutiveStatus() {
        consecutiveStatusRepository.consecutiveStatusDataAsync()
    }

    fun updateRouteFolder(routeId: String, folderName: String) {
        // viewModelScope runs on the main dispatcher, so setting .value directly here is allowed.
        viewModelScope.launch {
            this@HomeViewModel.folderName.value = folderName
            this@HomeViewModel.routeId.value = routeId
        }
    }

    fun requestIssueRouteId(context: Context, routeId: String, result: (Int) -> Unit) {
        // Starts driving in the helper with this routeId and passes its Int response straight to
        // result.
        drivingDiagnosisSDKHelper.startDriving(context, routeId) { response ->
            result(
                response
            )
        }

    }

    fun requestDiagnosisStatus(context: Context, result: (Int) -> Unit) {
        // Asks the helper to stop driving and relays the Int status it reports.
        drivingDiagnosisSDKHelper.stopDriving(context) { status -> result(status) }
    }

    fun stopTimer() {
        drivingLimitTimerRepository.stopTimer()
    }

    fun startTimer() {
        drivingLimitTimerRepository.startTimer()
    }

    /**
     * Each source below copies repository emissions into its mediator inside try/catch, so an
     * exception is logged instead of breaking the observer chain. A few sources also update the
     * loading and driving-button state.
     */
    init {
        /**
         * Consecutive status data set
         */
        consecutiveStatusLiveData.addSource(consecutiveStatusRepository.getConsecutiveResponse()) { response ->
            try {
                consecutiveStatusLiveData.value = response
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }
            // The HTTP-level status is handled first. LOADING, SUCCESS and ERROR each have their
            // own branch, and any other status is ignored.
            when (response.status) {
                Resource.Status.LOADING -> {
                    if (firstLoad) {
                        loadingState.value = true
                        firstLoad = false
                    }
                }

                Resource.Status.SUCCESS -> {
                    // A SUCCESS response with null data changes nothing.
                    response.data?.let { data ->
                        when (DrivingAppApiStatus.of(data.status)) {
                            // The body carries its own API status, so an HTTP success can still
                            // count as a failure. Every non-SUCCESS value only marks loading as
                            // complete.
                            DrivingAppApiStatus.SUCCESS -> {
                                viewModelScope.launch(Dispatchers.Main) {
                                    // handleConsecutiveStatus sets loadingComplete to true
                                    // synchronously, and then the updater posts false. The posted
                                    // value is applied later, so the flag ends up false.
                                    handleConsecutiveStatus(response = data)
                                    consecutiveStatusUpdater(data)
                                }
                            }

                            else -> resetConsecutiveStatus()
                        }
                    }
                }

                Resource.Status.ERROR -> {
                    // Default data is requested only when nothing is on screen. An existing list
                    // is kept when a refresh fails.
                    if (adapter.itemCount == 0) {
                        defaultConsecutiveStatus()
                    }
                    response.errorData?.let {
                        // Only a ConsecutiveStatusError ends the loading state. Any other error
                        // type, or a null one, leaves loadingComplete as it was.
                        if (it is ConsecutiveStatusError) {
                            resetConsecutiveStatus()
                        }
                    }
                }

                else -> {

                }
            }
        }

        /**
         * IssueRouteId status data set
         */

        issueRouteIdLiveData.addSource(issueRouteIdRepository.getIssueRouteIDResponse()) { response ->
            try {
                issueRouteIdLiveData.value = response
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }

            when (response.status) {
                // Unlike consecutive status, every LOADING emission here turns loadingState on.
                Resource.Status.LOADING -> loadingState.value = true
                else -> {}
            }
        }

        /**
         * Driving status data set
         */
        drivingStatusDataLiveData.addSource(drivingStatusDataRepository.getDrivingStatusResponse()) { response ->
            try {
                drivingStatusDataLiveData.value = response
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }
        }

        /**
         * Driving status set
         */
        drivingStatusLiveData.addSource(drivingStatusRepository.drivingStatus) { status ->
            try {
                drivingStatusLiveData.value = status
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }
            // This coroutine is dispatched after the callback returns. It writes icon and text
            // through .value, after the setIfChanged calls below.
            viewModelScope.launch(Dispatchers.Main) {
                handleDrivingStatus(status = status)
            }

            // Only these seven statuses change the icon and text. Any other status leaves the last
            // resources in place.
            when (status) {
                DrivingStatus.NOT_DRIVING,
                DrivingStatus.SUSPEND,
                DrivingStatus.IN_DRIVING,
                DrivingStatus.APP_KILL,
                DrivingStatus.AISIN_END_DRIVING_WITH_SUSPEND,
                DrivingStatus.AISIN_END_DRIVING_WITH_RESUME,
                DrivingStatus.AISIN_END_DRIVING_WITH_API_ERROR -> {
                    drivingIconRes.setIfChanged(status.drivingIconResource())
                    drivingTextRes.setIfChanged(status.drivingTextResource())
                }

                else -> {}
            }
        }

        /**
         * Driving end response set
         */
        drivingEndLiveData.addSource(drivingEndDataRepository.getDrivingEndResponse()) { response ->
            try {
                drivingEndLiveData.value = response
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }
        }


        /**
         * Post error log
         */
        postErrorLiveData.addSource(drivingDiagnosisErrorRepository.getPostErrorLogResult()) { post ->
            try {
                postErrorLiveData.value = post
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }
        }

        /**
         * Home announcement status get.
         */
        homeAnnouncementLiveData.addSource(homeAnnouncementRepository.getHomeAnnouncementData()) { data ->
            try {
                // A null list, or one from which latestAnnouncement returns null, leaves
                // announcementData unchanged.
                data?.latestAnnouncement()?.let {
                    announcementData.value = it
                }
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }
        }


        /**
         * Home ad banner status get.
         */
        homeAdBannerLiveData.addSource(homeAdBannerRepository.homeAdBannerDataList) { response ->
            try {
                // Null emissions are skipped, so the last banner list stays on screen.
                response?.let {
                    homeAdBannerLiveData.value = it
                }
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }
        }

        /**
         * myLannoZa status get.
         */
        myLannoZaLiveData.addSource(myLannoZaMemberShipRepository.getMyLannoZaMemberShip()) { response ->
            try {
                if (response.status == Resource.Status.ERROR) {
                    // The cast throws if errorData is not a MemberShipError, including when it is
                    // null. The catch below then logs it, and myLannoZaLiveData keeps its old
                    // value for this response.
                    memberShipError = response.errorData as MemberShipError
                }
                myLannoZaLiveData.value = response
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }
        }

        /**
         * User summary status get.
         */
        userSummaryLiveData.addSource(userSummaryRepository.getUserSummaryResponse()) { response ->
            try {
                // As with membership, the cast throws when errorData is null or of another type.
                // The catch then logs the exception and userSummaryLiveData is not updated for
                // that response.
                if (response.status == Resource.Status.ERROR) {
                    this.userSummaryError = response.errorData as UserSummaryError
                }
                userSummaryLiveData.value = response
            } catch (e: Throwable) {
                ErrorLogger.log(e)
            }
        }

        /**
         * current driving status get.
         */
        currentDrivingLiveData.addSource(currentDrivingStatusRepository.currentDrivingData) { data ->
            currentDrivingLiveData.value = data
        }


    }

    fun hasCompletedAllTasks(): Boolean {
        // For example, [DRIVING_STATUS, ISSUE_ROUTE_ID, CONSECUTIVE_STATUS] gives true, while a
        // list missing ISSUE_ROUTE_ID gives false. Any extra entries are ignored.
        return completedTasks.containsAll(
            listOf(
                HomeCompleteTask.CONSECUTIVE_STATUS,
                HomeCompleteTask.DRIVING_STATUS,
                HomeCompleteTask.ISSUE_ROUTE_ID
            )
        )
    }

    fun loadHomeAnnouncement() {
        // Launched in viewModelScope, so the load is cancelled when the ViewModel is cleared. The
        // result reaches announcementData through the init source.
        viewModelScope.launch {
            homeAnnouncementRepository.dataAsync()
        }
    }

    suspend fun loadMyLannoZaMemberShip() {
        // Clears the last membership error so that only this load's error can reach
        // LuckyLotteryStatus.
        memberShipError = null
        myLannoZaMemberShipRepository.dataAsync()
    }

    private suspend fun handleConsecutiveStatus(response: ConsecutiveStatusResponse) {
        response.let { data ->
            consecutiveStatusRepository.setConsecutiveStatusDataAsync(data)
        }
        // Set only after the repository call resumes, so observers see completion only after the
        // data has been stored.
        loadingComplete.value = true

    }

    private suspend fun handleDrivingStatus(status: DrivingStatus?) {
        // A null status falls into the else branch and leaves the resources unchanged.
        when (status) {
            DrivingStatus.AISIN_END_DRIVING_WITH_SUSPEND, DrivingStatus.AISIN_END_DRIVING_WITH_RESUME, DrivingStatus.AISIN_END_DRIVING_WITH_API_ERROR, DrivingStatus.NOT_DRIVING, DrivingStatus.SUSPEND, DrivingStatus.IN_DRIVING,
            DrivingStatus.APP_KILL -> {
                drivingIconRes.value = status.drivingIconResource()
                drivingTextRes.value = status.drivingTextResource()
            }

            else -> {}
        }

    }

    fun fireDialogDismissEvent() {
        dialogDismissEvent.clearValue()
    }

    fun fireDialogShowEvent() {
        dialogShowEvent.clearValue()
    }

    fun fireStartEvent() {
        startEvent.clearValue()
    }

    fun fireOpenDrivingEvent() {
        openDrivingEvent.clearValue()
    }

    fun fireCloseDrivingEvent() {
        closeDrivingEvent.clearValue()
    }

    /**
     * This clears drivingSavedFlag, which updateDrivingWeeks sets.
     */
    fun resetPermissionFlag() {
        viewModelScope.launch(Dispatchers.Main) {
            drivingSavedFlag.value = false
        }
    }

    fun updateButtonVisibility() {
        viewModelScope.launch(Dispatchers.Main) {
            // While loading is not complete, clickable true gives enable=true and disable=false,
            // and clickable false gives the reverse. Once loadingComplete is true, both flags are
            // false.
            enableButtonFlag.value = clickableFlag.value == true && loadingComplete.value == false
            disableButtonFlag.value =
                clickableFlag.value == false && loadingComplete.value == false
        }
    }

    fun updateDrivingWeeks(value: Int) {
        viewModelScope.launch(Dispatchers.Main) {
            // The title is written only when the value differs, so observers are not triggered
            // again for the same title. drivingSavedFlag is set every time.
            if (dialogTitleRes.value != value) {
                dialogTitleRes.value = value
            }
            drivingSavedFlag.value = true
        }

    }

    fun updateLuckyLotteryStatus() {
        viewModelScope.launch(Dispatchers.Main) {
            // Nothing is set unless all three responses are COMPLETE. If one is still LOADING, the
            // previous lottery status stays.
            if (consecutiveStatus.value?.status == Resource.Status.COMPLETE &&
                myLannoZaMemberShip.value?.status == Resource.Status.COMPLETE &&
                userSummaryResponse.value?.status == Resource.Status.COMPLETE
            ) {
                luckyLotteryStatusData.value =
                    if (clickableFlag.value == true) {
                        LuckyLotteryStatus(
                            memberWariStatus.value,
                            userSummaryStatus.value,
                            memberShipError,
                            userSummaryError
                        )
                    } else {
                        null
                    }
            }
        }

    }

    fun refreshHomeAdBanner() {
        homeAdBannerRepository.dataAsync()
    }

    private fun consecutiveStatusUpdater(response: ConsecutiveStatusResponse) {
        // postValue is used so this is safe from any thread. The false it posts is applied after
        // the true that handleConsecutiveStatus has already set.
        consecutiveStatusData.postValue(response.consecutiveStatus)
        loadingComplete.postValue(false)
    }

    fun zipUploadTask(zipName: String, userID: String) {
        // Zips the directory named by zipName. ZipFileChecker then uploads the result together
        // with userID.
        zipName.zipDirectory(
            callback = HomeViewModel.ZipFileChecker(zipName, this, userID)
        )
    }

    /**
     * ZipFileChecker's constructor takes the user ID as its third argument, so it reaches
     * uploadErrorLog as `extra`.
     */
    // Uploads the zipped log once zipping has finished successfully.
    internal class ZipFileChecker(
        private val zipName: String,
        private val model: HomeViewModel,
        private val extra: String
    ) : (CommonCallbackResult) -> Unit {
        /**
         * Called with the outcome of the zip. Only SUCCESS leads to an upload, and other results
         * besides FAILED are ignored.
         */
        override fun invoke(result: CommonCallbackResult) {
            when (result) {
                CommonCallbackResult.SUCCESS -> {
                    // The path comes from toZipFileName. If no file exists at that path, only a
                    // log message is written.
                    val file = File(zipName.toZipFileName())
                    if (file.exists()) {
                        // The upload runs in the ViewModel's scope, so it is cancelled if the
                        // ViewModel is cleared.
                        model.viewModelScope.launch {
                            model.uploadErrorLog(file, extra)
                        }
                    } else {
                        ErrorLogger.logMessage("zipFileNotExist")
                    }
                }
                CommonCallbackResult.FAILED -> {
                    ErrorLogger.logMessage("zipFileNotExist")
                }
                else -> {}
            }
        }
    }

    internal suspend fun uploadErrorLog(file: File , extra: String) {

        // This is the same repository whose getPostErrorLogResult feeds postErrorLog.
        drivingDiagnosisErrorRepository.postErrorLog(file, extra)
    }

    private fun drivingStatusUpdater(status: DrivingStatus?) {
        drivingStopFlag.postValue(status?.isDisplayedAisinSuspendDriving() ?: false)
    }
}
