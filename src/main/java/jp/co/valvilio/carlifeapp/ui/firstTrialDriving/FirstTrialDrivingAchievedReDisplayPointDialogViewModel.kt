/*
 * Backs a dialog that reuses the first-trial-driving config held by FirstTrialDrivingRepository. A
 * MediatorLiveData mirrors the repository's Resource stream, passing on the data only on SUCCESS,
 * and exposes it read-only through getConfig. loadData asks the repository to refresh, and the
 * result arrives through that same stream rather than as a return value. The other methods only
 * forward analytics events to the Firebase and RAT repositories.
 */
package jp.co.valvilio.carlifeapp.ui.firstTrialDriving

import androidx.lifecycle.ViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.firstTrialDriving.FirstTrialDrivingConfig
import jp.co.valvilio.carlifeapp.data.source.FirstTrialDrivingRepository

class FirstTrialDrivingAchievedReDisplayPointDialogViewModel(
    private val firstTrialDrivingRepository: FirstTrialDrivingRepository,
    private val ratEventRepository: RatEventRepository,
    private val firebaseEventRepository: FirebaseEventRepository
): ViewModel() {
    /**
     * Starts as true so the dialog shows on first observation; the getter returns the mutable
     * object so the view can hide it.
     */
    private val dialogVisible : MutableLiveData<Boolean> = MutableLiveData(true)
    private val configData = MediatorLiveData<FirstTrialDrivingConfig?>()
    private val config : LiveData<FirstTrialDrivingConfig?> = configData

    init {
        // Start from the repository's current config, then follow its updates
        configData.value = firstTrialDrivingRepository.firstTrialDrivingConfig.value?.data
        // MediatorLiveData observes this source only while config has active observers, so updates
        // made before then are not applied until a view observes.
        configData.addSource(firstTrialDrivingRepository.firstTrialDrivingConfig) { res ->
            when(res.status) {
                Resource.Status.SUCCESS -> {
                    configData.value = res.data
                }
                else -> {
                    configData.value = null
                }
            }
        }
    }

    /**
     * Unlike logRatActionEvent, eventValue may be null here.
     */
    fun logActionEvent(eventName: ActionEvents, eventValue: String?) {
        firebaseEventRepository.actionEventLog(
            eventName,
            CustomParams.CONTENT_TYPE,
            eventValue
        )
    }

    fun logViewEvent(contentGroupViewEventValues: ContentGroupViewEventValues, viewEventValues: ViewEventValues) {
        firebaseEventRepository.viewEventLog(contentGroupViewEventValues, viewEventValues)
    }

    fun loadData() {
        firstTrialDrivingRepository.dataAsync()
    }

    fun getConfig(): LiveData<FirstTrialDrivingConfig?> = config
    fun getDialogVisible(): MutableLiveData<Boolean> = dialogVisible

    fun logRatActionEvent(actionEvent: ActionEvents, eventValue: String) {
        // Each RAT action is recorded with the CLICK event type, whatever actionEvent is passed.
        ratEventRepository.actionEvent(actionEvent, CustomParams.CONTENT_TYPE, eventValue, RatEventTypeValues.CLICK)
    }

    fun logRatViewEvent(contentGroupViewEventValues: ContentGroupViewEventValues, viewEventValues: ViewEventValues){
        ratEventRepository.viewEvent(contentGroupViewEventValues, viewEventValues)
    }
}
