/*
 * Hands out the Moshi instance from ServiceModule.INSTANCE.provideMoshi, throwing a
 * NullPointerException if it is null.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import com.squareup.moshi.Moshi;

public abstract class MoshiProvider implements Factory {

   public static Moshi getMoshi() {
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideMoshi());
   }
}
