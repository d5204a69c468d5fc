/*
 * Refreshes the stored app link URL list. It compares the saved last-update day with today and
 * returns early unless today is later. Otherwise it fetches the URLs on the given coroutine scope
 * and stores a non-null list through RewardSDKAdModule. API failures are only logged.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.model.AppLinkUrlResponse
import com.valvilio.gap.ads.mission_core.helpers.DateHelper
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKAdModule
import com.valvilio.gap.ads.mission_core.service.AppLinkUrlService
import com.valvilio.gap.ads.mission_core.service.impl.ConfigServiceImpl
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger
import java.util.Calendar
import java.util.Date

class AppLinkUrlUpdater(
    service: ConfigServiceImpl,
    private val coroutineScope: CoroutineScope
) {
    /**
     * The ConfigServiceImpl is held through its AppLinkUrlService type, so fetch is the only call
     * this class makes on it.
     */
    private val service: AppLinkUrlService = service

    fun refreshAppLinkUrls() {
        val lastUpdatedDateString =
            RewardSDKAdModule.getAppLinkLastUpdate()

        // With no saved date there is nothing to compare, so the API is called right away.
        if (lastUpdatedDateString != null) {
            val lastUpdatedDate = DateHelper.convertFromString(
                lastUpdatedDateString,
                "yyyyMMdd"
            )
            val calendarLastTimeUpdated = Calendar.getInstance()
            calendarLastTimeUpdated.time = lastUpdatedDate

            val calendarNow = Calendar.getInstance()
            // Today is converted with the same yyyyMMdd pattern as the saved value, so the two
            // calendars can be compared.
            val now = DateHelper.convertFromString(
                Date(),
                "yyyyMMdd"
            )
            calendarNow.time = now

            // The API is called only when today is strictly after the last update. An equal day,
            // or a saved day later than today, returns here.
            if (!calendarNow.after(calendarLastTimeUpdated)) {
                // Do nothing
                AppLogger.log(TAG, "Not calling API. Do nothing")
                return
            }

        }

        AppLogger.log(TAG, "Calling API to get App Link URLs.")

        // The fetch runs asynchronously, so refreshAppLinkUrls returns before any URLs are stored.
        coroutineScope.launch {
            when (val response = service.fetch()) {
                is ApiSuccess -> {
                    val appLinkUrlResponse: AppLinkUrlResponse? = response.response.get() as AppLinkUrlResponse?
                    if (appLinkUrlResponse != null) {
                        // A null response body or a null url list leaves the stored URLs
                        // unchanged.
                        val urls = appLinkUrlResponse.url
                        if (urls != null) {
                            AppLogger.log(TAG, "Success response. whitelist $urls")
                            RewardSDKAdModule.setAppLinkUrls(urls)
                        }
                    }
                }

                is ApiFailed -> {
                    // Silent fail
                    AppLogger.log(TAG, "Failed to get app link urls ${response.error}")

                }
            }
        }
    }

    private companion object {
        const val TAG = "AppLinkUrl"
    }
}
