/*
 * Dagger factory for MyCarKaitoriPriceRepository, pairing a remote-config service with Moshi from
 * two Providers. get goes through newInstance, so each call yields a new repository. create and
 * newInstance let callers build either without Dagger.
 */
package jp.co.valvilio.carlifeapp.data.source;

import dagger.internal.Factory;
import com.squareup.moshi.Moshi;

import jp.co.valvilio.carlifeapp.domain.firebase.RemoteConfigMyCarKaitoriPriceService;

import javax.inject.Provider;
public final class MyCarKaitoriPriceRepository_Factory implements Factory {
    private final Provider moshiProvider;
    private final Provider remoteConfigMyCarKaitoriPriceServiceProvider;

    @Override
    public MyCarKaitoriPriceRepository get() {
        // The service goes first and Moshi second, following the constructor rather than the field
        // order.
        return newInstance((RemoteConfigMyCarKaitoriPriceService) this.remoteConfigMyCarKaitoriPriceServiceProvider.get(), (Moshi) this.moshiProvider.get());
    }

    public MyCarKaitoriPriceRepository_Factory(Provider remoteConfigMyCarKaitoriPriceServiceProvider, Provider moshiProvider) {
        this.remoteConfigMyCarKaitoriPriceServiceProvider = remoteConfigMyCarKaitoriPriceServiceProvider;
        this.moshiProvider = moshiProvider;
    }

    /**
     * Positional: the first provider must supply the service and the second Moshi.
     */
    public static MyCarKaitoriPriceRepository_Factory create(Provider dependencyProvider, Provider dependencyProvider2) {
        return new MyCarKaitoriPriceRepository_Factory(dependencyProvider, dependencyProvider2);
    }

    public static MyCarKaitoriPriceRepository newInstance(RemoteConfigMyCarKaitoriPriceService remoteConfigMyCarKaitoriPriceService, Moshi moshi) {
        return new MyCarKaitoriPriceRepository(remoteConfigMyCarKaitoriPriceService, moshi);
    }
}
