/*
 * Backs the car inspection shop detail screen. It relays the campaign banner repository's response
 * through campaignBannerResponse and records user actions to both firebaseEventRepository and
 * ratEventRepository. loadCampaignBanner only triggers the repository's dataAsync, and results
 * reach observers through the mediator set up in init. Each tap or conversion has a Firebase
 * method and a matching logRat method that send the same event name, parameter and value.
 */
package jp.co.valvilio.carlifeapp.shop.inspectionDetail

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import logging.ErrorLogger
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import jp.co.valvilio.carlifeapp.common.analytics.ActionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEventValues
import jp.co.valvilio.carlifeapp.common.analytics.ConversionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.common.map.RouteMapHelper
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.Resource
import jp.co.valvilio.carlifeapp.data.shopCampaignBanner.ShopCampaignBannerData
import jp.co.valvilio.carlifeapp.data.source.CarInspectionShopDetailCampaignBannerRepository

class InspectionDetailInfoViewModel(
    private val carInspectionShopDetailCampaignBannerRepository: CarInspectionShopDetailCampaignBannerRepository,
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository
) : ViewModel() {

    /**
     * This private mediator is exposed read-only as campaignBannerResponse. A MediatorLiveData
     * only pulls from its sources while it has an active observer, so the relay runs only while
     * something observes campaignBannerResponse.
     */
    private val resourceData: MediatorLiveData<Resource<List<ShopCampaignBannerData>>> = MediatorLiveData()
    /**
     * Starts as null and is written only from outside this class.
     */
    val uiState: MutableLiveData<String?> = MutableLiveData(null)

    init {
        // Relays the repository's banner response; failures are only logged
        resourceData.addSource(carInspectionShopDetailCampaignBannerRepository.carInspectionShopDetailCampaignBannerResponseData) {
            runCatching {
                resourceData.value = it
            }.onFailure { e -> ErrorLogger.logError(e) }
        }
    }

    val campaignBannerResponse: LiveData<Resource<List<ShopCampaignBannerData>>>
        get() = resourceData

    /**
     * Must be assigned before the first read, or Kotlin throws
     * UninitializedPropertyAccessException.
     */
    lateinit var routeMapHelper: RouteMapHelper

    var selectedValue: String? = null

    /**
     * Returns nothing; the screen reads the banners from campaignBannerResponse, which relays the
     * repository's response data.
     */
    suspend fun loadCampaignBanner() {
        carInspectionShopDetailCampaignBannerRepository.dataAsync()
    }

    /**
     * eventValue may be null and is passed to the repository unchanged, filed under
     * CustomParams.URL.
     */
    fun logCampaignBannerTap(eventValue: String?) {
        firebaseEventRepository.actionEventLog(
            ActionEvents.TAP_CAMPAIGN_SHAKEN_BANNER,
            CustomParams.URL,
            eventValue
        )
    }

    fun logCurrentMapTap() {
        firebaseEventRepository.actionEventLog(
            ActionEvents.TAP_CURRENT_MAP,
            CustomParams.OPERATION_TYPE,
            ActionEventValues.CAR_INSPECTION_SHOP_DETAIL_MAP
        )
    }

    fun logConversion(eventName: ConversionEvents, eventValue: ConversionEventValues) {
        firebaseEventRepository.conversionEventLog(
            eventName,
            CustomParams.OPERATION_TYPE,
            eventValue
        )
    }

    fun logUserProperty(userProperty: FirebaseUserProperties, value: String?) {
        firebaseEventRepository.propertyEventLog(userProperty, value)
    }

    /**
     * Rat action events carry the same name, parameter and value as the Firebase ones, plus
     * RatEventTypeValues.CLICK, whereas logRatConversion sends no event type.
     */
    fun logRatCampaignBannerTap(eventValue: String?) {
        ratEventRepository.actionEvent(
            ActionEvents.TAP_CAMPAIGN_SHAKEN_BANNER,
            CustomParams.URL,
            eventValue,
            RatEventTypeValues.CLICK
        )
    }

    fun logRatCurrentMapTap() {
        ratEventRepository.actionEvent(
            ActionEvents.TAP_CURRENT_MAP,
            CustomParams.OPERATION_TYPE,
            ActionEventValues.CAR_INSPECTION_SHOP_DETAIL_MAP,
            RatEventTypeValues.CLICK
        )
    }

    fun logRatConversion(eventName: ConversionEvents, eventValue: ConversionEventValues) {
        ratEventRepository.conversionEvent(
            eventName,
            CustomParams.OPERATION_TYPE,
            eventValue
        )
    }
}
