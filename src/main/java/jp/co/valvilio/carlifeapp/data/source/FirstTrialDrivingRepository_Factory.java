/*
 * Dagger factory for FirstTrialDrivingRepository. It keeps one Provider per constructor
 * dependency, and each get pulls the remote-config service and Moshi to build a new repository.
 * The static create and newInstance build the factory or the repository directly.
 */
package jp.co.valvilio.carlifeapp.data.source;

import dagger.internal.Factory;
import com.squareup.moshi.Moshi;

import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigFirstTrialDrivingService;

import javax.inject.Provider;
public final class FirstTrialDrivingRepository_Factory implements Factory {
    private final Provider moshiProvider;
    private final Provider remoteConfigFirstTrialDrivingServiceProvider;

    @Override
    public FirstTrialDrivingRepository get() {
        // Fields are declared Moshi first, but arguments follow the constructor: service, then
        // Moshi.
        return newInstance((RemoteConfigFirstTrialDrivingService) this.remoteConfigFirstTrialDrivingServiceProvider.get(), (Moshi) this.moshiProvider.get());
    }

    public FirstTrialDrivingRepository_Factory(Provider remoteConfigFirstTrialDrivingServiceProvider, Provider moshiProvider) {
        this.remoteConfigFirstTrialDrivingServiceProvider = remoteConfigFirstTrialDrivingServiceProvider;
        this.moshiProvider = moshiProvider;
    }

    /**
     * The first provider must supply the service and the second Moshi, matching the constructor.
     */
    public static FirstTrialDrivingRepository_Factory create(Provider dependencyProvider, Provider dependencyProvider2) {
        return new FirstTrialDrivingRepository_Factory(dependencyProvider, dependencyProvider2);
    }

    public static FirstTrialDrivingRepository newInstance(RemoteConfigFirstTrialDrivingService remoteConfigFirstTrialDrivingService, Moshi moshi) {
        return new FirstTrialDrivingRepository(remoteConfigFirstTrialDrivingService, moshi);
    }
}
