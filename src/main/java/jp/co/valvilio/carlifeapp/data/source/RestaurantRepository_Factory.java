/*
 * Supplies RestaurantRepository objects, which take no dependencies, through one shared factory
 * held in a lazily loaded holder class. get() still creates a new repository on every call.
 */
package jp.co.valvilio.carlifeapp.data.source;

import dagger.internal.Factory;
public final class RestaurantRepository_Factory implements Factory<RestaurantRepository> {
  @Override
  public RestaurantRepository get() {
    return newInstance();
  }

  public static RestaurantRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RestaurantRepository newInstance() {
    return new RestaurantRepository();
  }

  private static final class InstanceHolder {
    private static final RestaurantRepository_Factory INSTANCE = new RestaurantRepository_Factory();
  }
}
