/*
 * Dagger factory for KaitoriDataRepository, built from a KaitoriDataService and a
 * ConsecutiveStatusService held as two Providers. Every get reads both providers and constructs a
 * new repository through newInstance. create and newInstance give direct ways to build the factory
 * or the repository.
 */
package jp.co.valvilio.carlifeapp.data.source;

import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.ConsecutiveStatusService;
import jp.co.valvilio.carlifeapp.data.service.KaitoriDataService;

import javax.inject.Provider;
public final class KaitoriDataRepository_Factory implements Factory {
    private final Provider consecutiveStatusServiceProvider;
    private final Provider kaitoriDataServiceProvider;

    @Override
    public KaitoriDataRepository get() {
        // Arguments follow the constructor order, data service then status service, not the field
        // order.
        return newInstance((KaitoriDataService) this.kaitoriDataServiceProvider.get(), (ConsecutiveStatusService) this.consecutiveStatusServiceProvider.get());
    }

    public KaitoriDataRepository_Factory(Provider kaitoriDataServiceProvider, Provider consecutiveStatusServiceProvider) {
        this.kaitoriDataServiceProvider = kaitoriDataServiceProvider;
        this.consecutiveStatusServiceProvider = consecutiveStatusServiceProvider;
    }

    /**
     * The first provider must yield the KaitoriDataService and the second the
     * ConsecutiveStatusService.
     */
    public static KaitoriDataRepository_Factory create(Provider dependencyProvider, Provider dependencyProvider2) {
        return new KaitoriDataRepository_Factory(dependencyProvider, dependencyProvider2);
    }

    public static KaitoriDataRepository newInstance(KaitoriDataService kaitoriDataService, ConsecutiveStatusService consecutiveStatusService) {
        return new KaitoriDataRepository(kaitoriDataService, consecutiveStatusService);
    }
}
