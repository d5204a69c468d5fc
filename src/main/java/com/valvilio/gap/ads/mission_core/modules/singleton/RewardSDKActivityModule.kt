/*
 * Tracks the host app's current Activity through lifecycle hooks and uses it to show the SDK's UI:
 * the portal activity, consent dialog and banner, mission-achieved notification, claim flow,
 * mini-browser pages and token-expiry dialog. The Activity, claim controller, achieved view and
 * banner are held only through weak references in one process-wide singleton, so every UI entry
 * point first resolves the Activity through getCurrentActivity and does nothing if none is
 * available. The lifecycle hooks must have run before any UI call can work, and
 * RewardSDKModule.status decides whether the portal and consent paths proceed. The object also
 * acts as listener for the notification and the claim flow, dropping its references when they
 * close.
 */
package com.valvilio.gap.ads.mission_core.modules.singleton

import android.app.Activity
import android.content.Intent
import com.valvilio.gap.ads.mission_core.R
import com.valvilio.gap.ads.mission_core.RakutenRewardConfig
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardClaimStatus
import com.valvilio.gap.ads.mission_core.data.EventItem
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData
import com.valvilio.gap.ads.mission_core.dto.MissionAchievement
import com.valvilio.gap.ads.mission_core.dto.MissionDisplayType
import com.valvilio.gap.ads.mission_core.env.RakutenRewardConst
import com.valvilio.gap.ads.mission_core.di.AppContainerHolder
import com.valvilio.gap.ads.mission_core.helpers.TokenHelper
import com.valvilio.gap.ads.mission_core.helpers.UIHelper
import com.valvilio.gap.ads.mission_core.internal.SdkModuleApi
import com.valvilio.gap.ads.mission_core.logger.RewardSdkLog
import com.valvilio.gap.ads.mission_core.modules.AppLinkUrlUpdater
import com.valvilio.gap.ads.mission_core.modules.ModuleRegistry
import com.valvilio.gap.ads.mission_core.service.impl.ConfigServiceImpl
import com.valvilio.gap.ads.mission_core.settings.RewardPreferenceSettings
import com.valvilio.gap.ads.mission_core.status.RakutenRewardConsentStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.ui.achieved.AbstractMissionAchievedView
import com.valvilio.gap.ads.mission_core.ui.achieved.MissionAchievedListener
import com.valvilio.gap.ads.mission_core.ui.achieved.MissionAchievedViewFactory
import com.valvilio.gap.ads.mission_core.ui.claim.MissionClaimController
import com.valvilio.gap.ads.mission_core.ui.claim.MissionClaimFlowListener
import com.valvilio.gap.ads.mission_core.ui.claim.MissionClaimViewEvent
import com.valvilio.gap.ads.mission_core.ui.consent.ConsentDialog
import com.valvilio.gap.ads.mission_core.ui.consent.UserConsentBanner
import com.valvilio.gap.ads.mission_core.ui.dialog.RakutenRewardSimpleConfirmationDialogListener
import com.valvilio.gap.ads.mission_core.ui.dialog.TokenExpireDialog
import launch.ThirdPartyLoginCallback
import launch.launchLogin
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import logging.AppLogger
import java.lang.ref.WeakReference
import kotlin.jvm.JvmStatic

/**
 * As a singleton listener, one instance receives callbacks from every achieved view and claim
 * controller created here, whichever Activity they belong to.
 */
internal object RewardSDKActivityModule : MissionAchievedListener, MissionClaimFlowListener {

    /**
     * Weak so a destroyed Activity is not kept alive; null means no lifecycle hook has run yet,
     * while a cleared referent means it was collected, and getCurrentActivity logs the two cases
     * differently.
     */
    private var activityRef: WeakReference<Activity>? = null
    private var claimFlowRef: WeakReference<MissionClaimController>? = null
    private var achievedViewRef: WeakReference<AbstractMissionAchievedView>? = null
    private var consentBannerRef: WeakReference<UserConsentBanner>? = null

