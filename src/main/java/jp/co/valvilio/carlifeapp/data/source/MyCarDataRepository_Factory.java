/*
 * Dagger factory that builds a MyCarDataRepository from a single MyCarDataService Provider. Each
 * get constructs a new repository.
 */
package jp.co.valvilio.carlifeapp.data.source;

import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.MyCarDataService;

import javax.inject.Provider;
public final class MyCarDataRepository_Factory implements Factory {
    private final Provider myCarDataServiceProvider;

    @Override
    public MyCarDataRepository get() {
        // The provider value is cast unchecked, so a wrong type fails here at runtime.
        return newInstance((MyCarDataService) this.myCarDataServiceProvider.get());
    }

    public MyCarDataRepository_Factory(Provider myCarDataServiceProvider) {
        this.myCarDataServiceProvider = myCarDataServiceProvider;
    }

    /**
     * create wraps the provider in a new factory, and newInstance below skips providers entirely.
     */
    public static MyCarDataRepository_Factory create(Provider dependencyProvider) {
        return new MyCarDataRepository_Factory(dependencyProvider);
    }

    public static MyCarDataRepository newInstance(MyCarDataService myCarDataService) {
        return new MyCarDataRepository(myCarDataService);
    }
}
