package app.di;

import Q8.c_2;
import Q8.d_2;
import android.content.Context;

import jp.co.valvilio.carlifeapp.common.DrivingDiagnosisManager;
import jp.co.valvilio.carlifeapp.data.FirebaseEventRepository;
import jp.co.valvilio.carlifeapp.data.RatEventRepository;

public abstract class AnalyticsTrackerProvider implements d_2 {

   /**
    * Named for a tracker but returns DrivingDiagnosisManager, built from context and both event
    * repositories. No instance is cached here.
    */
   public static DrivingDiagnosisManager getDrivingDiagnosisManager(
      Context context, 
      FirebaseEventRepository firebaseRepository, 
      RatEventRepository ratRepository
   ) {
      return c_2.d(ServiceModule.INSTANCE.provideAnalyticsTracker(context, firebaseRepository, ratRepository));
   }
}
