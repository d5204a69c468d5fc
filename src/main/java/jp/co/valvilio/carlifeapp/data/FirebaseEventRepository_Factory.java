/*
 * Builds a FirebaseEventRepository from a Context supplier. get() pulls a Context from the
 * provider on each call and passes it to newInstance, so every get() yields a new repository.
 */
package jp.co.valvilio.carlifeapp.data;

import javax.inject.Provider;
import dagger.internal.Factory;
import android.content.Context;

public final class FirebaseEventRepository_Factory implements Factory<FirebaseEventRepository> {
  private final Provider<Context> contextProvider;

  public FirebaseEventRepository_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FirebaseEventRepository get() {
    return newInstance(contextProvider.get());
  }

  public static FirebaseEventRepository_Factory create(Provider<Context> contextProvider) {
    return new FirebaseEventRepository_Factory(contextProvider);
  }

  /**
   * Constructs directly from a given Context, skipping the provider.
   */
  public static FirebaseEventRepository newInstance(Context context) {
    return new FirebaseEventRepository(context);
  }
}
