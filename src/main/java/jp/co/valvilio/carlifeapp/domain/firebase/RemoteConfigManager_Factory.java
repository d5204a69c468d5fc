/*
 * Dagger factory for RemoteConfigManager, which takes no dependencies; create() hands out one
 * shared factory, yet every get() still builds a new manager.
 */
package jp.co.valvilio.carlifeapp.domain.firebase;

import dagger.internal.Factory;
public final class RemoteConfigManager_Factory implements Factory<RemoteConfigManager> {
  @Override
  public RemoteConfigManager get() {
    return newInstance();
  }

  public static RemoteConfigManager_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static RemoteConfigManager newInstance() {
    return new RemoteConfigManager();
  }

  private static final class InstanceHolder {
    /**
     * Built by class initialization on first access to the holder, which the JVM runs once and
     * thread-safely.
     */
    private static final RemoteConfigManager_Factory INSTANCE = new RemoteConfigManager_Factory();
  }
}
