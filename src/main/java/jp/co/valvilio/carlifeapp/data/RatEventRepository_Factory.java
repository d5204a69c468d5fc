/*
 * Creates RatEventRepository objects, which need no dependencies. create() hands back one shared
 * factory, yet each get() still builds a new repository.
 */
package jp.co.valvilio.carlifeapp.data;

import dagger.internal.Factory;
public final class RatEventRepository_Factory implements Factory<RatEventRepository> {
  @Override
  public RatEventRepository get() {
    return newInstance();
  }

  public static RatEventRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RatEventRepository newInstance() {
    return new RatEventRepository();
  }

  /**
   * The holder class defers creating the shared factory until create() first reads it.
   */
  private static final class InstanceHolder {
    private static final RatEventRepository_Factory INSTANCE = new RatEventRepository_Factory();
  }
}