    /**
     * Reads through the weak reference, so it yields null once the view is dismissed or collected.
     */
    internal val achievedView: AbstractMissionAchievedView?
        get() = achievedViewRef?.get()

    internal val claimFlow: MissionClaimController?
        get() = claimFlowRef?.get()

    @JvmStatic
    fun onActivityCreate(activity: Activity) {
        activityRef = WeakReference(activity)
        logCurrentActivityName()
        // The cookie is copied into RewardSDKAdModule only when present, so a null result never
        // overwrites an already cached value.
        val rzCookie = TokenHelper.getRzCookie()
        if (rzCookie != null) RewardSDKAdModule.cachedRz = rzCookie
        // Any notification still tracked belongs to the previous Activity, so it is removed before
        // this one is used.
        dismissAchievedView()
    }

    @JvmStatic
    fun onActivityStart(activity: Activity?) {
        // A null argument keeps the previously recorded Activity, so the reward request below can
        // still run against the last known one.
        if (activity != null) {
            activityRef = WeakReference(activity)
            logCurrentActivityName()
        }
        // Member info is requested only when some Activity has been recorded, the app code is not
        // invalid and the reward feature preference is on.
        if (activityRef != null && RewardSDKModule.status != RakutenRewardSDKStatus.APPCODEINVALID
            && RewardPreferenceSettings.rewardFeature
        ) {
            getCurrentRewardRequester().requestReward(
                { MemberInfoSuccessLogger().invoke(it as RakutenRewardUser) },
                { FailedMemberInfoLogger().invoke(it as RakutenRewardAPIError) },
            )
        }
        // The app-link refresh runs on every start regardless of SDK status, on the coroutine
        // scope of ModuleRegistry.
        AppLinkUrlUpdater(
            ConfigServiceImpl(),
            getCurrentCoroutineScope(),
        ).refreshAppLinkUrls()
    }

    @JvmStatic
    fun onActivityResume(activity: Activity?) {
        if (activity != null) {
            activityRef = WeakReference(activity)
            logCurrentActivityName()
        }
    }

    @JvmStatic
    fun onActivityDestroy() {
        // An active claim flow is kept so it can outlive this Activity; an inactive one is dropped
        // here.
        claimFlowRef?.get()?.let { flow ->
            if (!flow.active) {
                claimFlowRef?.clear()
                claimFlowRef = null
            }
        }
        // The consent banner and notification are dismissed because they are attached to the
        // Activity being destroyed.
        consentBannerRef?.get()?.dismiss()
        dismissAchievedView()
    }

    fun forceClose() {
        // The flow is finished if still reachable, and the reference is dropped in either case.
        claimFlowRef?.get()?.finishClaim()
        claimFlowRef = null
    }

    /**
     * Returns true only when the SDK is ONLINE and an Activity is available. With USER_NOT_CONSENT
     * it returns false at once and shows the consent dialog; if consent is then provided, it calls
     * itself again, and the portal opens, but that later result is not passed back to the caller.
     */
    fun openRewardActivity(
        cls: Class<*>,
        requestCode: Int,
        callback: ThirdPartyLoginCallback? = null,
    ): Boolean {
        return when (RewardSDKModule.status) {
            RakutenRewardSDKStatus.ONLINE -> {
                getCurrentActivity()?.let { activity ->
                    sendEvent(
                        "openSDKPortal",
                        mapOf(),
                    )
                    val intent = Intent(activity, cls)
                    dismissAchievedView()
                    // The notification is removed first so it is not left over the Activity being
                    // left behind.
                    activity.launchLogin(
                        intent = intent,
                        requestCode = requestCode,
                        page = "sdk_portal",
                        callback = callback,
                    )
                    true
                } ?: false
            }
            RakutenRewardSDKStatus.USER_NOT_CONSENT -> {
                RewardSdkLog.d("User haven't provide consent. Requesting for consent now...")
                requestForConsent({
                    // After user provide consent, re-calling this function to open the
                    // relevant Activity
                    if (it == RakutenRewardConsentStatus.CONSENT_PROVIDED) {
                        openRewardActivity(cls, requestCode, callback)
                    }
                }, "sdkPortal")
                false
            }
            else -> {
                RewardSdkLog.d("SDK Portal requires ONLINE")
                false
            }
        }
    }

