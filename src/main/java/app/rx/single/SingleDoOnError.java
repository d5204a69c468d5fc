/*
 * A Single that passes its source's subscription and success through unchanged, but on error first
 * hands the Throwable to onErrorAction and only then forwards it downstream. m wraps each incoming
 * observer in a DoOnErrorObserver and gives that to source.c, so every subscriber gets its own
 * wrapper sharing the one action.
 */
package app.rx.single;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Consumer;
public final class SingleDoOnError<T> extends Single<T> {

   final SingleSource<T> source;
   final Consumer<? super Throwable> onErrorAction;

   public SingleDoOnError(SingleSource<T> source, Consumer<? super Throwable> onErrorAction) {
      this.source = source;
      this.onErrorAction = onErrorAction;
   }

   @Override
   protected void m(SingleObserver<? super T> observer) {
      source.c(new DoOnErrorObserver(observer));
   }

   final class DoOnErrorObserver implements SingleObserver<T> {
      private final SingleObserver<? super T> downstream;

      DoOnErrorObserver(SingleObserver<? super T> downstream) {
         this.downstream = downstream;
      }

      @Override
      public void onError(Throwable e) {
         // The error reaches the downstream in both cases: as-is when the action returns normally,
         // or inside a ka.a_2 built from it and the action's exception when the action throws.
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

      /**
       * Success never runs the action; the value goes straight down.
       */
      @Override
      public void onSuccess(T value) {
         downstream.onSuccess(value);
      }
   }
}
