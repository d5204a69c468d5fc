/*
 * Builds the app's network and data-service objects on demand, with no dependency-injection
 * framework. Each provide*Retrofit method makes a new Retrofit client, passing a key and a default
 * base URL to HostSettings.url. Each Retrofit-backed provider then turns whatever Retrofit the
 * caller passes in into a typed service through retrofit.create, so the caller decides which host
 * each service talks to. Remote-config, gasoline-shop and car-maker services are built directly,
 * and the DrivingDiagnosisManager is built from a Context and two event repositories. Nothing is
 * cached, so repeated calls return fresh clients, converters and proxies.
 */
package app.di

import android.content.Context
import java.util.concurrent.TimeUnit
import com.squareup.moshi.Moshi
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory
import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisManager
import jp.co.valvilio.carlifeapp.common.HostSettings
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository
import jp.co.valvilio.carlifeapp.data.RatEventRepository
import jp.co.valvilio.carlifeapp.data.client.NormalClientBuilder
import jp.co.valvilio.carlifeapp.data.converter.ToStringConverterFactory
import jp.co.valvilio.carlifeapp.data.service.CarInspectionShopDetailCampaignBannerService
import jp.co.valvilio.carlifeapp.data.service.CarInspectionShopSearchCampaignBannerService
import jp.co.valvilio.carlifeapp.data.service.CarMakerMasterService
import jp.co.valvilio.carlifeapp.data.service.CarValueEstimationService
import jp.co.valvilio.carlifeapp.data.service.CarWashCampaignBannerService
import jp.co.valvilio.carlifeapp.data.service.ConsecutiveStatusService
import jp.co.valvilio.carlifeapp.data.service.DrivingDiagnosisErrorService
import jp.co.valvilio.carlifeapp.data.service.DrivingEndService
import jp.co.valvilio.carlifeapp.data.service.DrivingGrantRewardsService
import jp.co.valvilio.carlifeapp.data.service.DrivingLogDetailService
import jp.co.valvilio.carlifeapp.data.service.DrivingLogService
import jp.co.valvilio.carlifeapp.data.service.DrivingStatusService
import jp.co.valvilio.carlifeapp.data.service.FavoriteService
import jp.co.valvilio.carlifeapp.data.service.GasolineShopService
import jp.co.valvilio.carlifeapp.data.service.IssueRouteIDService
import jp.co.valvilio.carlifeapp.data.service.MemberInformationService
import jp.co.valvilio.carlifeapp.data.service.MyLannoZaMemberShipService
import jp.co.valvilio.carlifeapp.data.service.NaviconService
import jp.co.valvilio.carlifeapp.data.service.RewardNativeAccessTokenService
import jp.co.valvilio.carlifeapp.data.service.UserSummaryService
import jp.co.valvilio.carlifeapp.domain.GalderaUrls
import jp.co.valvilio.carlifeapp.domain.firebase.BaseCarMakerMasterService
import jp.co.valvilio.carlifeapp.domain.firebase.BaseGasolineShopService
import jp.co.valvilio.carlifeapp.domain.firebase.BaseRemoteConfigHomeAdBannerService
import jp.co.valvilio.carlifeapp.domain.firebase.BaseRemoteConfigNewsService
import jp.co.valvilio.carlifeapp.domain.firebase.BaseRemoveConfigHomeAnnouncementService
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigHomeAdBannerService
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigHomeAnnouncementService
import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigNewsService
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.moshi.MoshiConverterFactory

/**
 * The object holds no fields, so every provider builds a new instance per call; a caller that
 * wants one shared Retrofit or OkHttpClient must keep the first result itself.
 */
object ServiceModule {

    /**
     * This and the next two providers need no Retrofit: they construct the Base* implementations
     * from the domain.firebase package and hand them back under their interface types.
     */
    fun provideRemoteConfigHomeAnnouncementService(): RemoteConfigHomeAnnouncementService =
        BaseRemoveConfigHomeAnnouncementService()

