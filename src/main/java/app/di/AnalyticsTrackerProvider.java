/*
 * Builds a DrivingDiagnosisManager by passing the context and both event repositories to
 * ServiceModule.INSTANCE.provideAnalyticsTracker; the class is abstract and exposes only this
 * static entry point.
 */
package app.di;

import dagger.internal.Preconditions;
import dagger.internal.Factory;
import android.content.Context;

import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisManager;
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository;
import jp.co.valvilio.carlifeapp.data.RatEventRepository;

public abstract class AnalyticsTrackerProvider implements Factory {

   public static DrivingDiagnosisManager getDrivingDiagnosisManager(
      Context context, 
      FirebaseEventRepository firebaseRepository, 
      RatEventRepository ratRepository
   ) {
      // A null from the module becomes a NullPointerException here instead of reaching the caller.
      return Preconditions.checkNotNullFromProvides(ServiceModule.INSTANCE.provideAnalyticsTracker(context, firebaseRepository, ratRepository));
   }
}
