/*
 * Builds and caches the coroutine modules of the mission layer and hands out requester objects
 * wired to them. Each module is created on the first read of its property through Kotlin lazy,
 * which is synchronized by default, so every later read in the same registry gets the same
 * instance. The scope and providers are looked up from AppContainerHolder whenever they are
 * needed, so the container must be populated before any module or requester is first built. The
 * create methods return a new requester on every call, but those requesters share the cached
 * modules.
 */
package com.valvilio.gap.ads.mission_core.modules

import com.valvilio.gap.ads.mission_core.di.AppContainerHolder
import com.valvilio.gap.ads.mission_core.di.provider.ConfigProvider
import com.valvilio.gap.ads.mission_core.di.provider.CoroutineScopeProvider
import com.valvilio.gap.ads.mission_core.di.provider.DatabaseHelperProvider
import com.valvilio.gap.ads.mission_core.di.provider.ModuleProvider
import com.valvilio.gap.ads.mission_core.modules.coroutine.CacheCoroutineModule
import com.valvilio.gap.ads.mission_core.modules.coroutine.EventCoroutineModule
import com.valvilio.gap.ads.mission_core.modules.coroutine.MemberModule
import com.valvilio.gap.ads.mission_core.modules.coroutine.MissionCoordinator
import com.valvilio.gap.ads.mission_core.modules.coroutine.PointHistoryFetcher
import com.valvilio.gap.ads.mission_core.modules.coroutine.PresentUiReporter
import com.valvilio.gap.ads.mission_core.modules.coroutine.UnclaimMissionModule
import com.valvilio.gap.ads.mission_core.service.impl.EventTrackingService
import com.valvilio.gap.ads.mission_core.service.impl.MissionRequestServiceImpl
import com.valvilio.gap.ads.mission_core.service.impl.RewardRequestServiceImpl
import com.valvilio.gap.ads.mission_core.service.impl.RewardServiceImpl
import com.valvilio.gap.ads.mission_core.service.impl.MemberServiceImpl
import com.valvilio.gap.ads.mission_core.usecase.ApiCallUseCase
import com.valvilio.gap.ads.mission_core.usecase.ClaimUseCase
import com.valvilio.gap.ads.mission_core.usecase.MissionActionUseCase
import com.valvilio.gap.ads.mission_core.usecase.SdkUserUpdater
import kotlinx.coroutines.CoroutineScope

internal class ModuleRegistry : ModuleProvider {
    // Looked up before each use case is built; the provider itself is not passed on.
    private val configProvider: ConfigProvider
        get() = AppContainerHolder.appContainer.getProvider(ConfigProvider::class.java)
    /**
     * This is fetched fresh on every read. Each requester keeps the scope that was current when
     * its create method ran.
     */
    val coroutineScope: CoroutineScope
        get() = AppContainerHolder.appContainer.getProvider<CoroutineScopeProvider>(CoroutineScopeProvider::class.java).getScope()

    private val coroutineModuleLazy = lazy {
        MemberModule(
            memberService = MemberServiceImpl(),
            apiCallUseCase = run {
                // The value is discarded, so only the container lookup itself has any effect here.
                configProvider
                ApiCallUseCase()
            },
            memberInfoUseCase = run {
                configProvider
                // Passed by reference rather than constructed, so this module shares that single
                // instance with any other code using the same name.
                SdkUserUpdater
            },
        )
    }

    /**
     * The shared factory object serves as the initializer. It has no state, so each registry still
     * gets its own PresentUiReporter, built at most once.
     */
    private val infoModuleLazy = lazy(InfoModuleFactory.instance)

    private val rewardModuleLazy = lazy {
        PointHistoryFetcher(
            missionService = MissionRequestServiceImpl(),
            apiCallUseCase = run {
                configProvider
                ApiCallUseCase()
            },
        )
    }

    /**
     * Building this also forces infoModule, so the PresentUiReporter handed to
     * MissionActionUseCase is the same cached one exposed below. It also requires
     * DatabaseHelperProvider to be registered at the time actionModule is first read.
     */
    private val actionModuleLazy = lazy {
        MissionCoordinator(
            missionService = MissionRequestServiceImpl(),
            logActionUseCase = run {
                configProvider
                MissionActionUseCase(
                    reportModule = infoModule,
                    invalidActionHelper = AppContainerHolder.appContainer.getProvider<DatabaseHelperProvider>(DatabaseHelperProvider::class.java).getMissionDao()
                )
            },
            apiCallUseCase = run {
                configProvider
                ApiCallUseCase()
            }
        )
    }

    /**
     * Each module gets its own MissionRequestServiceImpl and ApiCallUseCase, because nothing in
     * this registry shares service instances between modules.
     */
    private val listModuleLazy = lazy {
        UnclaimMissionModule(
            missionService = MissionRequestServiceImpl(),
            claimUseCase = run {
                configProvider
                ClaimUseCase()
            },
            apiCallUseCase = run {
                configProvider
                ApiCallUseCase()
            },
        )
    }

    /**
     * There is no public property for this module; createCacheUseCase is the only path to it.
     */
    private val cacheModuleLazy = lazy {
        CacheCoroutineModule(
            consentService = RewardServiceImpl(),
            apiCallUseCase = run {
                configProvider
                ApiCallUseCase()
            },
        )
    }

    /**
     * Reading any of these properties triggers construction of its module, together with every
     * container lookup that module needs.
     */
    val coroutineModule: MemberModule
        get() = coroutineModuleLazy.value
    val infoModule: PresentUiReporter
        get() = infoModuleLazy.value
    val rewardModule: PointHistoryFetcher
        get() = rewardModuleLazy.value
    val listModule: UnclaimMissionModule
        get() = listModuleLazy.value
    private val historyModuleLazy = lazy {
        EventCoroutineModule(
            service = EventTrackingService(),
            apiCallUseCase = run {
                configProvider
                ApiCallUseCase()
            },
        )
    }
    val historyModule: EventCoroutineModule
        get() = historyModuleLazy.value
    val actionModule: MissionCoordinator
        get() = actionModuleLazy.value

    /**
     * Each call builds a fresh requester around the cached MemberModule.
     */
    fun createRewardRequester() = RewardRequester(coroutineModule, coroutineScope)
    fun createActionRequester() = ActionRequester(actionModule, coroutineScope)
    fun createRewardListRequester() = RewardListRequester(rewardModule, coroutineScope)
    /**
     * Despite its name, this wraps listModule, the UnclaimMissionModule, in a MissionRewardModule.
     */
    fun createHistoryRequester() = MissionRewardModule(listModule, coroutineScope)
    /**
     * The only place that reads cacheModuleLazy, so the first call here is what creates
     * CacheCoroutineModule.
     */
    fun createCacheUseCase() = RewardResultDispatcher(
        cacheModuleLazy.value,
        coroutineScope,
    )

    /**
     * It implements Function0 so it can be passed straight to lazy. Each invoke builds a new
     * PresentUiReporter with a new RewardRequestServiceImpl, but lazy calls it at most once per
     * registry.
     */
    class InfoModuleFactory : Function0<PresentUiReporter> {
        override fun invoke(): PresentUiReporter {
            return PresentUiReporter(
                RewardRequestServiceImpl(),
            )
        }

        companion object {
            val instance = InfoModuleFactory()
        }
    }
}