    /**
     * Same gating as the overload above, but starts the Activity without a request code or login
     * step; statuses other than ONLINE and USER_NOT_CONSENT are ignored.
     */
    fun openRewardActivity(cls: Class<*>) {
        when (RewardSDKModule.status) {
            RakutenRewardSDKStatus.ONLINE -> getCurrentActivity()?.let { activity ->
                sendEvent(
                    "openSDKPortal",
                    mapOf(),
                )
                val intent = Intent(activity, cls)
                dismissAchievedView()
                activity.startActivity(intent)
            }
            RakutenRewardSDKStatus.USER_NOT_CONSENT -> {
                requestForConsent({
                    // After user provide consent, re-calling this function to open the
                    // relevant Activity
                    if (it == RakutenRewardConsentStatus.CONSENT_PROVIDED) {
                        openRewardActivity(cls)
                    }
                }, "sdkPortal")
            }
            else -> {
            }
        }
    }

    fun claimMissionUI(
        mission: MissionAchievementData,
        eventCallback: ((MissionClaimViewEvent) -> Unit)? = null,
    ) {
        // No claim flow starts while a mission-achieved notification is on screen.
        if (!isNotificationPresented()) {
            getCurrentActivity()?.let { activity: Activity ->
                val flow = MissionClaimController(
                    activity,
                    mission,
                    eventCallback,
                )
                // Registering this object lets missionClaimClosed clean up; only a weak reference
                // is stored, so the flow stays reachable here only while something else holds it.
                flow.setFlowListener(this)
                claimFlowRef = WeakReference(flow)
            }
        }
    }

    internal fun isCurrentActivitySDKPortalActivity(activity: Activity): Boolean {
        try {
            // Local and anonymous classes have no canonical name, so they fall into the false
            // branch.
            val className = activity.javaClass?.canonicalName
            if (className.isNullOrEmpty()) {
                RewardSdkLog.d("cannot get name")
                return false
            }
            // SDK Portal activities live under com.valvilio.gap.ads.mission_ui.api.activity
            return className.startsWith("com.valvilio.gap.ads.mission_ui.api.activity.")
        } catch (exception: Exception) {
            // Any failure while reading the class name is logged and treated as not a portal
            // Activity.
            AppLogger.logError(
                "RewardSDKActivityModule",
                "Check Activity class name error",
                exception,
            )
            return false
        }
    }

    @JvmStatic
    fun openHelpPage() {
        getCurrentActivity()?.let { activity: Activity ->
            UIHelper.openMiniBrowser(
                activity,
                RakutenRewardConst.helppage(),
            )
        }
    }

    @JvmStatic
    fun openPrivacyPage() {
        getCurrentActivity()?.let { activity ->
            UIHelper.openMiniBrowser(
                activity,
                RakutenRewardConst.privacy(),
            )
        }
    }

    @JvmStatic
    fun openTCPage() {
        getCurrentActivity()?.let { activity ->
            UIHelper.openMiniBrowser(activity, RakutenRewardConst.tcpage())
        }
    }

    fun openTokenExpireDialog(listener: RakutenRewardSimpleConfirmationDialogListener) {
        // Title, message and button text are read from the current Activity's resources; the
        // dialog goes through the framework fragmentManager under a fixed tag.
        getCurrentActivity()?.let { activity ->
            val title = activity.resources.getString(
                R.string.rakutenrewardsdk_rewardloadingtitle,
            )
            val message = activity.resources.getString(
                R.string.rakutenrewradsdk_tokenexpire_message,
            )
            val button = activity.resources.getString(
                R.string.rakutenrewardsdk_dialogclose,
            )
            val expireTokenDialog = TokenExpireDialog.newInstance(
                title,
                message,
                button,
                listener,
            )
            expireTokenDialog.show(activity.fragmentManager, "RakutenRewardExpireTokenDialog")
        }
    }

