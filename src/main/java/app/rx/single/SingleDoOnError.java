package app.rx.single;

import ga.A_2;
import ga.y_2;
import ga.z_2;
import ma.g_2;

/**
 * Runs onErrorAction on an error before passing the error on. Subscribe and success signals pass
 * through unchanged.
 */
public final class SingleDoOnError<T> extends y_2<T> {

   final A_2<T> source;
   final g_2<? super Throwable> onErrorAction;

   public SingleDoOnError(A_2<T> source, g_2<? super Throwable> onErrorAction) {
      this.source = source;
      this.onErrorAction = onErrorAction;
   }

   @Override
   protected void m(z_2<? super T> observer) {
      source.c(new DoOnErrorObserver(observer));
   }

   final class DoOnErrorObserver implements z_2<T> {
      private final z_2<? super T> downstream;

      DoOnErrorObserver(z_2<? super T> downstream) {
         this.downstream = downstream;
      }

      @Override
      public void onError(Throwable e) {
         // Even if the action throws, downstream still gets exactly one onError, so the original
         // error is never lost.
         try {
            onErrorAction.accept(e);
         } catch (Throwable ex) {
            ka.b_2.b(ex);
            e = new ka.a_2(e, ex); // keep both failures
         }
         downstream.onError(e);
      }

      @Override
      public void onSubscribe(ja.b_2 disposable) {
         downstream.onSubscribe(disposable);
      }

      @Override
      public void onSuccess(T value) {
         downstream.onSuccess(value);
      }
   }
}
