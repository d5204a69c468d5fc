/*
 * Sends analytics for the campaign list to two repositories. Taps on list items go to Firebase and
 * to RAT with the item URL as a parameter, and a separate call sets the campaign-page user
 * property.
 */
package jp.co.valvilio.carlifeapp.campaign

import java.util.Locale
import jp.co.valvilio.carlifeapp.common.analytics.ActionEvents
import jp.co.valvilio.carlifeapp.common.analytics.CustomParams
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserProperties
import jp.co.valvilio.carlifeapp.common.analytics.FirebaseUserPropertyValues
import jp.co.valvilio.carlifeapp.common.analytics.RatEventTypeValues
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import androidx.lifecycle.ViewModel

/**
 * ViewModel for Campaign Search WebView.
 * Logs Firebase and RAT tap events for campaign list items.
 */
class CampaignSearchWebViewViewModel(private val firebaseEventRepository: FirebaseEventRepository, private val ratEventRepository: RatEventRepository) : ViewModel() {

	fun logFirebaseTapEvent(eventVal: String?) {
		// The event name is lower-cased with Locale.ROOT, so Firebase gets
		// "tap_campaign_list_item" whatever the device locale is.
		firebaseEventRepository.logEvent("TAP_CAMPAIGN_LIST_ITEM".lowercase(Locale.ROOT), CustomParams.URL.param, eventVal)
	}

	fun logRatTapEvent(eventVal: String?) {
		// RAT takes the enum constant itself, not a lower-cased string, and tags the event as a
		// CLICK.
		ratEventRepository.actionEvent(ActionEvents.TAP_CAMPAIGN_LIST_ITEM, CustomParams.URL, eventVal, RatEventTypeValues.CLICK)
	}

	fun logCampaignPageProperty() {
		firebaseEventRepository.propertyEventLog(FirebaseUserProperties.CT_CAMPAIGN, FirebaseUserPropertyValues.CAMPAIGN_PAGE.value)
	}
}
