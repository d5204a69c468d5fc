package jp.co.valvilio.carlifeapp.data.source;

import factories.ProvidingFactory;

import com.squareup.moshi.Moshi;

import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigFirstTrialDrivingService;

import providers.DependencyProvider;

/**
 * Factory for FirstTrialDrivingRepository. Each get() call builds a new repository from the
 * current provider values.
 */
public final class FirstTrialDrivingRepository_Factory implements ProvidingFactory {
    private final DependencyProvider moshiProvider;
    private final DependencyProvider remoteConfigFirstTrialDrivingServiceProvider;

    @Override
    public FirstTrialDrivingRepository get() {
        // The argument order follows the constructor: service first, then Moshi. This differs from
        // the order of the fields.
        return newInstance((RemoteConfigFirstTrialDrivingService) this.remoteConfigFirstTrialDrivingServiceProvider.get(), (Moshi) this.moshiProvider.get());
    }

    public FirstTrialDrivingRepository_Factory(DependencyProvider remoteConfigFirstTrialDrivingServiceProvider, DependencyProvider moshiProvider) {
        this.remoteConfigFirstTrialDrivingServiceProvider = remoteConfigFirstTrialDrivingServiceProvider;
        this.moshiProvider = moshiProvider;
    }

    /**
     * The first argument must supply the remote config service and the second must supply Moshi.
     * Swapping them fails the casts in get().
     */
    public static FirstTrialDrivingRepository_Factory create(DependencyProvider dependencyProvider, DependencyProvider dependencyProvider2) {
        return new FirstTrialDrivingRepository_Factory(dependencyProvider, dependencyProvider2);
    }

    public static FirstTrialDrivingRepository newInstance(RemoteConfigFirstTrialDrivingService remoteConfigFirstTrialDrivingService, Moshi moshi) {
        return new FirstTrialDrivingRepository(remoteConfigFirstTrialDrivingService, moshi);
    }
}
