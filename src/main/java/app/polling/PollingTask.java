/*
 * Contract for a task that reports whether it is enabled, a ratio and a timeout Duration, and
 * offers a suspending refresh.
 */
package app.polling;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.time.Duration;

public interface PollingTask {
   Boolean getEnabled();

   Double getRatio();

   Duration getTimeout();

   Object refresh(final Continuation<?> $completion);

   // Default body of refresh: does nothing.
   public abstract static class Defaults {
      /**
       * $this is unused; returning Unit.INSTANCE directly means the call completes without
       * suspending.
       */
      public static Object refresh(
         final PollingTask $this, final Continuation continuation
      ) {
         return Unit.INSTANCE;
      }
   }
}
