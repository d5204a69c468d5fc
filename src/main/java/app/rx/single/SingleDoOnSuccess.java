/*
 * A Single that runs onSuccessAction on each success value before the downstream observer sees it,
 * while subscription and error pass through untouched. m wraps the incoming observer in a
 * DoOnSuccessObserver and gives it to source.c.
 */
package app.rx.single;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Consumer;
public final class SingleDoOnSuccess<T> extends Single<T> {

   final SingleSource<T> source;
   final Consumer<? super T> onSuccessAction;

   public SingleDoOnSuccess(SingleSource<T> source, Consumer<? super T> onSuccessAction) {
      this.source = source;
      this.onSuccessAction = onSuccessAction;
   }

   @Override
   protected void m(SingleObserver<? super T> observer) {
      source.c(new DoOnSuccessObserver(observer));
   }

   final class DoOnSuccessObserver implements SingleObserver<T> {
      private final SingleObserver<? super T> downstream;

      DoOnSuccessObserver(SingleObserver<? super T> downstream) {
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
         // If the action throws, the value is dropped and the downstream gets onError with the
         // action's exception; the return keeps onSuccess from also firing, which would give the
         // observer two terminal signals.
         try {
            onSuccessAction.accept(value);
         } catch (Throwable e) {
            ka.b_2.b(e);
            downstream.onError(e);  // Forward the error to downstream
            return;
         }
         // Reached only when the action returned normally, so the observer sees the same value the
         // action saw.
         downstream.onSuccess(value);
      }
   }

}
