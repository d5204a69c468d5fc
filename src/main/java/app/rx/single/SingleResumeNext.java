package app.rx.single;

import java.util.concurrent.atomic.AtomicReference;

import ga.A_2;
import ga.y_2;
import ga.z_2;
import ma.o_2;
import na.d_2;
import qa.u_2;

/**
 * On error, nextFunction picks a fallback source, which is then subscribed to. On success, the
 * value passes straight through.
 */
public final class SingleResumeNext<T> extends y_2<T> {

   final A_2<T> source;
   final o_2<? super Throwable, ? extends A_2<? extends T>> nextFunction;

   public SingleResumeNext(
         A_2<T> source,
         o_2<? super Throwable, ? extends A_2<? extends T>> nextFunction
   ) {
      this.source = source;
      this.nextFunction = nextFunction;
   }

   @Override
   protected void m(z_2<? super T> observer) {
      source.c(new ResumeNextObserver<>(observer, nextFunction));
   }

   /**
    * The observer is itself the disposable handed downstream. The upstream disposable is held in
    * its own reference.
    */
   static final class ResumeNextObserver<T> extends AtomicReference<ja.b_2>
         implements z_2<T>, ja.b_2 {

      final z_2<? super T> downstream;
      final o_2<? super Throwable, ? extends A_2<? extends T>> nextFunction;

      ResumeNextObserver(
            z_2<? super T> downstream,
            o_2<? super Throwable, ? extends A_2<? extends T>> nextFunction
      ) {
         this.downstream = downstream;
         this.nextFunction = nextFunction;
      }

      @Override
      public void dispose() {
         d_2.dispose(this);
      }

      @Override
      public boolean isDisposed() {
         return d_2.isDisposed(get());
      }

      @Override
      public void onError(Throwable e) {
         A_2<? extends T> n;

         // If nextFunction fails, downstream receives the original error combined with that
         // failure, and no fallback is subscribed.
         try {
            n = oa.b_2.e(nextFunction.apply(e),
                  "The nextFunction returned a null SingleSource.");
         } catch (Throwable ex) {
            ka.b_2.b(ex);
            downstream.onError(new ka.a_2(e, ex));
            return;
         }

         n.c(new u_2<>(this, downstream));
      }

      @Override
      public void onSubscribe(ja.b_2 d) {
         // Passes this rather than d, so a dispose from downstream goes through this observer's
         // dispose.
         if (d_2.setOnce(this, d)) {
            downstream.onSubscribe(this);
         }
      }

      @Override
      public void onSuccess(T value) {
         downstream.onSuccess(value);
      }
   }
}
