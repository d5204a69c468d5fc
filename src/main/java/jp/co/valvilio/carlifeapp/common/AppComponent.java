/*
 * Serves as the DI component for every scope at once. App holds one instance, each base casts
 * generatedComponent() to the injector interface it needs, and every component builder below
 * returns this same object, so activity, fragment, view, service and view model scopes all share
 * it. View models come from getHiltViewModelMap, whose providers call the accessor methods further
 * down. A few objects are made once and cached under p02Lock or p05Lock; the rest are built new on
 * each request. Activity injectors all route through injectDrivingActivity, and most fragment and
 * dialog injectors set nothing.
 */
package jp.co.valvilio.carlifeapp.common;

import android.app.Activity;
import android.app.Service;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Provider;

import dagger.hilt.android.ActivityRetainedLifecycle;
import dagger.hilt.android.ViewModelLifecycle;
import dagger.hilt.android.components.ActivityComponent;
import dagger.hilt.android.components.ActivityRetainedComponent;
import dagger.hilt.android.components.FragmentComponent;
import dagger.hilt.android.components.ServiceComponent;
import dagger.hilt.android.components.ViewComponent;
import dagger.hilt.android.components.ViewModelComponent;
import dagger.hilt.android.components.ViewWithFragmentComponent;
import dagger.hilt.android.internal.builders.ActivityComponentBuilder;
import dagger.hilt.android.internal.builders.ActivityRetainedComponentBuilder;
import dagger.hilt.android.internal.builders.FragmentComponentBuilder;
import dagger.hilt.android.internal.builders.ServiceComponentBuilder;
import dagger.hilt.android.internal.builders.ViewComponentBuilder;
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder;
import dagger.hilt.android.internal.builders.ViewWithFragmentComponentBuilder;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory;
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.android.internal.lifecycle.RetainedLifecycleImpl;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint;
import dagger.hilt.android.internal.managers.HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint;
import dagger.hilt.android.internal.managers.FragmentComponentManager;
import dagger.hilt.android.internal.managers.SavedStateHandleHolder;
import dagger.hilt.android.internal.managers.ServiceComponentManager;
import dagger.hilt.android.internal.managers.ViewComponentManager;
import dagger.hilt.internal.GeneratedComponent;

/**
 * The application's DI component, written by hand in place of the one Hilt would generate. App creates
 * one; every Hilt-style base reaches it through generatedComponent() and casts it to the injector
 * interface it names. One object serves every scope (application, activity, fragment, view, service,
 * view model): the builders hand back this component, and the injector methods below set the
 * {@code @Inject} members from the providers in app/di.
 *
 * Each part adds the injector interfaces its bases cast to (in the implements list, in its own block)
 * and their methods (in its own section of the body).
 */
