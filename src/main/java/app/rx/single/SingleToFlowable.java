package app.rx.single;

import Aa.c_2;
import ga.A_2;
import ga.f_2;
import ga.z_2;
import na.d_2;

/**
 * Adapts the single source for a Dd.b_2 subscriber. The success value is handed on via a(value).
 */
public final class SingleToFlowable<T> extends f_2<T> {

   final A_2<? extends T> source;

   public SingleToFlowable(A_2<? extends T> source) {
      this.source = source;
   }

   @Override
   public void I(Dd.b_2<? super T> s) {
      source.c(new SingleToFlowableSubscriber<T>(s));
   }

   static final class SingleToFlowableSubscriber<T> extends c_2<T> implements z_2<T> {

      ja.b_2 upstreamDisposable;

      SingleToFlowableSubscriber(Dd.b_2<? super T> downstream) {
         super(downstream);
      }

      /**
       * Cancel must also dispose the upstream single, or it keeps running after the subscriber has
       * gone.
       */
      @Override
      public void cancel() {
         super.cancel();
         upstreamDisposable.dispose();
      }

      @Override
      public void onError(Throwable e) {
         a.onError(e);
      }

      @Override
      public void onSubscribe(ja.b_2 upstream) {
         // Downstream receives this as its handle, so its cancel reaches the override above.
         if (d_2.validate(this.upstreamDisposable, upstream)) {
            this.upstreamDisposable = upstream;
            a.onSubscribe(this);
         }
      }

      @Override
      public void onSuccess(T value) {
         a(value);
      }
   }
}
