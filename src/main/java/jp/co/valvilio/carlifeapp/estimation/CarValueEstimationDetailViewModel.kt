/*
 * Holds the state of a car value estimation detail screen and turns its user actions into
 * navigation events. Every action writes one CarValueEstimationDetailViewEvent value into a single
 * LiveData. That value stays until resetEvent puts back NOTHING, so an observer can act on it and
 * then clear it. Screen texts live in ObservableFields for data binding, and the banner address
 * has its own LiveData. Taps are logged through the RAT and Firebase repositories passed to the
 * constructor.
 */
package jp.co.valvilio.carlifeapp.estimation

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.databinding.Observable
import androidx.databinding.ObservableField
import androidx.lifecycle.LiveData
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.source.CarValueEstimationRepository
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigParams
import org.joda.time.DateTime

class CarValueEstimationDetailViewModel(
    private val ratEventRepository: RatEventRepository,
    private val firebaseEventRepository: FirebaseEventRepository
) : ViewModel() {

    /**
     * Must be assigned from outside before it is read; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var carValueEstimationRepository: CarValueEstimationRepository

    lateinit var callback: Observable.OnPropertyChangedCallback

    /**
     * Starts at NOTHING, so an observer's first delivery carries no action; setValue here and
     * below must run on the main thread.
     */
    private val _event = MutableLiveData(CarValueEstimationDetailViewEvent.NOTHING)
    val event: LiveData<CarValueEstimationDetailViewEvent>
        get() = _event

    val bodyText = ObservableField<String>()
    val titleText = ObservableField<String>()

    var makerName: String? = ""
    var modelName: String? = ""
    var gradeName: String? = ""
    var colorName: String? = ""
    var mileage: String? = ""

    val subtitleText = ObservableField<String>()
    val priceText = ObservableField<String>()
    val dateText = ObservableField<String>()
    val statusText = ObservableField<String>()
    val noteText = ObservableField<String>()
    val buttonText = ObservableField<String>()

    // 再査定: 入力フォームを開き、計測を送信する
    fun retakeEstimation() {
        // The event is set before logging, and the same event, parameter and value go to both RAT
        // and Firebase.
        _event.setValue(CarValueEstimationDetailViewEvent.OPEN_CAR_ESTIMATION_FORM)

        // RAT
        trackRatEvent(ActionEvents.TAP_MARKET_PRICE, CustomParams.OPERATION_TYPE, ActionEventValues.RETAKE.value)
        // Firebase
        trackFirebaseEvent(ActionEvents.TAP_MARKET_PRICE, CustomParams.OPERATION_TYPE, ActionEventValues.RETAKE.value)
    }

    /**
     * RAT Event送信を行う
     */
    fun trackRatEvent(
        event: ActionEvents,
        param: CustomParams,
        value: String? = null
    ) {
        // The action type is always CLICK, and value stays null when the caller passes none.
        ratEventRepository.actionEvent(
            eventName = event,
            customParam = param,
            eventValue = value,
            actionType = RatEventTypeValues.CLICK
        )
    }

    // バナー表示(キャッシュ対策でurlにクエリパラメータを含める)
    private val _bannerUrl = MutableLiveData("")
    val bannerUrl: LiveData<String> = _bannerUrl

    fun updateBannerUrl() {
        // The %s in format turns DateTime.now() into text, so each call gives a different query
        // value; two calls a second apart yield distinct strings, and observers see a change.
        val url = String.format("https://images.example/img/app/campaign/app_banner_shaken.png?data=%s", DateTime.now())
        _bannerUrl.setValue(url)
    }

    // 車査定Viewイベント
    // 査定結果保存
    fun submitEstimationData() {
        _event.setValue(CarValueEstimationDetailViewEvent.SUBMIT_ESTIMATION_DATA)
    }

    // 外部査定サイトへの遷移(リンクが設定されている場合のみ)
    fun openExternalAssessmentSite() {
        // When the remote config link is empty, no event is set and the tap has no effect.
        if (RemoteConfigParams.CAR_ASSESSMENT_SELL_SECTION_LINK.value.isNotEmpty()) {
            _event.setValue(CarValueEstimationDetailViewEvent.TO_EXTERNAL_ASSESSMENT_SITE)
        }
    }

    // 車検一括見積もり(アプリ内検索ページ)遷移
    fun openShopSearchShakenPage() {
        _event.setValue(CarValueEstimationDetailViewEvent.TO_SHOP_SEARCH_SHAKEN_PAGE)
    }

    fun resetEvent() {
        // Nothing in this class calls this, so the caller decides when a handled event is cleared.
        _event.setValue(CarValueEstimationDetailViewEvent.NOTHING)
    }

    // Firebase計測用FirebaseEventRepo利用
    fun trackFirebaseEvent(
        event: ActionEvents,
        param: CustomParams,
        value: String? = null
    ) {
        firebaseEventRepository.actionEventLog(
            eventName = event,
            eventParam = param,
            eventValue = value
        )
    }

    fun setCampaignProperty(value: String) {
        firebaseEventRepository.propertyEventLog(
            firebaseUserProperty = FirebaseUserProperties.CT_CAMPAIGN,
            value = value
        )
    }
}
