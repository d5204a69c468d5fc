package jp.co.valvilio.carlifeapp.drivingTermsOfUse.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.co.valvilio.carlifeapp.common.analytics.ContentGroupViewEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ViewEventValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.source.FirstTrialDrivingRepository

class DrivingTermsOfUseViewModel(
    private val firstTrialDrivingRepository: FirstTrialDrivingRepository,
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository
) :
    ViewModel() {

    /**
     * Every state holder is exposed as mutable LiveData, so the view can write to it directly.
     */
    private val isLoading = MutableLiveData(false)

    private val isAgreed = MutableLiveData(false)

    /**
     * Raw resource IDs fixed at build time; they break if resources are regenerated with different
     * IDs.
     */
    private val imageResourceId = MutableLiveData(2131099795)

    private val secondImageResourceId = MutableLiveData(2131099796)

    fun logFirebaseViewEvent(
        contentGroupValues: ContentGroupViewEventValues,
        viewEvent: ViewEventValues
    ) {
        firebaseEventRepository.viewEventLog(contentGroupValues, viewEvent)
    }

    fun getImageResourceId() = imageResourceId

    fun getIsAgreed(): MutableLiveData<Boolean> = isAgreed

    fun getSecondImageResourceId() = secondImageResourceId

    fun getIsLoading(): MutableLiveData<Boolean> {
        return isLoading
    }

    /**設定ファイル情報の取得*/
    fun getFirstTrialDrivingConfig() = firstTrialDrivingRepository.firstTrialDrivingConfig

    /**RAT viewイベント送信*/
    fun logRatViewEvent(
        contentGroupValues: ContentGroupViewEventValues,
        viewEventValues: ViewEventValues
    ) {
        ratEventRepository.viewEvent(contentGroupValues, viewEventValues)
    }
}