    @JvmStatic
    fun requestForConsent(
        requestConsentCallback: ((RakutenRewardConsentStatus) -> Unit)?,
        from: String = "api",
    ) {
        // Only USER_NOT_CONSENT shows the dialog; any other status, including ones that are not
        // ONLINE, reports CONSENT_PROVIDED to the callback at once.
        if (RewardSDKModule.status == RakutenRewardSDKStatus.USER_NOT_CONSENT) {
            val activity = getCurrentActivity()
            // Without an Activity nothing is shown and the callback is never invoked.
            if (activity != null) {
                // DisplayConsent Dialog if Consent is not provided
                RewardSdkLog.d("Consent not yet provided, displaying Consent Dialog.")
                sendEvent(
                    "displayConsentView",
                    mapOf(
                        "from" to from,
                    ),
                )
                ConsentDialog.showConsentDialog(
                    activity,
                    requestConsentCallback,
                )
            } else {
                // If there's no Activity reference, unable to display consent dialog
                RewardSdkLog.d("No Activity reference, unable to show Consent Dialog.")
            }
        } else {
            // Provide callback if Consent is provided
            RewardSdkLog.d("Consent already provided, proceed to trigger callback.")
            requestConsentCallback?.invoke(RakutenRewardConsentStatus.CONSENT_PROVIDED)
        }
    }

    fun showConsentBanner(
        requestConsentCallback: ((RakutenRewardConsentStatus) -> Unit)?,
    ) {
        // Unlike requestForConsent, statuses other than ONLINE and USER_NOT_CONSENT only log and
        // never invoke the callback.
        when (RewardSDKModule.status) {
            // Provide callback if Consent is provided
            RakutenRewardSDKStatus.ONLINE -> {
                requestConsentCallback?.invoke(RakutenRewardConsentStatus.CONSENT_PROVIDED)
            }
            RakutenRewardSDKStatus.USER_NOT_CONSENT -> {
                getCurrentActivity()?.let { activity ->
                    if (consentBannerRef == null &&
                        !ConsentDialog.isConsentDialogShowing(activity)
                    ) {
                        val banner = UserConsentBanner.BannerLauncher.createAndShow(
                            activity,
                            object : UserConsentBanner.ConsentBannerListener {
                                override fun onConsentBannerClick() {
                                    // Tapping the banner opens the consent dialog with "banner"
                                    // recorded as the event source.
                                    requestForConsent(requestConsentCallback, from = "banner")
                                }

                                override fun onConsentBannerClosed() {
                                    // Clearing the reference here is what allows a later call to
                                    // show a new banner.
                                    consentBannerRef?.clear()
                                    consentBannerRef = null
                                }
                            },
                        )
                        consentBannerRef = WeakReference(banner)
                    }
                }
            }
            else -> RewardSdkLog.d("Reward SDK is not active yet.")
        }
    }

    /**
     * When no view is tracked this only resets the field; the reference is nulled so
     * isNotificationPresented turns false.
     */
    fun dismissAchievedView() {
        achievedViewRef?.get()?.removeFromParent()
        achievedViewRef?.clear()
        achievedViewRef = null
    }

    private fun logCurrentActivityName() {
        // This first logs the reference object itself, which may be null; the class name follows
        // only when the Activity is still reachable.
        RewardSdkLog.d(activityRef.toString())
        try {
            val current = activityRef?.get()
            if (current != null) {
                val className = current.javaClass?.canonicalName ?: ""
                RewardSdkLog.d(className)
            }
        } catch (exception: Exception) {
            // ignore
        }
    }

