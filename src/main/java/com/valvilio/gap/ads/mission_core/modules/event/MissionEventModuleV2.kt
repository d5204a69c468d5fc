/*
 * Fetches the event-code to action-code mapping from the server through EventService and stores it
 * in the shared MissionEventModule object. getMissionEvent returns early unless a token exists,
 * the SDK is ONLINE with the mission-event feature enabled, no request is in flight, and more than
 * 60 minutes have passed since the stored lastUpdate. The request runs in the injected coroutine
 * scope. On success the map is replaced and the time recorded; on failure the error is only
 * logged.
 */
package com.valvilio.gap.ads.mission_core.modules.event

import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.api.ApiFailed
import com.valvilio.gap.ads.mission_core.api.ApiSuccess
import com.valvilio.gap.ads.mission_core.api.model.event.MissionEventResponse
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.helpers.DateHelper
import com.valvilio.gap.ads.mission_core.helpers.LanguageSupportWrapper
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule
import com.valvilio.gap.ads.mission_core.service.EventService
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.AppLogger
import java.text.ParseException
import java.util.Calendar
import java.util.Date

/**
 * Responsible for requesting and managing mission-event mapping.
 */
internal class MissionEventModuleV2 constructor(
  private val missionEventService: EventService,
  private val coroutineScope: CoroutineScope
) {
  internal fun getService(): EventService = missionEventService

  /**
   * Set just before the launch and cleared in the ApiSuccess and ApiFailed branches, so calls made
   * while a request is pending return at once.
   */
  var isUpdating: Boolean = false

  /**
   * Initiates a request for dynamic event mapping
   */
  fun getMissionEvent() {
    if (RewardSDKApiInfoModule.token.isEmpty()) {
      return
    }
    when (RewardSDKModule.status) {
      RakutenRewardSDKStatus.ONLINE -> {
        if (!RakutenRewardConfig.isMissionEventFeatureEnabled()) {
          return
        }
      }
      else -> { return }
    }
    if (isUpdating) return

    // Apply event mapping update throttling
    if (!MissionEventModule.lastUpdate.isNullOrEmpty()) {
      try {
        val currentTime = Calendar.getInstance()
        // The clone leaves currentTime untouched while the copy moves to lastUpdate plus 60
        // minutes; with lastUpdate 10:15, a call at 11:15 is still skipped and one at 11:16
        // proceeds.
        val lastRequestTime = (currentTime.clone() as Calendar).apply {
          time = DateHelper.fromYYYYMMDDHHMM(MissionEventModule.lastUpdate)
          add(Calendar.MINUTE, 60)
        }
        if (currentTime <= lastRequestTime) {
          AppLogger.debug("MissionEventModule", "Not calling mission event map request")
          return
        }
      } catch (e: ParseException) {
        // A stored time that cannot be parsed is handled like a recent one, so no request is made.
        AppLogger.error("MissionEventModuleV2", "Last request time parsing error", e)
        AppLogger.debug("MissionEventModule", "Not calling mission event map request")
        return
      }
    }

    // Initiate request
    isUpdating = true
    AppLogger.debug("MissionEventModule", "Calling mission event map request")

    coroutineScope.launch {
      val result = missionEventService.sendEvent(
        RewardSDKApiInfoModule.deviceType,
        RakutenRewardConst.serverurl(),
        RewardSDKApiInfoModule.token,
        RewardSDKApiInfoModule.appCode,
        RewardSDKApiInfoModule.adid,
        LanguageSupportWrapper.getLanguage(),
        RewardSDKApiInfoModule.appName
      )

      when (result) {
        is ApiSuccess -> {
          val dto = result.response.get() as MissionEventResponse?

          if (dto != null) {
            // Clearing first drops event codes the server no longer returns; a repeated event code
            // keeps the last action code in the list.
            MissionEventModule.missionEventMap.clear()
            dto.eventMissionMapping.forEach { e ->
              MissionEventModule.missionEventMap[e.eventCode] = e.actionCode
            }

            // Only a non-null body updates lastUpdate, so a null body leaves the throttle as it
            // was and the next call may request again.
            MissionEventModule.lastUpdate = DateHelper.createYYYYMMDDHHMM(Date())
          }
          isUpdating = false
        }
        is ApiFailed -> {
          isUpdating = false

          // -1 is logged when the failure carries no response object.
          val code = result.response?.code ?: -1
          val msg = result.error?.message
          RewardSdkLog.w(
            "Failed to update Mission-Event Mapping. Network error: $code, exception: $msg"
          )
          AppLogger.error("MissionEventModule", "Mapping failed", result.error)
        }
      }
    }
  }

  companion object
}
