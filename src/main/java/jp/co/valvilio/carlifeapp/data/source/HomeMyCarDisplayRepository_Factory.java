/*
 * Dagger factory for HomeMyCarDisplayRepository, combining a remote-config service and Moshi drawn
 * from two Providers. Each get calls newInstance, so no instance is cached here. create builds the
 * factory, and newInstance builds a repository from ready values.
 */
package jp.co.valvilio.carlifeapp.data.source;

import dagger.internal.Factory;
import com.squareup.moshi.Moshi;

import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigHomeMyCarDisplayService;

import javax.inject.Provider;
public final class HomeMyCarDisplayRepository_Factory implements Factory {
    private final Provider moshiProvider;
    private final Provider remoteConfigHomeMyCarDisplayServiceProvider;

    @Override
    public HomeMyCarDisplayRepository get() {
        // The service is passed before Moshi, in constructor order, although the fields list Moshi
        // first.
        return newInstance((RemoteConfigHomeMyCarDisplayService) this.remoteConfigHomeMyCarDisplayServiceProvider.get(), (Moshi) this.moshiProvider.get());
    }

    public HomeMyCarDisplayRepository_Factory(Provider remoteConfigHomeMyCarDisplayServiceProvider, Provider moshiProvider) {
        this.remoteConfigHomeMyCarDisplayServiceProvider = remoteConfigHomeMyCarDisplayServiceProvider;
        this.moshiProvider = moshiProvider;
    }

    /**
     * Expects the service provider first and the Moshi provider second.
     */
    public static HomeMyCarDisplayRepository_Factory create(Provider dependencyProvider, Provider dependencyProvider2) {
        return new HomeMyCarDisplayRepository_Factory(dependencyProvider, dependencyProvider2);
    }

    public static HomeMyCarDisplayRepository newInstance(RemoteConfigHomeMyCarDisplayService remoteConfigHomeMyCarDisplayService, Moshi moshi) {
        return new HomeMyCarDisplayRepository(remoteConfigHomeMyCarDisplayService, moshi);
    }
}
