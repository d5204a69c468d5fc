/*
 * Creates CurrentDrivingStatusRepository objects, whose constructor takes no arguments. create()
 * always returns one shared factory, while every get() builds a new repository.
 */
package jp.co.valvilio.carlifeapp.data.source;

import dagger.internal.Factory;
public final class CurrentDrivingStatusRepository_Factory implements Factory<CurrentDrivingStatusRepository> {
  @Override
  public CurrentDrivingStatusRepository get() {
    return newInstance();
  }

  public static CurrentDrivingStatusRepository_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CurrentDrivingStatusRepository newInstance() {
    return new CurrentDrivingStatusRepository();
  }

  /**
   * Lazy holder: the JVM creates INSTANCE when create() first touches this class.
   */
  private static final class InstanceHolder {
    private static final CurrentDrivingStatusRepository_Factory INSTANCE = new CurrentDrivingStatusRepository_Factory();
  }
}