public class AppComponent implements
        // foundation
        promotereviewinjection.PromoteReviewDialogComponent,
        // app shell, home, onboarding
        app.driving.DrivingActivityInjector, driving.CarLifeComponent, splash.SplashComponent,
        homeinjection.HomeActivityComponent, homeuiinjection.HomeFragmentComponent,
        homeuiinjection.HomeShowcaseDialogComponent, homeuiinjection.HomeAllServiceListBottomSheetDialogComponent,
        campaign.CampaignSearchWebViewActivityComponent, campaigninjection.CampaignSearchWebViewFragmentComponent,
        carnavigationinjection.RakutenCarNavigationFragmentComponent, tutorialcomponents.TutorialFragmentComponent,
        tutorialmycarwaricomponents.TutorialMyLannoZaActivityComponent,
        tutorialmycarwaricomponents.TutorialMyLannoZaFragmentComponent,
        tutorialpushsettingcomponents.TutorialPushSettingActivityComponent,
        tutorialpushsettingcomponents.TutorialPushSettingFragmentComponent,
        mycarwaricomponents.MyLannoZaBottomSheetDialogComponent,
        jp.co.valvilio.carlifeapp.news.NewsListFragment_GeneratedInjector,
        jp.co.valvilio.carlifeapp.news.detail.NewsDetailFragment_GeneratedInjector,
        jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstDrivingPromotionFragment_GeneratedInjector,
        jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstDrivingStartFragment_GeneratedInjector,
        jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstDrivingPromotionActivity_GeneratedInjector,
        jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstDrivingStartActivity_GeneratedInjector,
        // other-version fragments (car finder, splash)
        carfinderinjection.CarFinderFragmentComponent, splashinjection.SplashFragment_GeneratedInjector,
        // driving
        drivelogdetail.CarDriveLogDetailActivityComponent, drivelogdetail.CarDriveLogDetailFragmentComponent,
        galdera.drivelog.list.CarDriveLogListActivityComponent, galdera.drivelog.list.CarDriveLogListPointGetDialogComponent,
        driveloglistui.CarDriveLogListFragmentComponent, driveloglistui.CarDriveLogListContentsFragmentComponent,
        carfinder.CarFinderComponent,
        drivingcompleteinjection.DrivingCompleteActivityInjector, drivingcompletefragmentinjection.DrivingCompleteFragmentInjector,
        drivingmapinjection.DrivingMapActivityInjector, drivingmapfragmentinjection.DrivingMapFragmentInjector,
        termsinjection.DrivingTermsOfUseActivityComponent, hiltinjectors.BackgroundLocationSettingFragment_GeneratedInjector,
        app.vallanex.di.VallaNexActivityInjector, app.vallanex.di.VallaNexFragmentInjector,
        jp.co.valvilio.carlifeapp.data.receiver.DrivingPushNotificationReceiver_GeneratedInjector,
        // shops
        shopsearch.ShopSearchComponent,
        gasstationdetail.GasStationDetailComponent,
        refinesearch.GasStationRefineSearchComponent,
        washdetail.WashDetailComponent,
        washdetail.WashDetailInfoComponent,
        inspection.InspectionDetailComponent,
        inspection.InspectionDetailInfoComponent,
        // shops, other-version fragments
        gasstationrefinesearchinjection.GasStationRefineSearchFragment_GeneratedInjector,
        washrefinesearchinjection.WashRefineSearchFragment_GeneratedInjector,
        washdetailinjection.WashDetailFragment_GeneratedInjector,
        inspectiondetailinjection.InspectionDetailFragment_GeneratedInjector,
        gasstationdetailinjection.GasStationDetailFragment_GeneratedInjector,
        // menu screens
        drivingguideinjection.DrivingGuideFragmentComponent,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        estimationinjection.CarValueEstimationFormActivityComponent,
        estimationinjection.CarValueEstimationDetailActivityComponent,
        mypage.MyPageComponent, favoriteshop.FavoriteShopListComponent,
        othermenu.OtherComponent, pushsetting.PushNotificationSettingComponent,
        pushnotificationsettinginjection.PushNotificationSettingFragment_GeneratedInjector,
        shakeninjection.ShakenGuideActivityComponent,
        jp.co.valvilio.carlifeapp.help.shakenGuide.ShakenGuideFragment_GeneratedInjector,
        gasolineinjection.GasolineGuideActivityComponent,
        jp.co.valvilio.carlifeapp.help.washGuide.WashGuideFragment_GeneratedInjector,
        // menu screens, other-version fragment twins
        jp.co.valvilio.carlifeapp.estimation.CarValueEstimationDetailFragment_GeneratedInjector,
        jp.co.valvilio.carlifeapp.myPage.MyPageFragment_GeneratedInjector,
        jp.co.valvilio.carlifeapp.myPage.favoriteShop.FavoriteShopListFragment_GeneratedInjector,
        // Hilt's own entry points and component types
        HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedComponentBuilderEntryPoint,
        ActivityComponentManager.ActivityComponentBuilderEntryPoint,
        FragmentComponentManager.FragmentComponentBuilderEntryPoint,
        ViewComponentManager.ViewComponentBuilderEntryPoint,
        ViewComponentManager.ViewWithFragmentComponentBuilderEntryPoint,
        ServiceComponentManager.ServiceComponentBuilderEntryPoint,
        DefaultViewModelFactories.ActivityEntryPoint,
        DefaultViewModelFactories.FragmentEntryPoint,
        HiltViewModelFactory.ViewModelFactoriesEntryPoint,
        ActivityComponent, FragmentComponent, ViewComponent, ViewWithFragmentComponent,
        ServiceComponent, ViewModelComponent, GeneratedComponent {

    // The App that created this component, handed on wherever a factory or view model takes a
    // Context or the App itself.
    private final App application;

    // Builds nothing up front. Every cached field below stays null until its accessor is first
    // called, so creating the component runs no factory or provider.
    public AppComponent(App application) {
        this.application = application;
    }

    public App application() {
        return application;
    }

    // ---------------------------------------------------------------- view models (@HiltViewModel)

    /** The @HiltViewModel classes and how each is made; each part puts its view models here. */
    @Override
    public Map<Class<?>, Provider<ViewModel>> getHiltViewModelMap() {
        // A new HashMap on every call. The lambdas are stored, not run, so filling the map creates
        // no view model or repository. Keys are view model classes, and put replaces an entry with
        // the same key, so a class added in two sections keeps only the later provider. Each
        // provider call builds a fresh view model, along with every repository that has no cached
        // accessor.
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        // foundation
        // app shell, home, onboarding
        map.put(jp.co.valvilio.carlifeapp.galdera.GaldeRaViewModel.class, () -> {
            // Constructor arguments come first, then field members. The fields are set before the
            // lambda returns, so the factory never hands this view model out with them unset, but
            // its constructor and init code cannot read them yet.
            jp.co.valvilio.carlifeapp.galdera.GaldeRaViewModel vm = new jp.co.valvilio.carlifeapp.galdera.GaldeRaViewModel(
                    rewardNativeAccessTokenRepository(), ratEventRepository());
            vm.firebaseEventRepository = firebaseEventRepository();
            vm.moshi = moshi();
            return vm;
        });
        // Single-argument view models like this one share the cached firebaseEventRepository()
        // instance with every other user of it.
        map.put(jp.co.valvilio.carlifeapp.galdera.RakutenCarDrawerViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.galdera.RakutenCarDrawerViewModel(firebaseEventRepository()));
        map.put(jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationViewModel(drivingStatusRepository(),
                        drivingLimitTimerRepository(), firebaseEventRepository(), ratEventRepository(),
                        rewardNativeAccessTokenRepository()));
        map.put(jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragmentViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragmentViewModel(ratEventRepository(),
                        firebaseEventRepository(), rewardNativeAccessTokenRepository()));
        map.put(jp.co.valvilio.carlifeapp.home.ui.main.HomeViewModel.class, () -> {
            // ServiceModule.INSTANCE is the one instance of a Kotlin object; m only shortens the
            // calls below.
            app.di.ServiceModule m = app.di.ServiceModule.INSTANCE;
            // Each provideXService(mainRetrofit()) call builds a service on the one cached
            // Retrofit, and each _Factory.newInstance wraps it in a repository owned by this view
            // model alone. drivingStatusRepository() and currentDrivingStatusRepository() instead
            // return instances shared across the app. Arguments are matched to the constructor by
            // position, so their order must follow its parameter list.
            jp.co.valvilio.carlifeapp.home.ui.main.HomeViewModel vm = new jp.co.valvilio.carlifeapp.home.ui.main.HomeViewModel(
                    jp.co.valvilio.carlifeapp.data.source.ConsecutiveStatusRepository_Factory.newInstance(m.provideConsecutiveStatusService(mainRetrofit())),
                    jp.co.valvilio.carlifeapp.data.source.DrivingDiagnosisErrorRepository_Factory.newInstance(m.provideDrivingDiagnosisErrorService(mainRetrofit())),
                    drivingStatusRepository(),
                    jp.co.valvilio.carlifeapp.data.source.IssueRouteIdRepository_Factory.newInstance(m.provideIssueRouteIdService(mainRetrofit())),
                    jp.co.valvilio.carlifeapp.data.source.DrivingStatusDataRepository_Factory.newInstance(m.provideDrivingStatusService(mainRetrofit())),
                    jp.co.valvilio.carlifeapp.data.source.DrivingEndDataRepository_Factory.newInstance(m.provideDrivingEndService(mainRetrofit())),
                    jp.co.valvilio.carlifeapp.domain.firebase.HomeAnnouncementRepository_Factory.newInstance(m.provideRemoteConfigHomeAnnouncementService()),
                    jp.co.valvilio.carlifeapp.data.source.HomeAdBannerRepository_Factory.newInstance(m.provideRemoteConfigHomeAdBannerService(), moshi()),
                    currentDrivingStatusRepository(),
                    jp.co.valvilio.carlifeapp.data.source.MyLannoZaMemberShipRepository_Factory.newInstance(
                            m.provideMyLannoZaMemberShipService(mainRetrofit()), firebaseEventRepository(), ratEventRepository()),
                    jp.co.valvilio.carlifeapp.data.source.UserSummaryRepository_Factory.newInstance(m.provideUserSummaryService(mainRetrofit())));
            // These are set after construction, so they are unset while the constructor and init
            // blocks run. drivingDiagnosisManager() and drivingLimitTimerRepository() return the
            // same objects every activity receives in injectDrivingActivity.
            vm.drivingDiagnosisSDKHelper = drivingDiagnosisManager();
            vm.drivingLimitTimerRepository = drivingLimitTimerRepository();
            vm.moshi = moshi();
            vm.firebaseEventRepository = firebaseEventRepository();
            vm.ratEventRepository = ratEventRepository();
            return vm;
        });
        map.put(jp.co.valvilio.carlifeapp.home.ui.main.HomeShowcaseDialogViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.home.ui.main.HomeShowcaseDialogViewModel(firebaseEventRepository(), ratEventRepository()));
        map.put(jp.co.valvilio.carlifeapp.home.ui.main.HomeAllServiceListBottomSheetDialogViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.home.ui.main.HomeAllServiceListBottomSheetDialogViewModel(firebaseEventRepository(), ratEventRepository()));
        map.put(jp.co.valvilio.carlifeapp.ui.myLannoZa.MyLannoZaBottomSheetDialogViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.ui.myLannoZa.MyLannoZaBottomSheetDialogViewModel(firebaseEventRepository(), ratEventRepository()));
        map.put(jp.co.valvilio.carlifeapp.campaign.CampaignSearchWebViewViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.campaign.CampaignSearchWebViewViewModel(firebaseEventRepository(), ratEventRepository()));
        // remoteConfigNews() builds a new instance per call, so each of the four news view models
        // gets its own RemoteConfigNews and its own service.
        map.put(jp.co.valvilio.carlifeapp.news.NewsListActivityViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.news.NewsListActivityViewModel(remoteConfigNews()));
        map.put(jp.co.valvilio.carlifeapp.news.NewsListViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.news.NewsListViewModel(remoteConfigNews()));
        map.put(jp.co.valvilio.carlifeapp.news.detail.NewsDetailActivityViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.news.detail.NewsDetailActivityViewModel(remoteConfigNews()));
        map.put(jp.co.valvilio.carlifeapp.news.detail.NewsDetailViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.news.detail.NewsDetailViewModel(remoteConfigNews()));
        // firstTrialDrivingRepository() is not cached. The splash, promotion, dialog and terms
        // view models each get a separate instance over a new
        // BaseRemoteConfigFirstTrialDrivingService and share only the cached Moshi.
        map.put(jp.co.valvilio.carlifeapp.splash.SplashViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.splash.SplashViewModel(moshi(), firstTrialDrivingRepository()));
        map.put(jp.co.valvilio.carlifeapp.tutorial.TutorialViewModel.class, () -> {
            jp.co.valvilio.carlifeapp.tutorial.TutorialViewModel vm = new jp.co.valvilio.carlifeapp.tutorial.TutorialViewModel(ratEventRepository());
            vm.firebaseEventRepository = firebaseEventRepository();
            return vm;
        });
        map.put(jp.co.valvilio.carlifeapp.tutorial.myLannoZa.TutorialMyLannoZaViewModel.class, () -> {
            jp.co.valvilio.carlifeapp.tutorial.myLannoZa.TutorialMyLannoZaViewModel vm =
                    new jp.co.valvilio.carlifeapp.tutorial.myLannoZa.TutorialMyLannoZaViewModel(ratEventRepository());
            vm.firebaseEventRepository = firebaseEventRepository();
            return vm;
        });
        map.put(jp.co.valvilio.carlifeapp.tutorial.pushSetting.TutorialPushSettingViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.tutorial.pushSetting.TutorialPushSettingViewModel(ratEventRepository(), firebaseEventRepository()));
        map.put(jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstDrivingPromotionViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstDrivingPromotionViewModel(firstTrialDrivingRepository()));
        map.put(jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstTrialDrivingAchievedReDisplayPointDialogViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstTrialDrivingAchievedReDisplayPointDialogViewModel(
                        firstTrialDrivingRepository(), ratEventRepository(), firebaseEventRepository()));
        map.put(jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstTrialDrivingCloseConfirmationDialogViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstTrialDrivingCloseConfirmationDialogViewModel(
                        firebaseEventRepository(), ratEventRepository()));
        map.put(jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstTrialVallaNexCompletionPointBottomSheetDialogViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstTrialVallaNexCompletionPointBottomSheetDialogViewModel(
                        firstTrialDrivingRepository(), firebaseEventRepository(), ratEventRepository()));
        // A no-argument constructor reference serves as the Provider, so nothing is injected into
        // this view model.
        map.put(jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstTrialVallaNexSettingViewModel.class,
                jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstTrialVallaNexSettingViewModel::new);
        // driving
        map.put(jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingMapViewModel.class, () -> {
            // The p05 repositories are built fresh for this view model, each over a new service on
            // the shared Retrofit, while currentDrivingStatusRepository() is one instance for the
            // app. DrivingCompleteViewModel below receives that same instance.
            jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingMapViewModel vm = new jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingMapViewModel(
                    drivingStatusRepository(), p05DrivingStatusDataRepository(), currentDrivingStatusRepository(),
                    p05DrivingEndDataRepository(), drivingLimitTimerRepository(), p05DrivingDiagnosisErrorRepository(),
                    ratEventRepository());
            vm.drivingDiagnosisSDKHelper = drivingDiagnosisManager();
            vm.firebaseEventRepository = firebaseEventRepository();
            vm.moshi = moshi();
            return vm;
        });
        map.put(jp.co.valvilio.carlifeapp.drivingComplete.ui.drivingcomplete.DrivingCompleteViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.drivingComplete.ui.drivingcomplete.DrivingCompleteViewModel(drivingStatusRepository(),
                        currentDrivingStatusRepository(), firebaseEventRepository(), ratEventRepository()));
        // This view model and DriveLogListContentsViewModel each get their own membership
        // repository from separate p05 accessor calls, so state kept inside one repository is not
        // seen by the other.
        map.put(jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.CarDriveLogListViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.CarDriveLogListViewModel(p05MyLannoZaMemberShipRepository(),
                        firebaseEventRepository(), ratEventRepository()));
        map.put(jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.DriveLogListContentsViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.DriveLogListContentsViewModel(p05DrivingGrantRewardsRepository(),
                        p05MyLannoZaMemberShipRepository(), p05DrivingLogRepository(), firebaseEventRepository(),
                        ratEventRepository()));
        map.put(jp.co.valvilio.carlifeapp.carDriveLogList.CarDriveLogListPointGetViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.carDriveLogList.CarDriveLogListPointGetViewModel(ratEventRepository(), firebaseEventRepository()));
        // The detail repository is built inline over a service made on mainRetrofit(). The log and
        // error repositories come from p05 accessors, so none of them is shared with the list
        // screens.
        map.put(jp.co.valvilio.carlifeapp.carDriveLogDetail.CarDriveLogDetailViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.carDriveLogDetail.CarDriveLogDetailViewModel(
                        jp.co.valvilio.carlifeapp.data.source.DrivingLogDetailRepository_Factory.newInstance(
                                app.di.ServiceModule.INSTANCE.provideDrivingLogDetailService(mainRetrofit())),
                        p05DrivingLogRepository(), p05DrivingDiagnosisErrorRepository(), firebaseEventRepository(),
                        ratEventRepository()));
        map.put(jp.co.valvilio.carlifeapp.carFinder.CarFinderViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.carFinder.CarFinderViewModel(ratEventRepository(), firebaseEventRepository()));
        map.put(jp.co.valvilio.carlifeapp.drivingTermsOfUse.ui.main.DrivingTermsOfUseViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.drivingTermsOfUse.ui.main.DrivingTermsOfUseViewModel(firstTrialDrivingRepository(),
                        firebaseEventRepository(), ratEventRepository()));
        map.put(jp.co.valvilio.carlifeapp.backgroundLocation.BackgroundLocationSettingViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.backgroundLocation.BackgroundLocationSettingViewModel(ratEventRepository(), firebaseEventRepository()));
        // This view model comes from a factory method and gets Moshi through a members-injector
        // call instead of a field write; both happen before the provider returns.
        map.put(jp.co.valvilio.carlifeapp.vallaNex.VallaNexViewModel.class, () -> {
            jp.co.valvilio.carlifeapp.vallaNex.VallaNexViewModel vm = app.vallanex.di.VallaNexViewModelFactory.createViewModel(
                    ratEventRepository(), firebaseEventRepository());
            app.vallanex.di.VallaNexViewModelInjector.injectMoshi(vm, moshi());
            return vm;
        });
        // shops
        putShopViewModels(map);
        // menu screens
        map.put(jp.co.valvilio.carlifeapp.estimation.CarValueEstimationFormViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.estimation.CarValueEstimationFormViewModel(
                        jp.co.valvilio.carlifeapp.data.source.CarMakerMasterRepository_Factory.newInstance(
                                app.di.ServiceModule.INSTANCE.provideCarMakerMasterService()),
                        ratEventRepository(), firebaseEventRepository()));
        // The estimation repository sits on a Retrofit from provideCarEstimationRetrofit, which is
        // requested again on every provider call and not cached here. The repository is assigned
        // as a field after the constructor has run.
        map.put(jp.co.valvilio.carlifeapp.estimation.CarValueEstimationDetailViewModel.class, () -> {
            jp.co.valvilio.carlifeapp.estimation.CarValueEstimationDetailViewModel vm =
                    new jp.co.valvilio.carlifeapp.estimation.CarValueEstimationDetailViewModel(ratEventRepository(), firebaseEventRepository());
            vm.carValueEstimationRepository = jp.co.valvilio.carlifeapp.data.source.CarValueEstimationRepository_Factory.newInstance(
                    app.di.ServiceModule.INSTANCE.provideCarValueEstimationService(
                            app.di.ServiceModule.INSTANCE.provideCarEstimationRetrofit()));
            return vm;
        });
        // The member information repository belongs to this view model alone, while
        // drivingStatusRepository() and drivingLimitTimerRepository() are the shared instances.
        map.put(jp.co.valvilio.carlifeapp.myPage.MyPageViewModel.class, () -> {
            jp.co.valvilio.carlifeapp.myPage.MyPageViewModel vm = new jp.co.valvilio.carlifeapp.myPage.MyPageViewModel(
                    jp.co.valvilio.carlifeapp.data.source.MemberInformationDataRepository_Factory.newInstance(
                            app.di.ServiceModule.INSTANCE.provideMemberInformationService(mainRetrofit())),
                    drivingStatusRepository(), ratEventRepository(), firebaseEventRepository());
            vm.drivingLimitTimerRepository = drivingLimitTimerRepository();
            return vm;
        });
        // GasolineShopRepository is built in two steps: newInstance takes no service, then
        // injectGasolineShopService sets one. Both finish before the lambda returns, so the view
        // model never holds that repository without its service.
        map.put(jp.co.valvilio.carlifeapp.myPage.favoriteShop.FavoriteShopViewModel.class, () -> {
            jp.co.valvilio.carlifeapp.myPage.favoriteShop.FavoriteShopViewModel vm =
                    new jp.co.valvilio.carlifeapp.myPage.favoriteShop.FavoriteShopViewModel();
            vm.favoriteShopRepository = jp.co.valvilio.carlifeapp.data.source.FavoriteShopRepository_Factory.newInstance(
                    app.di.ServiceModule.INSTANCE.provideFavoriteService(mainRetrofit()));
            vm.gasolineShopRepository = jp.co.valvilio.carlifeapp.data.source.GasolineShopRepository_Factory.newInstance();
            jp.co.valvilio.carlifeapp.data.source.GasolineShopRepository_MembersInjector.injectGasolineShopService(
                    vm.gasolineShopRepository, app.di.ServiceModule.INSTANCE.provideGasolineShopService());
            return vm;
        });
        map.put(jp.co.valvilio.carlifeapp.other.OtherViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.other.OtherViewModel(ratEventRepository(), firebaseEventRepository()));
        map.put(jp.co.valvilio.carlifeapp.other.pushNotificationSetting.PushNotificationSettingViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.other.pushNotificationSetting.PushNotificationSettingViewModel(moshi()));
        // Receives the App itself, the same object passed to this component's constructor.
        map.put(jp.co.valvilio.carlifeapp.help.shakenGuide.ShakenGuideViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.help.shakenGuide.ShakenGuideViewModel(application));
        // Builds its own FirebaseEventRepository and RatEventRepository straight from the
        // factories, so this view model holds instances separate from the ones the cached
        // accessors return.
        map.put(jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide.DrivingGuideViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide.DrivingGuideViewModel(
                        jp.co.valvilio.carlifeapp.data.FirebaseEventRepository_Factory.newInstance(application),
                        jp.co.valvilio.carlifeapp.data.RatEventRepository_Factory.newInstance()));
        return map;
    }

    // Empty, because no view model here takes assisted arguments; every class is built from
    // getHiltViewModelMap.
    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return new HashMap<>();
    }

    // Builds the whole provider map only to read its keys, each mapped to TRUE. The factory uses
    // this key set to tell which classes come from getHiltViewModelMap, so the two always list the
    // same classes.
    private Map<Class<?>, Boolean> viewModelKeys() {
        Map<Class<?>, Boolean> keys = new HashMap<>();
        for (Class<?> key : getHiltViewModelMap().keySet()) {
            keys.put(key, Boolean.TRUE);
        }
        return keys;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
        // The builder drops the SavedStateHandle and lifecycle it is given, and build() returns
        // this component. Every view model is therefore made from this object's
        // getHiltViewModelMap, and none receives a SavedStateHandle through injection.
        return DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(viewModelKeys(), new ViewModelComponentBuilder() {
            @Override
            public ViewModelComponentBuilder savedStateHandle(SavedStateHandle handle) {
                return this;
            }

            @Override
            public ViewModelComponentBuilder viewModelLifecycle(ViewModelLifecycle lifecycle) {
                return this;
            }

            @Override
            public ViewModelComponent build() {
                return AppComponent.this;
            }
        });
    }

    // ---------------------------------------------------------------- injectors
    // foundation
    @Override
    public void injectPromoteReviewDialog(jp.co.valvilio.carlifeapp.common.promoteReview.PromoteReviewDialog target) {
    }

    // app shell, home, onboarding
    private final Object p02Lock = new Object();
    // These cached objects are guarded by p02Lock. Each field is written only by its accessor
    // below, once while it is null, and is then returned unchanged for as long as App holds this
    // component.
    private jp.co.valvilio.carlifeapp.data.FirebaseEventRepository firebaseEventRepository;
    private jp.co.valvilio.carlifeapp.data.RatEventRepository ratEventRepository;
    private com.squareup.moshi.Moshi moshi;
    private retrofit2.Retrofit mainRetrofit;
    private jp.co.valvilio.carlifeapp.common.DrivingDiagnosisManager drivingDiagnosisManager;
    private jp.co.valvilio.carlifeapp.data.source.DrivingStatusRepository drivingStatusRepository;
    private jp.co.valvilio.carlifeapp.data.source.DrivingLimitTimerRepository drivingLimitTimerRepository;

    // The check and the creation happen in one synchronized block, so two threads asking at once
    // both get the same instance. All seven p02 accessors share this lock, so they also wait on
    // each other.
    public jp.co.valvilio.carlifeapp.data.FirebaseEventRepository firebaseEventRepository() {
        synchronized (p02Lock) {
            if (firebaseEventRepository == null) {
                firebaseEventRepository = jp.co.valvilio.carlifeapp.data.FirebaseEventRepository_Factory.newInstance(application);
            }
            return firebaseEventRepository;
        }
    }

    public jp.co.valvilio.carlifeapp.data.RatEventRepository ratEventRepository() {
        synchronized (p02Lock) {
            if (ratEventRepository == null) {
                ratEventRepository = jp.co.valvilio.carlifeapp.data.RatEventRepository_Factory.newInstance();
            }
            return ratEventRepository;
        }
    }

    // The Moshi handed to view models, the push receiver and the first-trial repository. The shop
    // section takes its Moshi from MoshiProvider instead.
    public com.squareup.moshi.Moshi moshi() {
        synchronized (p02Lock) {
            if (moshi == null) {
                moshi = app.di.ServiceModule.INSTANCE.provideMoshi();
            }
            return moshi;
        }
    }

    // Every service built with mainRetrofit() sits on this one Retrofit and shares its base URL
    // and call factory.
    public retrofit2.Retrofit mainRetrofit() {
        synchronized (p02Lock) {
            if (mainRetrofit == null) {
                mainRetrofit = app.di.ServiceModule.INSTANCE.provideGalderaRetrofit();
            }
            return mainRetrofit;
        }
    }

    // Calls firebaseEventRepository() and ratEventRepository() while already holding p02Lock. Java
    // monitors are reentrant, so the nested synchronized blocks go straight through, creating
    // those two first if they are missing.
    public jp.co.valvilio.carlifeapp.common.DrivingDiagnosisManager drivingDiagnosisManager() {
        synchronized (p02Lock) {
            if (drivingDiagnosisManager == null) {
                drivingDiagnosisManager = app.di.ServiceModule.INSTANCE.provideAnalyticsTracker(
                        application, firebaseEventRepository(), ratEventRepository());
            }
            return drivingDiagnosisManager;
        }
    }

    public jp.co.valvilio.carlifeapp.data.source.DrivingStatusRepository drivingStatusRepository() {
        synchronized (p02Lock) {
            if (drivingStatusRepository == null) {
                // The factory gets a method reference as its Provider and get() resolves it inside
                // the same lock. The manager is created here if it is missing, and the repository
                // is built with the cached one.
                drivingStatusRepository = jp.co.valvilio.carlifeapp.data.source.DrivingStatusRepository_Factory
                        .create(this::drivingDiagnosisManager).get();
            }
            return drivingStatusRepository;
        }
    }

    public jp.co.valvilio.carlifeapp.data.source.DrivingLimitTimerRepository drivingLimitTimerRepository() {
        synchronized (p02Lock) {
            if (drivingLimitTimerRepository == null) {
                // Needs both the manager and drivingStatusRepository(). Each nested accessor
                // creates its object when missing, so callers may ask for these three in any order
                // and still get exactly one of each.
                drivingLimitTimerRepository = jp.co.valvilio.carlifeapp.data.source.DrivingLimitTimerRepository_Factory
                        .create(this::drivingDiagnosisManager, this::drivingStatusRepository).get();
            }
            return drivingLimitTimerRepository;
        }
    }

    // Not cached. Each call builds a new service on the shared Retrofit and a new repository over
    // it, together with the shared event repositories.
    public jp.co.valvilio.carlifeapp.data.source.RewardNativeAccessTokenRepository rewardNativeAccessTokenRepository() {
        return jp.co.valvilio.carlifeapp.data.source.RewardNativeAccessTokenRepository_Factory.newInstance(
                app.di.ServiceModule.INSTANCE.provideRewardNativeAccessTokenService(mainRetrofit()),
                firebaseEventRepository(), ratEventRepository());
    }

    // Not cached: every call yields a new repository over a new service.
    public jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigNews remoteConfigNews() {
        return jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigNews_Factory.newInstance(
                app.di.ServiceModule.INSTANCE.provideRemoteConfigNewsService());
    }

    // Not cached. Each call builds a new remote-config service and repository and shares only the
    // cached Moshi.
    public jp.co.valvilio.carlifeapp.data.source.FirstTrialDrivingRepository firstTrialDrivingRepository() {
        return jp.co.valvilio.carlifeapp.data.source.FirstTrialDrivingRepository_Factory.newInstance(
                new jp.co.valvilio.carlifeapp.domain.firebase.BaseRemoteConfigFirstTrialDrivingService(), moshi());
    }

    /** The members every DrivingActivity screen shares; each screen's injector sets them first. */
    @Override
    public void injectDrivingActivity(app.driving.DrivingActivity activity) {
        // All three are cached instances, so every activity that passes through here holds the
        // same objects. The status repository the home screen holds is the very one the map screen
        // holds.
        activity.drivingStatusRepository = drivingStatusRepository();
        activity.drivingDiagnosisSdkHelper = drivingDiagnosisManager();
        activity.drivingLimitTimerRepository = drivingLimitTimerRepository();
    }

    @Override
    public void inject(jp.co.valvilio.carlifeapp.galdera.SideMenuActivity activity) {
        // Every activity injector only forwards here, so a member added to DrivingActivity needs
        // one line in injectDrivingActivity and no change to each screen's injector.
        // WashDetailActivity is the one activity that also gets something extra.
        injectDrivingActivity(activity);
    }

    @Override
    public void injectSplashActivity(jp.co.valvilio.carlifeapp.splash.SplashActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectHomeActivity(jp.co.valvilio.carlifeapp.home.HomeActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectActivity(jp.co.valvilio.carlifeapp.campaign.CampaignSearchWebViewActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void inject(jp.co.valvilio.carlifeapp.tutorial.myLannoZa.TutorialMyLannoZaActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void inject(jp.co.valvilio.carlifeapp.tutorial.pushSetting.TutorialPushSettingActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectFirstDrivingPromotionActivity(jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstDrivingPromotionActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectFirstDrivingStartActivity(jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstDrivingStartActivity activity) {
        injectDrivingActivity(activity);
    }

    // The fragments and dialogs of these screens get their dependencies through their view models.
    @Override
    public void injectHomeFragment(jp.co.valvilio.carlifeapp.home.ui.main.HomeFragment fragment) {
    }

    @Override
    public void injectHomeShowcaseDialog(jp.co.valvilio.carlifeapp.home.ui.main.HomeShowcaseDialog dialog) {
    }

    @Override
    public void injectHomeAllServiceListBottomSheetDialog(jp.co.valvilio.carlifeapp.home.ui.main.HomeAllServiceListBottomSheetDialog dialog) {
    }

    @Override
    public void injectCampaignSearchWebViewFragment(jp.co.valvilio.carlifeapp.campaign.CampaignSearchWebViewFragment fragment) {
    }

    @Override
    public void injectRakutenCarNavigationFragment(jp.co.valvilio.carlifeapp.galdera.RakutenCarNavigationFragment fragment) {
    }

    @Override
    public void inject(jp.co.valvilio.carlifeapp.tutorial.TutorialFragment fragment) {
    }

    @Override
    public void inject(jp.co.valvilio.carlifeapp.tutorial.myLannoZa.TutorialMyLannoZaFragment fragment) {
    }

    @Override
    public void inject(jp.co.valvilio.carlifeapp.tutorial.pushSetting.TutorialPushSettingFragment fragment) {
    }

    @Override
    public void inject(jp.co.valvilio.carlifeapp.ui.myLannoZa.MyLannoZaBottomSheetDialog dialog) {
    }

    @Override
    public void injectNewsListFragment(jp.co.valvilio.carlifeapp.news.NewsListFragment fragment) {
    }

    @Override
    public void injectNewsDetailFragment(jp.co.valvilio.carlifeapp.news.detail.NewsDetailFragment fragment) {
    }

    @Override
    public void injectFirstDrivingPromotionFragment(jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstDrivingPromotionFragment fragment) {
    }

    @Override
    public void injectFirstDrivingStartFragment(jp.co.valvilio.carlifeapp.ui.firstTrialDriving.FirstDrivingStartFragment fragment) {
    }

    // other-version fragments; like the other fragments, their dependencies come
    // through their view models.
    @Override
    public void injectCarFinderFragment(jp.co.valvilio.carlifeapp.carFinder.CarFinderFragment fragment) {
    }

    @Override
    public void injectSplashFragment(jp.co.valvilio.carlifeapp.splash.SplashFragment fragment) {
    }
    // driving
    private final Object p05Lock = new Object();
    // Guarded by its own p05Lock, separate from p02Lock. This accessor takes no other lock and no
    // p02 accessor calls it, so this code never holds both locks at once.
    private jp.co.valvilio.carlifeapp.data.source.CurrentDrivingStatusRepository currentDrivingStatusRepository;

    /** One for the app: the driving map writes the drive it ends and the completion screen reads it. */
    public jp.co.valvilio.carlifeapp.data.source.CurrentDrivingStatusRepository currentDrivingStatusRepository() {
        synchronized (p05Lock) {
            if (currentDrivingStatusRepository == null) {
                currentDrivingStatusRepository = jp.co.valvilio.carlifeapp.data.source.CurrentDrivingStatusRepository_Factory.newInstance();
            }
            return currentDrivingStatusRepository;
        }
    }

    // The p05 accessors build a new repository and service on every call; only mainRetrofit() and
    // the event repositories behind them are shared. Two view models asking for the same type
    // therefore get separate objects.
    private jp.co.valvilio.carlifeapp.data.source.DrivingStatusDataRepository p05DrivingStatusDataRepository() {
        return jp.co.valvilio.carlifeapp.data.source.DrivingStatusDataRepository_Factory.newInstance(
                app.di.ServiceModule.INSTANCE.provideDrivingStatusService(mainRetrofit()));
    }

    private jp.co.valvilio.carlifeapp.data.source.DrivingEndDataRepository p05DrivingEndDataRepository() {
        return jp.co.valvilio.carlifeapp.data.source.DrivingEndDataRepository_Factory.newInstance(
                app.di.ServiceModule.INSTANCE.provideDrivingEndService(mainRetrofit()));
    }

    private jp.co.valvilio.carlifeapp.data.source.DrivingDiagnosisErrorRepository p05DrivingDiagnosisErrorRepository() {
        return jp.co.valvilio.carlifeapp.data.source.DrivingDiagnosisErrorRepository_Factory.newInstance(
                app.di.ServiceModule.INSTANCE.provideDrivingDiagnosisErrorService(mainRetrofit()));
    }

    // Used by both the list contents view model and the detail view model, each with its own
    // instance.
    private jp.co.valvilio.carlifeapp.data.source.DrivingLogRepository p05DrivingLogRepository() {
        return jp.co.valvilio.carlifeapp.data.source.DrivingLogRepository_Factory.newInstance(
                app.di.ServiceModule.INSTANCE.provideDrivingLogService(mainRetrofit()), firebaseEventRepository(),
                ratEventRepository());
    }

    private jp.co.valvilio.carlifeapp.data.source.DrivingGrantRewardsRepository p05DrivingGrantRewardsRepository() {
        return jp.co.valvilio.carlifeapp.data.source.DrivingGrantRewardsRepository_Factory.newInstance(
                app.di.ServiceModule.INSTANCE.provideDrivingGrantRewardsService(mainRetrofit()), firebaseEventRepository());
    }

    private jp.co.valvilio.carlifeapp.data.source.MyLannoZaMemberShipRepository p05MyLannoZaMemberShipRepository() {
        return jp.co.valvilio.carlifeapp.data.source.MyLannoZaMemberShipRepository_Factory.newInstance(
                app.di.ServiceModule.INSTANCE.provideMyLannoZaMemberShipService(mainRetrofit()), firebaseEventRepository(),
                ratEventRepository());
    }

    // Activities: the members they inherit from DrivingActivity. Fragments and dialogs: none left
    // (their dependencies come through their view models).
    @Override
    public void inject(jp.co.valvilio.carlifeapp.carDriveLogDetail.CarDriveLogDetailActivity activity) {
        // Like every activity injector, this forwards to injectDrivingActivity; the fragments and
        // dialog below set nothing.
        injectDrivingActivity(activity);
    }

    @Override
    public void inject(jp.co.valvilio.carlifeapp.carDriveLogList.CarDriveLogListActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void inject(jp.co.valvilio.carlifeapp.carFinder.CarFinderActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectDrivingCompleteActivity(jp.co.valvilio.carlifeapp.drivingComplete.DrivingCompleteActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectDrivingMapActivity(jp.co.valvilio.carlifeapp.drivingMap.ui.DrivingMapActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectDrivingTermsOfUseActivity(jp.co.valvilio.carlifeapp.drivingTermsOfUse.DrivingTermsOfUseActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectVallaNexActivity(jp.co.valvilio.carlifeapp.vallaNex.VallaNexActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void inject(jp.co.valvilio.carlifeapp.carDriveLogDetail.CarDriveLogDetailFragment fragment) {
    }

    @Override
    public void inject(jp.co.valvilio.carlifeapp.carDriveLogList.CarDriveLogListPointGetDialog dialog) {
    }

    @Override
    public void inject(jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.CarDriveLogListFragment fragment) {
    }

    @Override
    public void inject(jp.co.valvilio.carlifeapp.carDriveLogList.ui.main.CarDriveLogListContentsFragment fragment) {
    }

    @Override
    public void injectDrivingCompleteFragment(jp.co.valvilio.carlifeapp.drivingComplete.ui.drivingcomplete.DrivingCompleteFragment fragment) {
    }

    @Override
    public void injectDrivingMapFragment(jp.co.valvilio.carlifeapp.drivingMap.ui.ui.main.DrivingMapFragment fragment) {
    }

    @Override
    public void injectBackgroundLocationSettingFragment(jp.co.valvilio.carlifeapp.backgroundLocation.BackgroundLocationSettingFragment fragment) {
    }

    @Override
    public void injectVallaNexFragment(jp.co.valvilio.carlifeapp.vallaNex.VallaNexFragment fragment) {
    }

    @Override
    public void injectDrivingPushNotificationReceiver(jp.co.valvilio.carlifeapp.data.receiver.DrivingPushNotificationReceiver receiver) {
        // The receiver gets only the cached Moshi, set through its members injector. Since it is
        // not an activity, nothing from injectDrivingActivity applies to it.
        jp.co.valvilio.carlifeapp.data.receiver.DrivingPushNotificationReceiver_MembersInjector.injectMoshi(receiver, moshi());
    }

    // shops
    @Override
    public void injectShopSearchActivity(jp.co.valvilio.carlifeapp.shop.search.ShopSearchActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectGasStationDetailActivity(jp.co.valvilio.carlifeapp.shop.gasStationDetail.GasStationDetailActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectGasStationRefineSearchActivity(jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch.GasStationRefineSearchActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectWashDetailActivity(jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailActivity activity) {
        injectDrivingActivity(activity);
        // Runs after the shared members are set. Each injected activity gets a WashShopRepository
        // of its own.
        activity.setRepository(jp.co.valvilio.carlifeapp.data.source.WashShopRepository_Factory.newInstance());
    }

    @Override
    public void injectInspectionDetailActivity(jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectWashDetailInfoFragment(jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailInfoFragment fragment) {
    }

    @Override
    public void injectInspectionDetailInfoFragment(jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailInfoFragment fragment) {
    }

    // shops, other-version fragments
    @Override
    public void injectGasStationRefineSearchFragment(jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch.GasStationRefineSearchFragment fragment) {
    }

    @Override
    public void injectWashRefineSearchFragment(jp.co.valvilio.carlifeapp.shop.washRefineSearch.WashRefineSearchFragment fragment) {
    }

    @Override
    public void injectWashDetailFragment(jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailFragment fragment) {
    }

    @Override
    public void injectInspectionDetailFragment(jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailFragment fragment) {
    }

    @Override
    public void injectGasStationDetailFragment(jp.co.valvilio.carlifeapp.shop.gasStationDetail.GasStationDetailFragment fragment) {
    }

    private retrofit2.Retrofit shopMainRetrofit() {
        // The shop section takes its Retrofit from MainRetrofitProvider on every call, not from
        // this component's cached mainRetrofit().
        return app.di.MainRetrofitProvider.getMainRetrofit();
    }

    // Returns a new FirebaseEventRepository on every call. The shop helpers therefore hold their
    // own event repositories, apart from those that firebaseEventRepository() and
    // ratEventRepository() cache.
    private jp.co.valvilio.carlifeapp.data.FirebaseEventRepository shopFirebaseEventRepository() {
        return jp.co.valvilio.carlifeapp.data.FirebaseEventRepository_Factory.newInstance(application);
    }

    private jp.co.valvilio.carlifeapp.data.RatEventRepository shopRatEventRepository() {
        return jp.co.valvilio.carlifeapp.data.RatEventRepository_Factory.newInstance();
    }

    private jp.co.valvilio.carlifeapp.data.source.FavoriteShopRepository shopFavoriteShopRepository() {
        return jp.co.valvilio.carlifeapp.data.source.FavoriteShopRepository_Factory.newInstance(
                app.di.FavoriteServiceProvider.getFavoriteService(shopMainRetrofit()));
    }

    private jp.co.valvilio.carlifeapp.data.source.GasolineShopRepository shopGasolineShopRepository() {
        // Built in two steps, as in FavoriteShopViewModel: created without a service, then given
        // one from GasolineShopServiceProvider before it is returned.
        jp.co.valvilio.carlifeapp.data.source.GasolineShopRepository repository =
                jp.co.valvilio.carlifeapp.data.source.GasolineShopRepository_Factory.newInstance();
        jp.co.valvilio.carlifeapp.data.source.GasolineShopRepository_MembersInjector.injectGasolineShopService(
                repository, app.di.GasolineShopServiceProvider.getGasolineShopService());
        return repository;
    }

    private jp.co.valvilio.carlifeapp.data.source.CarWashCampaignBannerRepository shopCarWashCampaignBannerRepository() {
        // Built fresh on each call over a service on shopMainRetrofit(), so every detail view
        // model that asks gets its own banner repository.
        return jp.co.valvilio.carlifeapp.data.source.CarWashCampaignBannerRepository_Factory.newInstance(
                app.di.CarWashCampaignBannerServiceProvider.getCarWashCampaignBannerService(shopMainRetrofit()));
    }

    private jp.co.valvilio.carlifeapp.data.source.CarInspectionShopDetailCampaignBannerRepository shopInspectionDetailBannerRepository() {
        return jp.co.valvilio.carlifeapp.data.source.CarInspectionShopDetailCampaignBannerRepository_Factory.newInstance(
                app.di.CarInspectionShopDetailCampaignBannerServiceProvider.getCarInspectionShopDetailCampaignBannerService(shopMainRetrofit()));
    }

    private jp.co.valvilio.carlifeapp.common.map.RouteMapHelper shopRouteMapHelper() {
        // A new RouteMapHelper per call, over a navicon repository whose service sits on the
        // Retrofit from TertiaryRetrofitProvider rather than the main one.
        return new jp.co.valvilio.carlifeapp.common.map.RouteMapHelper(
                jp.co.valvilio.carlifeapp.data.source.NaviconDataRepository_Factory.newInstance(
                        app.di.NaviconServiceProvider.getNaviconService(app.di.TertiaryRetrofitProvider.getTertiaryRetrofit())),
                shopFirebaseEventRepository(), shopRatEventRepository());
    }

    // Adds to the map getHiltViewModelMap is filling. Because it is called from there, these
    // entries are rebuilt on every getHiltViewModelMap call like the rest.
    private void putShopViewModels(Map<Class<?>, Provider<ViewModel>> map) {
        map.put(jp.co.valvilio.carlifeapp.shop.search.ShopSearchViewModel.class, () -> {
            jp.co.valvilio.carlifeapp.shop.search.ShopSearchViewModel viewModel =
                    new jp.co.valvilio.carlifeapp.shop.search.ShopSearchViewModel(
                            jp.co.valvilio.carlifeapp.data.source.CarInspectionShopSearchCampaignBannerRepository_Factory.newInstance(
                                    app.di.CarInspectionShopSearchCampaignBannerServiceProvider.getCarInspectionShopSearchCampaignBannerService(shopMainRetrofit())),
                            shopFirebaseEventRepository(), shopRatEventRepository());
            // The four shop repositories are passed through setters after construction, each built
            // fresh. The gasoline one already has its service before the setter sees it.
            viewModel.setRestaurantRepository(jp.co.valvilio.carlifeapp.data.source.RestaurantRepository_Factory.newInstance());
            viewModel.setGasolineShopRepository(shopGasolineShopRepository());
            viewModel.setWashShopRepository(jp.co.valvilio.carlifeapp.data.source.WashShopRepository_Factory.newInstance());
            viewModel.setInspectionShopRepository(jp.co.valvilio.carlifeapp.data.source.InspectionShopRepository_Factory.newInstance());
            return viewModel;
        });
        map.put(jp.co.valvilio.carlifeapp.shop.gasStationDetail.GasStationDetailViewModel.class, () -> {
            // Draws on mixed sources: Moshi from MoshiProvider, the shop helpers built fresh, and
            // the event repositories from the cached firebaseEventRepository() and
            // ratEventRepository() rather than the shop section's per-call ones.
            jp.co.valvilio.carlifeapp.shop.gasStationDetail.GasStationDetailViewModel viewModel =
                    new jp.co.valvilio.carlifeapp.shop.gasStationDetail.GasStationDetailViewModel(
                            app.di.MoshiProvider.getMoshi(), shopCarWashCampaignBannerRepository(),
                            shopInspectionDetailBannerRepository(), shopGasolineShopRepository(),
                            jp.co.valvilio.carlifeapp.data.source.InspectionShopRepository_Factory.newInstance(),
                            jp.co.valvilio.carlifeapp.data.source.WashShopRepository_Factory.newInstance(),
                            shopFavoriteShopRepository(), firebaseEventRepository(), ratEventRepository());
            // Set after the constructor, so the route map helper is not available while the view
            // model is being constructed.
            viewModel.setRouteMapHelper(shopRouteMapHelper());
            return viewModel;
        });
        // The constructor reference takes no arguments, so nothing is injected.
        map.put(jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch.GasStationRefineSearchViewModel.class,
                jp.co.valvilio.carlifeapp.shop.gasStationRefineSearch.GasStationRefineSearchViewModel::new);
        // The wash and inspection detail view models each get fresh event repositories and a fresh
        // favourite shop repository.
        map.put(jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailViewModel(
                        shopFirebaseEventRepository(), shopRatEventRepository(), shopFavoriteShopRepository()));
        map.put(jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailInfoViewModel.class, () -> {
            jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailInfoViewModel viewModel =
                    new jp.co.valvilio.carlifeapp.shop.washDetail.WashDetailInfoViewModel(
                            shopCarWashCampaignBannerRepository(), shopFirebaseEventRepository(), shopRatEventRepository());
            viewModel.setRouteMapHelper(shopRouteMapHelper());
            return viewModel;
        });
        map.put(jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailViewModel(
                        shopFirebaseEventRepository(), shopRatEventRepository(), shopFavoriteShopRepository()));
        map.put(jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailInfoViewModel.class, () -> {
            jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailInfoViewModel viewModel =
                    new jp.co.valvilio.carlifeapp.shop.inspectionDetail.InspectionDetailInfoViewModel(
                            shopInspectionDetailBannerRepository(), shopFirebaseEventRepository(), shopRatEventRepository());
            viewModel.setRouteMapHelper(shopRouteMapHelper());
            return viewModel;
        });
    }
    // menu screens
    /** No module disables Hilt's fragment getContext() fix, so the set is empty. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }

    @Override
    public void injectCarValueEstimationFormActivity(jp.co.valvilio.carlifeapp.estimation.CarValueEstimationFormActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectCarValueEstimationDetailActivity(jp.co.valvilio.carlifeapp.estimation.CarValueEstimationDetailActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectMyPageActivity(jp.co.valvilio.carlifeapp.myPage.MyPageActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectFavoriteShopListActivity(jp.co.valvilio.carlifeapp.myPage.favoriteShop.FavoriteShopListActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectOtherActivity(jp.co.valvilio.carlifeapp.other.OtherActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectPushNotificationSettingActivity(jp.co.valvilio.carlifeapp.other.pushNotificationSetting.PushNotificationSettingActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectShakenGuideActivity(jp.co.valvilio.carlifeapp.help.shakenGuide.ShakenGuideActivity activity) {
        injectDrivingActivity(activity);
    }

    @Override
    public void injectGasolineGuideActivity(jp.co.valvilio.carlifeapp.help.gasolineGuide.GasolineGuideActivity activity) {
        injectDrivingActivity(activity);
    }

    // The menu fragments get their dependencies through their view models.

    @Override
    public void injectPushNotificationSettingFragment(jp.co.valvilio.carlifeapp.other.pushNotificationSetting.PushNotificationSettingFragment fragment) {
    }

    @Override
    public void injectShakenGuideFragment(jp.co.valvilio.carlifeapp.help.shakenGuide.ShakenGuideFragment fragment) {
    }

    @Override
    public void injectWashGuideFragment(jp.co.valvilio.carlifeapp.help.washGuide.WashGuideFragment fragment) {
    }

    // The other-version menu fragments also get their dependencies through their view models.

    @Override
    public void injectCarValueEstimationDetailFragment(jp.co.valvilio.carlifeapp.estimation.CarValueEstimationDetailFragment fragment) {
    }

    @Override
    public void injectMyPageFragment(jp.co.valvilio.carlifeapp.myPage.MyPageFragment fragment) {
    }

    @Override
    public void injectFavoriteShopListFragment(jp.co.valvilio.carlifeapp.myPage.favoriteShop.FavoriteShopListFragment fragment) {
    }

    /** The driving guide gets its dependencies through its view model. */
    @Override
    public void injectDrivingGuideFragment(jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide.DrivingGuideFragment fragment) {
    }

    // ---------------------------------------------------------------- component builders

    /** The activity-retained component: one per activity, with its own retained lifecycle. */
    private final class RetainedComponent implements ActivityRetainedComponent, GeneratedComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint {
        /**
         * Each RetainedComponent gets its own RetainedLifecycleImpl, and build() below makes a new
         * RetainedComponent every time, so every retained scope has a lifecycle of its own.
         */
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            // Delegates to the outer builder, so the activity component reached from a retained
            // component is this AppComponent again.
            return AppComponent.this.activityComponentBuilder();
        }
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
        // The SavedStateHandleHolder is ignored; no retained component here reads saved state.
        return new ActivityRetainedComponentBuilder() {
            @Override
            public ActivityRetainedComponentBuilder savedStateHandleHolder(SavedStateHandleHolder holder) {
                return this;
            }

            @Override
            public ActivityRetainedComponent build() {
                return new RetainedComponent();
            }
        };
    }

    @Override
    public ActivityComponentBuilder activityComponentBuilder() {
        // The activity passed in is dropped and build() returns this component. All activities
        // therefore share one component, and nothing is scoped to a single activity.
        return new ActivityComponentBuilder() {
            @Override
            public ActivityComponentBuilder activity(Activity activity) {
                return this;
            }

            @Override
            public ActivityComponent build() {
                return AppComponent.this;
            }
        };
    }

    @Override
    public FragmentComponentBuilder fragmentComponentBuilder() {
        // Like the activity builder, this ignores the fragment and returns this component, so no
        // object is scoped to a fragment.
        return new FragmentComponentBuilder() {
            @Override
            public FragmentComponentBuilder fragment(Fragment fragment) {
                return this;
            }

            @Override
            public FragmentComponent build() {
                return AppComponent.this;
            }
        };
    }

    @Override
    public ViewComponentBuilder viewComponentBuilder() {
        // Ignores the view it is given and returns this component.
        return new ViewComponentBuilder() {
            @Override
            public ViewComponentBuilder view(View view) {
                return this;
            }

            @Override
            public ViewComponent build() {
                return AppComponent.this;
            }
        };
    }

    @Override
    public ViewWithFragmentComponentBuilder viewWithFragmentComponentBuilder() {
        // Ignores the view and returns this component; views inside fragments share it too.
        return new ViewWithFragmentComponentBuilder() {
            @Override
            public ViewWithFragmentComponentBuilder view(View view) {
                return this;
            }

            @Override
            public ViewWithFragmentComponent build() {
                return AppComponent.this;
            }
        };
    }

    @Override
    public ServiceComponentBuilder serviceComponentBuilder() {
        // Ignores the service it is given and returns this component, so services see the same
        // objects activities do.
        return new ServiceComponentBuilder() {
            @Override
            public ServiceComponentBuilder service(Service service) {
                return this;
            }

            @Override
            public ServiceComponent build() {
                return AppComponent.this;
            }
        };
    }
}
