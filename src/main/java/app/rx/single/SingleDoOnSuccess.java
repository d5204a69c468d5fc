package app.rx.single;

import ga.A_2;
import ga.y_2;
import ga.z_2;
import ma.g_2;

/**
 * Runs onSuccessAction on each value before it reaches downstream. Errors pass through untouched.
 */
public final class SingleDoOnSuccess<T> extends y_2<T> {

   final A_2<T> source;
   final g_2<? super T> onSuccessAction;

   public SingleDoOnSuccess(A_2<T> source, g_2<? super T> onSuccessAction) {
      this.source = source;
      this.onSuccessAction = onSuccessAction;
   }

   @Override
   protected void m(z_2<? super T> observer) {
      source.c(new DoOnSuccessObserver(observer));
   }

   final class DoOnSuccessObserver implements z_2<T> {
      private final z_2<? super T> downstream;

      DoOnSuccessObserver(z_2<? super T> downstream) {
         this.downstream = downstream;
      }

      @Override
      public void onError(Throwable e) {
         downstream.onError(e);
      }

      @Override
      public void onSubscribe(ja.b_2 disposable) {
         downstream.onSubscribe(disposable);
      }

      @Override
      public void onSuccess(T value) {
         // If the action throws, downstream gets that throwable instead of the value. It never
         // gets both.
         try {
            onSuccessAction.accept(value);
         } catch (Throwable e) {
            ka.b_2.b(e);
            downstream.onError(e);  // Forward the error to downstream
            return;
         }
         downstream.onSuccess(value);
      }
   }

}
