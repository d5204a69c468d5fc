package app.di;

import Q8.c_2;
import Q8.d_2;
import com.squareup.moshi.Moshi;

public abstract class MoshiProvider implements d_2 {

   /**
    * Shared Moshi comes from ServiceModule. This class itself keeps no instance.
    */
   public static Moshi getMoshi() {
      return c_2.d(ServiceModule.INSTANCE.provideMoshi());
   }
}
