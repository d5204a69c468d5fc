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
        // P01 foundation
        // P02 + P04 app shell, home, onboarding
        // P05 driving
        // P06 shops
        // P07 menu screens
        drivingguideinjection.DrivingGuideFragmentComponent,
        dagger.hilt.android.flags.FragmentGetContextFix.FragmentGetContextFixEntryPoint,
        // P08 reward SDK
        // P09 Runa ads SDK
        // P10 push and analytics
        // P11 auth SDK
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

    private final App application;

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
        Map<Class<?>, Provider<ViewModel>> map = new HashMap<>();
        // P01 foundation
        // P02 + P04 app shell, home, onboarding
        // P05 driving
        // P06 shops
        // P07 menu screens
        map.put(jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide.DrivingGuideViewModel.class,
                () -> new jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide.DrivingGuideViewModel(
                        jp.co.valvilio.carlifeapp.data.FirebaseEventRepository_Factory.newInstance(application),
                        jp.co.valvilio.carlifeapp.data.RatEventRepository_Factory.newInstance()));
        return map;
    }

    @Override
    public Map<Class<?>, Object> getHiltViewModelAssistedMap() {
        return new HashMap<>();
    }

    private Map<Class<?>, Boolean> viewModelKeys() {
        Map<Class<?>, Boolean> keys = new HashMap<>();
        for (Class<?> key : getHiltViewModelMap().keySet()) {
            keys.put(key, Boolean.TRUE);
        }
        return keys;
    }

    @Override
    public DefaultViewModelFactories.InternalFactoryFactory getHiltInternalFactoryFactory() {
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
    // P01 foundation
    // P02 + P04 app shell, home, onboarding
    // P05 driving
    // P06 shops
    // P07 menu screens
    /** No module disables Hilt's fragment getContext() fix, so the set is empty. */
    @Override
    public java.util.Set<Boolean> getDisableFragmentGetContextFix() {
        return java.util.Collections.emptySet();
    }

    /** The driving guide gets its dependencies through its view model. */
    @Override
    public void injectDrivingGuideFragment(jp.co.valvilio.carlifeapp.help.drivingGuide.ui.drivingguide.DrivingGuideFragment fragment) {
    }
    // P08 reward SDK
    // P09 Runa ads SDK
    // P10 push and analytics
    // P11 auth SDK

    // ---------------------------------------------------------------- component builders

    /** The activity-retained component: one per activity, with its own retained lifecycle. */
    private final class RetainedComponent implements ActivityRetainedComponent, GeneratedComponent,
            HiltWrapper_ActivityRetainedComponentManager_ActivityRetainedLifecycleEntryPoint,
            ActivityComponentManager.ActivityComponentBuilderEntryPoint {
        private final RetainedLifecycleImpl lifecycle = new RetainedLifecycleImpl();

        @Override
        public ActivityRetainedLifecycle getActivityRetainedLifecycle() {
            return lifecycle;
        }

        @Override
        public ActivityComponentBuilder activityComponentBuilder() {
            return AppComponent.this.activityComponentBuilder();
        }
    }

    @Override
    public ActivityRetainedComponentBuilder retainedComponentBuilder() {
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
