/*
 * Holds the driving terms screen state as LiveData: a loading flag, an agreement flag and two
 * colour resources for the consent button. It also forwards view events to the Firebase and RAT
 * event repositories. The getters hand out the MutableLiveData objects themselves, so the view can
 * both observe and change these values.
 */
package jp.co.valvilio.carlifeapp.drivingTermsOfUse.ui.main

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import jp.co.valvilio.carlifeapp.R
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
     * Starts false. No method in this class changes it, so any update comes from a caller holding
     * the result of getIsLoading.
     */
    private val isLoading = MutableLiveData(false)

    private val isAgreed = MutableLiveData(false)

    /**
     * The consent button's background and text colours while the terms are not accepted.
     */
    private val imageResourceId = MutableLiveData(R.color.textview_lannoza_color_gray)

    private val secondImageResourceId = MutableLiveData(R.color.colorTextViewLannoza)

    /**
     * Passes both values unchanged to FirebaseEventRepository.viewEventLog, and logRatViewEvent
     * does the same for RAT.
     */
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
