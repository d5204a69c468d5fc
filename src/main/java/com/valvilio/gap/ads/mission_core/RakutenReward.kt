/*
 * Static API for the host app. init builds the AppContainer, and every registry-based call goes
 * through that container, so logAction, memberInfo and provideConsent need init first. The token,
 * token type, user, status and listeners are read and written on RewardSDKModule directly, not
 * through the container. Each callback-style call takes a fresh requester or use case from the
 * ModuleRegistry and hands it the callbacks.
 */
package com.valvilio.gap.ads.mission_core

import android.content.Context
import android.content.pm.PackageManager
import com.valvilio.gap.ads.mission_core.api.status.RakutenRewardAPIError
import com.valvilio.gap.ads.mission_core.data.RakutenRewardUser
import com.valvilio.gap.ads.mission_core.database.helpers.DatabaseHelper
import com.valvilio.gap.ads.mission_core.di.AppContainer
import com.valvilio.gap.ads.mission_core.di.AppContainerHolder
import com.valvilio.gap.ads.mission_core.di.provider.ConfigProvider
import com.valvilio.gap.ads.mission_core.di.provider.CoroutineScopeProvider
import com.valvilio.gap.ads.mission_core.di.provider.DatabaseHelperProvider
import com.valvilio.gap.ads.mission_core.helpers.TokenHelper
import com.valvilio.gap.ads.mission_core.helpers.preference.PreferenceHelper
import com.valvilio.gap.ads.mission_core.listeners.RakutenRewardListener
import com.valvilio.gap.ads.mission_core.modules.ModuleRegistry
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKActivityModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKApiInfoModule
import com.valvilio.gap.ads.mission_core.modules.singleton.RewardSDKModule
import com.valvilio.gap.ads.mission_core.settings.RakutenRewardSDKInternalSettings
import com.valvilio.gap.ads.mission_core.settings.RewardPreferenceSettings
import com.valvilio.gap.ads.mission_core.status.RakutenRewardSDKStatus
import com.valvilio.gap.ads.mission_core.status.RakutenRewardTokentype

/**
 * The SDK's entry point for the host app: set-up, token, listeners, and the callback forms of
 * the API calls (RakutenRewardCoroutine holds the suspending forms).
 */
object RakutenReward {

    /** Manifest meta-data naming the app's reward app code. */
    const val APP_CODE_META_DATA = "com.valvilio.gap.ads.rewardsdk.appcode"

    /**
     * Read from RewardSDKModule on every access; nothing is cached here.
     */
    val user: RakutenRewardUser
        get() = RewardSDKModule.user

    val status: RakutenRewardSDKStatus
        get() = RewardSDKModule.status

    /**
     * Builds the SDK's container once per process: preferences, coroutine scope, database and the
     * module registry; the app code comes from the manifest meta-data.
     */
    @JvmStatic
    @Synchronized
    fun init(context: Context) {
        // The application context is kept, so the container does not hold on to the activity
        // passed in. The fallback covers a context whose applicationContext is null.
        val appContext = context.applicationContext ?: context
        // A repeat call returns early only when the container already holds this same application
        // context; any other context rebuilds everything. @Synchronized keeps two threads from
        // building it at once.
        if (isInitialized() && AppContainerHolder.appContainer.context === appContext) return
        // One preference helper is shared by both settings objects and TokenHelper before the
        // container exists, so all of them read the same store.
        val preference = PreferenceHelper(appContext)
        RewardPreferenceSettings.preferenceHelper = preference
        RakutenRewardSDKInternalSettings.preferenceHelper = preference
        TokenHelper.setPreferenceHelper(preference)
        AppContainerHolder.appContainer = AppContainer.Builder(appContext)
            .addProvider(ConfigProvider(preference))
            .addProvider(CoroutineScopeProvider())
            .addProvider(DatabaseHelperProvider(DatabaseHelper(appContext)))
            .addProvider(ModuleRegistry())
            .build()
        // An app code or app name that is already set is kept; only an empty value is filled, from
        // the manifest meta-data or from the package name.
        if (RewardSDKApiInfoModule.appCode.isEmpty()) {
            RewardSDKApiInfoModule.appCode = readAppCode(appContext)
        }
        if (RewardSDKApiInfoModule.appName.isEmpty()) {
            RewardSDKApiInfoModule.appName = appContext.packageName
        }
        // A smallest screen width of 600dp or more sets the flag to true: 600 gives true, 599
        // gives false.
        RewardSDKApiInfoModule.setDeviceType(
            appContext.resources.configuration.smallestScreenWidthDp >= 600
        )
    }

    /**
     * Any exception while reading the container counts as not initialized.
     */
    internal fun isInitialized(): Boolean =
        runCatching { AppContainerHolder.appContainer }.isSuccess

    internal val registry: ModuleRegistry
        get() = AppContainerHolder.appContainer.getProvider(ModuleRegistry::class.java)

    /**
     * A missing package, meta-data bundle or key gives an empty string, so init does not fail.
     */
    private fun readAppCode(context: Context): String = try {
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString(APP_CODE_META_DATA).orEmpty()
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }

    @JvmStatic
    fun getTokenType(): RakutenRewardTokentype = RewardSDKModule.tokenType

    @JvmStatic
    fun setTokenType(tokenType: RakutenRewardTokentype) {
        RewardSDKModule.tokenType = tokenType
    }

    /** Starts a session with a token the host app signed in for. */
    @JvmStatic
    fun setToken(token: String, tokenType: RakutenRewardTokentype = getTokenType()) {
        // The type defaults to the current token type, so passing only a token leaves the type as
        // it is.
        RewardSDKModule.setAccessToken(token, tokenType)
    }

    @JvmStatic
    fun addRakutenRewardListener(listener: RakutenRewardListener) {
        RewardSDKModule.addRakutenRewardListener(listener)
    }

    @JvmStatic
    fun removeRakutenRewardListener(listener: RakutenRewardListener) {
        RewardSDKModule.removeRakutenRewardListener(listener)
    }

    /** Logs one action of a mission; the callbacks run on the SDK's coroutine scope. */
    @JvmStatic
    fun logAction(actionCode: String, success: () -> Unit, failure: (Any?) -> Unit) {
        // A new action requester is created per call, just as memberInfo and provideConsent create
        // theirs below.
        registry.createActionRequester().performAction(actionCode, success, failure)
    }

    /** Refreshes the user's points and unclaimed count (and with it the SDK status). */
    @JvmStatic
    fun memberInfo(success: (Any?) -> Unit, failure: (Any?) -> Unit) {
        registry.createRewardRequester().requestReward(success, failure)
    }

    /** Closes the claim screen that is showing. */
    @JvmStatic
    fun forceClaimClose() {
        RewardSDKActivityModule.forceClose()
    }

    @JvmStatic
    fun provideConsent(successCallback: (Any?) -> Unit, failureCallback: (RakutenRewardAPIError) -> Unit) {
        registry.createCacheUseCase().fetchAndDispatch(successCallback, failureCallback)
    }
}
