/*
 * Produces ConsecutiveStatusRepository objects on demand. Each get() pulls a
 * ConsecutiveStatusService from the provider and routes it through newInstance to the repository
 * constructor.
 */
package jp.co.valvilio.carlifeapp.data.source;

import javax.inject.Provider;
import dagger.internal.Factory;
import jp.co.valvilio.carlifeapp.data.service.ConsecutiveStatusService;

public final class ConsecutiveStatusRepository_Factory implements Factory<ConsecutiveStatusRepository> {
  /**
   * Consulted once per get() and never in the constructor or create(), so building the factory
   * does not touch the service.
   */
  private final Provider<ConsecutiveStatusService> consecutiveStatusServiceProvider;

  public ConsecutiveStatusRepository_Factory(
      Provider<ConsecutiveStatusService> consecutiveStatusServiceProvider) {
    this.consecutiveStatusServiceProvider = consecutiveStatusServiceProvider;
  }

  @Override
  public ConsecutiveStatusRepository get() {
    return newInstance(consecutiveStatusServiceProvider.get());
  }

  public static ConsecutiveStatusRepository_Factory create(
      Provider<ConsecutiveStatusService> consecutiveStatusServiceProvider) {
    return new ConsecutiveStatusRepository_Factory(consecutiveStatusServiceProvider);
  }

  /**
   * The same construction as get(), minus the provider lookup.
   */
  public static ConsecutiveStatusRepository newInstance(
      ConsecutiveStatusService consecutiveStatusService) {
    return new ConsecutiveStatusRepository(consecutiveStatusService);
  }
}
