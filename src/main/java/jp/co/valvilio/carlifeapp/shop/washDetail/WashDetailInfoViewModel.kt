/*
 * Mirrors the campaign banner response from CarWashCampaignBannerRepository into a
 * MediatorLiveData exposed read-only as campaignBanner, and fetchCampaignBanner asks the
 * repository to load it. The remaining methods send tap and conversion analytics. Each kind exists
 * as a Firebase variant and a RAT variant with the same event, parameter and value, and the RAT
 * action variants add the CLICK type.
 */
package jp.co.valvilio.carlifeapp.shop.washDetail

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
import jp.co.valvilio.carlifeapp.data.source.CarWashCampaignBannerRepository
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import logging.ErrorLogger

class WashDetailInfoViewModel(
    private val carWashCampaignBannerRepository: CarWashCampaignBannerRepository,
    private val firebaseEventRepository: FirebaseEventRepository,
    private val ratEventRepository: RatEventRepository
) : ViewModel() {
    /**
     * Must be assigned before its first read, or accessing it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var routeMapHelper: RouteMapHelper

    /**
     * Not read by any method here.
     */
    var source: String? = null

    /**
     * Private so only the init source can write values; outside code gets the read-only LiveData
     * view through campaignBanner.
     */
    private val campaignBannerMediator = MediatorLiveData<Resource<*>>()

    /**
     * Starts as null and is never written by this class.
     */
    val state = MutableLiveData<Any?>(null)

    val campaignBanner: LiveData<Resource<*>>
        get() = campaignBannerMediator

    init {
        // Mirror the repository's campaign banner response, logging any failure instead of crashing.
        campaignBannerMediator.addSource(carWashCampaignBannerRepository.carWashShopCampaignBannerResponseData) { resource ->
            runCatching {
                // The mediator observes its source only while it has an active observer, so
                // updates arrive only while campaignBanner is observed.
                campaignBannerMediator.value = resource
            }.onFailure { ErrorLogger.instance.logError(it) }
        }
    }

    /**
     * dataAsync's return value is discarded; results reach campaignBanner only through the
     * response data mirrored in init.
     */
    suspend fun fetchCampaignBanner() {
        carWashCampaignBannerRepository.dataAsync()
    }

    fun logCampaignBannerTap(eventValue: String?) {
        // The tapped banner value is sent under the URL parameter.
        firebaseEventRepository.actionEventLog(ActionEvents.TAP_CAMPAIGN_CARWASH_BANNER, CustomParams.URL, eventValue)
    }

    fun logConversionEvent(eventName: ConversionEvents, eventValue: ConversionEventValues) {
        firebaseEventRepository.conversionEventLog(eventName, CustomParams.OPERATION_TYPE, eventValue)
    }

    fun logCurrentMapTap() {
        firebaseEventRepository.actionEventLog(
            ActionEvents.TAP_CURRENT_MAP,
            CustomParams.OPERATION_TYPE,
            ActionEventValues.WASH_SHOP_DETAIL_MAP
        )
    }

    fun logUserProperty(userProperty: FirebaseUserProperties, value: String?) {
        firebaseEventRepository.propertyEventLog(userProperty, value)
    }

    fun sendRatCampaignBannerTap(eventValue: String?) {
        ratEventRepository.actionEvent(
            ActionEvents.TAP_CAMPAIGN_CARWASH_BANNER,
            CustomParams.URL,
            eventValue,
            RatEventTypeValues.CLICK
        )
    }

    fun sendRatConversionEvent(eventName: ConversionEvents, eventValue: ConversionEventValues) {
        ratEventRepository.conversionEvent(eventName, CustomParams.OPERATION_TYPE, eventValue)
    }

    fun sendRatCurrentMapTap() {
        ratEventRepository.actionEvent(
            ActionEvents.TAP_CURRENT_MAP,
            CustomParams.OPERATION_TYPE,
            ActionEventValues.WASH_SHOP_DETAIL_MAP,
            RatEventTypeValues.CLICK
        )
    }
}