    /**
     * Returns null both when no Activity was ever recorded and when the recorded one was
     * collected, logging a different message for each.
     */
    fun getCurrentActivity(): Activity? {
        if (activityRef == null) {
            RewardSdkLog.d("Missing Activity reference. Please follow https://docs.example/sdk/README.md#to-start-sdk-in-your-activity-we-provide-several-ways ")
            return null
        }
        return activityRef?.get().also {
            if (it == null) {
                RewardSdkLog.d("Activity weak reference has been garbage collected.")
            }
        }
    }

    /**
     * Each extra is added to the event item in map iteration order before the event is sent.
     */
    private fun sendEvent(name: String, extras: Map<String, String>) {
        val item = EventItem.createItem(name)
        for ((key, value) in extras) {
            item.addExtra(key, value)
        }
        SdkModuleApi.sendEvent(item)
    }

    /**
     * The requester is obtained fresh from the container on each call instead of being cached.
     */
    private fun getCurrentRewardRequester() =
        AppContainerHolder.appContainer.getProvider<ModuleRegistry>(ModuleRegistry::class.java)
            .createRewardRequester()

    private fun getCurrentCoroutineScope() =
        AppContainerHolder.appContainer.getProvider<ModuleRegistry>(ModuleRegistry::class.java).coroutineScope

    /**
     * True only while a tracked achieved view is still reachable.
     */
    fun isNotificationPresented() = achievedViewRef?.get() != null

    /**
     * Checks run in order: portal Activity, notification already shown, then UI enabled with a
     * display type. For example, with UI enabled but a null display type, "UI is off" is logged
     * and nothing is shown.
     */
    fun showRewardUI(mission: MissionAchievement) {
        getCurrentActivity()?.let { activity ->
            if (isCurrentActivitySDKPortalActivity(activity)) {
                RewardSdkLog.d("Cannot show notification on SDK Portal")
                // This return leaves showRewardUI itself, since let is inline.
                return
            }
            val displayUIType = mission.getDisplayType()
            if (isNotificationPresented()) {
                RewardSdkLog.d("Notification is already shown")
            } else if (RakutenRewardConfig.isUiEnabled && displayUIType != null) {
                // The factory receives this object as listener; the view is attached and tracked
                // only when the factory returns one.
                createAchievedView(activity, displayUIType, mission.toAchievementData())?.let { view ->
                    RewardSdkLog.d("Show $displayUIType")
                    view.attachToActivity()
                    achievedViewRef = WeakReference(view)
                }
            } else {
                RewardSdkLog.d("UI is off")
            }
        }
    }

    private fun createAchievedView(
        activity: Activity,
        displayType: MissionDisplayType,
        data: MissionAchievementData,
    ) = MissionAchievedViewFactory.create(activity, displayType, data, this)

    // region Notification Callback
    override fun missionClaim(data: MissionAchievementData) {
        // The notification is removed before claiming, and the claim outcome is only logged.
        dismissAchievedView()
        data.claim(
            onSuccess = { RewardSdkLog.d("Success Claim") },
            onError = { RewardSdkLog.d("Failed Claim") },
        )
    }

    override fun missionNotificationClose() {
        dismissAchievedView()
    }
    // endregion Notification Callback

    // region Claim Flow Callback
    override fun missionClaimClosed(
        missionAchievementData: MissionAchievementData,
        status: RakutenRewardClaimStatus,
    ) {
        // Clear resource
        claimFlowRef?.get()?.let {
            // When the controller is still reachable, its view is removed, it is unhooked, and the
            // closing status is reported to RewardSDKModule; if it was already collected, that
            // report is skipped.
            it.removeClaimView()
            it.setFlowListener(null)
            RewardSDKModule.updateClaimClosed(missionAchievementData, status)
        }
        claimFlowRef?.clear()
        claimFlowRef = null
        // After a successful claim, member info is requested again.
        if (status == RakutenRewardClaimStatus.SUCCESS) {
            getCurrentRewardRequester().requestReward(
                { UserMemberInfoSuccessLogger().invoke(it as RakutenRewardUser) },
                { FailedMemberInfoApiErrorLogger().invoke(it as RakutenRewardAPIError) },
            )
        }
    }
    // endregion Claim Flow Callback
}
