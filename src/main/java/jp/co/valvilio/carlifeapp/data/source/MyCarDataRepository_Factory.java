package jp.co.valvilio.carlifeapp.data.source;

import factories.ProvidingFactory;

import jp.co.valvilio.carlifeapp.data.service.MyCarDataService;

import providers.DependencyProvider;

/**
 * Factory for MyCarDataRepository. Each get() call builds a new repository from the current
 * provider value.
 */
public final class MyCarDataRepository_Factory implements ProvidingFactory {
    private final DependencyProvider myCarDataServiceProvider;

    @Override
    public MyCarDataRepository get() {
        return newInstance((MyCarDataService) this.myCarDataServiceProvider.get());
    }

    public MyCarDataRepository_Factory(DependencyProvider myCarDataServiceProvider) {
        this.myCarDataServiceProvider = myCarDataServiceProvider;
    }

    /**
     * The provider must supply a MyCarDataService, or the cast in get() fails.
     */
    public static MyCarDataRepository_Factory create(DependencyProvider dependencyProvider) {
        return new MyCarDataRepository_Factory(dependencyProvider);
    }

    public static MyCarDataRepository newInstance(MyCarDataService myCarDataService) {
        return new MyCarDataRepository(myCarDataService);
    }
}
