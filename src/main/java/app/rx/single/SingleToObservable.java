package app.rx.single;

import ga.A_2;
import ga.p_2;
import ga.w_2;
import ga.z_2;
import app.disposable.b_2;
import na.d_2;
import qa.i_2;

public final class SingleToObservable<T> extends p_2<T> {

   final A_2<? extends T> source;

   public SingleToObservable(A_2<? extends T> source) {
      this.source = source;
   }

   /**
    * Static, so the adapter can be made without a SingleToObservable instance.
    */
   public static <T> z_2<T> wrapObserver(w_2<? super T> observer) {
      return new SingleToObservableObserver<>(observer);
   }

   @Override
   public void subscribeActual(w_2<? super T> observer) {
      source.c(wrapObserver(observer));
   }


   static final class SingleToObservableObserver<T> extends i_2<T> implements z_2<T> {
      b_2 upstreamDisposable;

      SingleToObservableObserver(w_2<? super T> downstream) {
         super(downstream);
      }

      /**
       * Dispose also releases the upstream single, so its work ends with the subscription.
       */
      @Override
      public void dispose() {
         super.dispose();
         upstreamDisposable.dispose();
      }

      @Override
      public void onError(Throwable e) {
         c(e);
      }

      @Override
      public void onSubscribe(b_2 upstream) {
         // Downstream receives this as its handle, so disposing it reaches the override above.
         if (d_2.validate(this.upstreamDisposable, upstream)) {
            this.upstreamDisposable = upstream;
            a.onSubscribe(this);
         }
      }

      @Override
      public void onSuccess(T value) {
         b(value);
      }
   }
}