    fun provideRemoteConfigHomeAdBannerService(): RemoteConfigHomeAdBannerService =
        BaseRemoteConfigHomeAdBannerService()

    fun provideRemoteConfigNewsService(): RemoteConfigNewsService = BaseRemoteConfigNewsService()

    /**
     * Pairs the "car-api" host key with a Moshi JSON converter, RxJava2 call adapters and the
     * intercepted client from provideHttpClient, which has a 60-second connect timeout.
     */
    fun provideGalderaRetrofit(): Retrofit {

        return Retrofit.Builder()
            .baseUrl(HostSettings.url("car-api", "https://car.example/"))
            .addConverterFactory(MoshiConverterFactory.create(provideMoshi()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(provideHttpClient())
            .build()
    }


    /**
     * retrofit.create returns a proxy implementing the interface, and its requests go to the
     * passed Retrofit's base URL. This provider and the others like it do not check that the
     * Retrofit they are given is the right one for the service.
     */
    fun provideFavoriteService(retrofit: Retrofit) : FavoriteService{
        return retrofit.create(FavoriteService::class.java)
    }

    fun provideDrivingLogService(retrofit: Retrofit): DrivingLogService{
        return retrofit.create(DrivingLogService::class.java)
    }

    fun provideDrivingLogDetailService(retrofit: Retrofit): DrivingLogDetailService{
        return retrofit.create(DrivingLogDetailService::class.java)
    }

    fun provideDrivingDiagnosisErrorService(retrofit: Retrofit): DrivingDiagnosisErrorService{
        return retrofit.create(DrivingDiagnosisErrorService::class.java)
    }

    /**
     * This is the only provider that takes a Context. It returns a DrivingDiagnosisManager
     * constructed from the Context and both event repositories, with no network client involved.
     */
    fun provideAnalyticsTracker(context: Context, firebaseEventRepository: FirebaseEventRepository, ratEventRepository: RatEventRepository): DrivingDiagnosisManager{
        return DrivingDiagnosisManager(context, firebaseEventRepository, ratEventRepository)
    }

    fun provideDrivingStatusService(retrofit: Retrofit): DrivingStatusService{
        return retrofit.create(DrivingStatusService::class.java)
    }

    fun provideDrivingGrantRewardsService(retrofit: Retrofit): DrivingGrantRewardsService{
        return retrofit.create(DrivingGrantRewardsService::class.java)
    }

    fun provideDrivingEndService(retrofit: Retrofit): DrivingEndService{
        return retrofit.create(DrivingEndService::class.java)
    }

    fun provideUserSummaryService(retrofit: Retrofit): UserSummaryService{
        return retrofit.create(UserSummaryService::class.java)
    }

    /**
     * Same converter, adapter and client setup as provideGalderaRetrofit, only keyed "app-24x7"
     * with its own default host.
     */
    fun provide24x7Retrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(HostSettings.url("app-24x7", "https://24x7.app.example"))
            .addConverterFactory(MoshiConverterFactory.create(provideMoshi()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(provideHttpClient())
            .build()
    }

    /**
     * Unlike the other Retrofit builders, this one converts bodies with ToStringConverterFactory
     * instead of Moshi. Its client comes from NormalClientBuilder rather than provideHttpClient,
     * so the interceptor and timeout set below are not added here.
     */
    fun provideCarEstimationRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(HostSettings.url("car-estimation", GalderaUrls.CAR_ESTIMATION_SERVICE_BASE))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .addConverterFactory(ToStringConverterFactory())
            .client(NormalClientBuilder.getHttpBuilder().build())
            .build()
    }



    fun provideCarValueEstimationService(retrofit: Retrofit) : CarValueEstimationService{
        return retrofit.create(CarValueEstimationService::class.java)
    }

    fun provideIssueRouteIdService(retrofit: Retrofit): IssueRouteIDService {
        return retrofit.create(IssueRouteIDService::class.java)
    }

    /**
     * Returns BaseGasolineShopService directly; this and provideCarMakerMasterService take no
     * Retrofit argument, unlike the HTTP services around them.
     */
    fun provideGasolineShopService(): GasolineShopService {
        return BaseGasolineShopService()
    }

    fun provideCarMakerMasterService(): CarMakerMasterService {
        return BaseCarMakerMasterService()
    }

    fun provideMemberInformationService(retrofit: Retrofit): MemberInformationService {
        return retrofit.create(MemberInformationService::class.java)
    }

    fun provideRewardNativeAccessTokenService(retrofit: Retrofit): RewardNativeAccessTokenService {
        return retrofit.create(RewardNativeAccessTokenService::class.java)
    }

    /**
     * Same setup as the other Moshi-based builders, keyed "navicon" with its own default host.
     */
    fun provideNaviconRetrofit(): Retrofit {
        return Retrofit.Builder()
            .baseUrl(HostSettings.url("navicon", "https://dev.navicon.com/"))
            .addConverterFactory(MoshiConverterFactory.create(provideMoshi()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(provideHttpClient())
            .build()
    }

    fun provideNaviconService(retrofit: Retrofit): NaviconService {
        return retrofit.create(NaviconService::class.java)
    }

    fun provideConsecutiveStatusService(retrofit: Retrofit): ConsecutiveStatusService{
        return retrofit.create(ConsecutiveStatusService::class.java)
    }

    fun provideMyLannoZaMemberShipService(retrofit: Retrofit): MyLannoZaMemberShipService {
        return retrofit.create(MyLannoZaMemberShipService::class.java)
    }

    fun provideCarWashCampaignBannerService(retrofit: Retrofit): CarWashCampaignBannerService {
        return retrofit.create(CarWashCampaignBannerService::class.java)
    }

    fun provideCarInspectionShopSearchCampaignBannerService(retrofit: Retrofit): CarInspectionShopSearchCampaignBannerService {
        return retrofit.create(CarInspectionShopSearchCampaignBannerService::class.java)
    }

    fun provideCarInspectionShopDetailCampaignBannerService(retrofit: Retrofit): CarInspectionShopDetailCampaignBannerService {
        return retrofit.create(CarInspectionShopDetailCampaignBannerService::class.java)
    }

    // Rebuilds the outgoing request with its original method and body before proceeding
    private fun interceptRequest(chain: Interceptor.Chain): okhttp3.Response {
        // newBuilder copies the URL, headers and tags, so after method() sets the same verb and
        // body, the request that proceeds matches the original. method() rejects, for example, a
        // GET with a body, but the original already satisfied that check, so rebuilding it does
        // not throw.
        val original = chain.request()

        val request = original.newBuilder()
            .method(original.method, original.body)
            .build()

        // Because provideHttpClient registers this with addInterceptor, it runs once per call,
        // ahead of OkHttp's own retry and redirect handling, and returns whatever response the
        // rest of the chain produces.
        return chain.proceed(request)
    }

    /**
     * KotlinJsonAdapterFactory maps JSON to Kotlin classes by reflection, including constructor
     * defaults and nullability. Each Moshi-based Retrofit builder calls this, so every client gets
     * its own Moshi instance.
     */
    fun provideMoshi(): Moshi {
        return Moshi.Builder()
            .add(KotlinJsonAdapterFactory())
            .build()
    }

    /**
     * Only the connect timeout is raised, to 60 seconds; read, write and call timeouts stay at
     * OkHttp's defaults. A new client is built on every call, so each Retrofit has its own
     * connection pool and dispatcher.
     */
    fun provideHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .addInterceptor { chain ->
                interceptRequest(chain)
            }
            .connectTimeout(60L, TimeUnit.SECONDS)
            .build()
    }
}
