/*
 * Supplies WashShopRepository objects, which have no dependencies, through one shared factory
 * created lazily in InstanceHolder. Each get() call still builds a new repository.
 */
package jp.co.valvilio.carlifeapp.data.source;

import dagger.internal.Factory;
public final class WashShopRepository_Factory implements Factory<WashShopRepository> {
  @Override
  public WashShopRepository get() {
    return newInstance();
  }

  public static WashShopRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static WashShopRepository newInstance() {
    return new WashShopRepository();
  }

  private static final class InstanceHolder {
    private static final WashShopRepository_Factory INSTANCE = new WashShopRepository_Factory();
  }
}
