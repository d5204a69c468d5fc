/*
 * Backs a member page: it exposes LiveData for the name, point text, rank label and rank flag, a
 * driving status mirrored from the driving status repository, and a view event the screen reacts
 * to. The analytics methods forward fixed event names and parameters to the Firebase and RAT
 * repositories. loadPoint asks the member repository for points, hands the summed total to a
 * caller lambda, updates the rank display and hides the progress dialog on the main thread, while
 * failures blank pointText instead. drivingLimitTimerRepository is lateinit, so it must be
 * assigned before stopDrivingLimitTimer is called.
 */
package jp.co.valvilio.carlifeapp.myPage

import kotlinx.coroutines.launch

import kotlinx.coroutines.Dispatchers

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import app.util2.ExceptionReporter

import logging.ErrorLogger

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData

import java.util.Locale

import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.dialog.ProgressDialogController
import jp.co.valvilio.carlifeapp.data.DrivingStatus
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingLimitTimerRepository
import jp.co.valvilio.carlifeapp.data.source.DrivingStatusRepository
import jp.co.valvilio.carlifeapp.data.source.MemberInformationDataRepository
import jp.co.valvilio.carlifeapp.data.source.MemberInformationDataSource
import jp.co.valvilio.carlifeapp.domain.RankType
import jp.co.valvilio.carlifeapp.domain.entity.MemberInfoPointResponse

class MyPageViewModel(
        private val memberInformationDataRepository: MemberInformationDataRepository,
        private val drivingStatusRepository: DrivingStatusRepository,
        private val ratEventRepository: RatEventRepository,
        private val firebaseEventRepository: FirebaseEventRepository
) : ViewModel() {
    /**
     * Starts at NOTHING, so a new observer receives a neutral event rather than a stale action.
     */
    val viewEvent = MutableLiveData<MyPageViewEvent?>(MyPageViewEvent.NOTHING)

    /**
     * Reading this before it is assigned throws UninitializedPropertyAccessException, which is
     * what stopDrivingLimitTimer does if called too early.
     */
    lateinit var drivingLimitTimerRepository: DrivingLimitTimerRepository

    val nameText = MutableLiveData<String?>("")
    val pointText = MutableLiveData<String?>("")
    /**
     * Has no initial value, so it holds null until the first successful point load sets a rank.
     */
    val rankLabelResource = MutableLiveData<Int?>()
    val rankNotNormal = MutableLiveData<Boolean?>(false)

    /**
     * The mediator stays private and mutable while drivingStatus exposes it read-only; the
     * repository source is only observed while the mediator itself has active observers.
     */
    private val mutableDrivingStatus = MediatorLiveData<DrivingStatus>()
    val drivingStatus: LiveData<DrivingStatus> = mutableDrivingStatus

    init {
        // Copies each repository value into the mediator; an exception from the assignment is
        // logged here instead of escaping the observer.
        mutableDrivingStatus.addSource(drivingStatusRepository.drivingStatus, DrivingStatusObserverAdapter(fun(drivingStatus: DrivingStatus?) {
            try {
                mutableDrivingStatus.value = drivingStatus
            } catch (throwable: Throwable) {
                ErrorLogger.instance.logError(throwable)
            }
        }))
    }

    fun logActionEvent(eventValue: ActionEventValues) {
        firebaseEventRepository.actionEventLog(ActionEvents.TAP_MYPAGE, CustomParams.CONTENT_TYPE, eventValue)
    }

    fun logConversionEvent(conversionValue: ConversionEvents, eventValue: ConversionEventValues) {
        firebaseEventRepository.conversionEventLog(conversionValue, CustomParams.OPERATION_TYPE, eventValue.value)
    }

    fun loadPoint(pointResult: (Int) -> Unit) {
        viewModelScope.launch {
            try {
                memberInformationDataRepository.getPoint(object : MemberInformationDataSource.GetPointCallback {
                    override fun onPointLoaded(response: MemberInfoPointResponse) {
                        // Null parts count as zero, e.g. fixedPoint 120 and limitedPoint null give
                        // 120; pointText is not set here, so the caller lambda decides what to
                        // show.
                        val point = (response.fixedPoint ?: 0) + (response.limitedPoint ?: 0)
                        pointResult(point)
                        // The rank flag is true for every rank except NORMAL, and the label
                        // resource comes from the mapped RankType.
                        val rankType = RankType.of(response.rank)
                        updateRankDisplay(rankType.labelResource, rankType != RankType.NORMAL)
                        try {
                            // Hiding is posted to Main so the dialog is touched on the UI thread
                            // whatever thread delivered the callback.
                            viewModelScope.launch(Dispatchers.Main) {
                                ProgressDialogController.hideProgress()
                            }
                        } catch (throwable: Throwable) {
                            ErrorLogger.instance.logError(throwable)
                        }
                    }

                    override fun onPointLoadedFailed(errorMessage: String?) {
                        // On failure the point text is cleared and the dialog hidden, both inside
                        // one Main coroutine because setValue needs the main thread.
                        viewModelScope.launch(Dispatchers.Main) {
                            pointText.setValue("")
                            try {
                                ProgressDialogController.hideProgress()
                            } catch (throwable: Throwable) {
                                ErrorLogger.instance.logError(throwable)
                            }
                        }
                    }
                })
            } catch (throwable: Throwable) {
                // Only covers exceptions thrown synchronously by getPoint; the error is reported
                // and logged, and the point text is blanked on Main.
                ExceptionReporter.instance.report(throwable)
                ErrorLogger.instance.logMessage("Customer point get failed " + throwable)
                viewModelScope.launch(Dispatchers.Main) {
                    pointText.setValue("")
                }
            }
        }
    }

    fun trackRatAction(eventValue: ActionEventValues) {
        ratEventRepository.actionEvent(ActionEvents.TAP_MYPAGE, CustomParams.CONTENT_TYPE, eventValue, RatEventTypeValues.CLICK)
    }

    fun trackRatConversion(eventName: ConversionEvents, eventValue: ConversionEventValues) {
        ratEventRepository.conversionEvent(eventName, CustomParams.OPERATION_TYPE, eventValue)
    }

    fun trackLogoutSuccess() {
        val eventName = ConversionEvents.SUCCESS_LOGOUT
        val params = mapOf("OPERATION_TYPE".lowercase(Locale.ROOT) to ConversionEventValues.LOGOUT_MY_PAGE.value)

        ratEventRepository.conversionEvent(eventName, params)
    }

    fun updateRankDisplay(rankLabelResource: Int, rankNotNormal: Boolean) {
        // Both rank values are set in the same Main coroutine, so callers may invoke this from any
        // thread.
        viewModelScope.launch(Dispatchers.Main) {
            this@MyPageViewModel.rankLabelResource.setValue(rankLabelResource)
            this@MyPageViewModel.rankNotNormal.setValue(rankNotNormal)
        }
    }

    fun setViewEvent(viewEvent: MyPageViewEvent) {
        // Uses setValue, so this must be called on the main thread.
        this.viewEvent.setValue(viewEvent)
    }

    fun stopDrivingLimitTimer() {
        drivingLimitTimerRepository.stopTimer()
    }

    fun updateDrivingStatus(status: DrivingStatus) {
        // The repository write is posted to Main, making this callable from a background thread.
        viewModelScope.launch(Dispatchers.Main) {
            drivingStatusRepository.setDrivingStatus(status)
        }
    }
}
