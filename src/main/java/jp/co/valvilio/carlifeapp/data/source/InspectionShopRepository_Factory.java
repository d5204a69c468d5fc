/*
 * Supplies InspectionShopRepository objects, which need no dependencies, so one shared factory is
 * enough. get() still returns a new repository each time.
 */
package jp.co.valvilio.carlifeapp.data.source;

import dagger.internal.Factory;
public final class InspectionShopRepository_Factory implements Factory<InspectionShopRepository> {
  @Override
  public InspectionShopRepository get() {
    return newInstance();
  }

  public static InspectionShopRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static InspectionShopRepository newInstance() {
    return new InspectionShopRepository();
  }

  /**
   * The holder class creates the shared factory only when create() first touches it.
   */
  private static final class InstanceHolder {
    private static final InspectionShopRepository_Factory INSTANCE = new InspectionShopRepository_Factory();
  }
}
