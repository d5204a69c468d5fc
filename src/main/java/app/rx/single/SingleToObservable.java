/*
 * Presents a SingleSource as an Observable that emits at most one item. subscribeActual wraps the
 * Observer through wrapObserver and gives the wrapper to source.c; the wrapper builds on RxJava's
 * DeferredScalarDisposable, so it is the Disposable the Observer holds as well as the observer the
 * Single reports to. wrapObserver is public and static, giving the same adapter to callers that
 * have no Observable instance.
 */
package app.rx.single;

import io.reactivex.SingleSource;
import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import app.disposable.b_2;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.DeferredScalarDisposable;
public final class SingleToObservable<T> extends Observable<T> {

   final SingleSource<? extends T> source;

   public SingleToObservable(SingleSource<? extends T> source) {
      this.source = source;
   }

   public static <T> SingleObserver<T> wrapObserver(Observer<? super T> observer) {
      return new SingleToObservableObserver<>(observer);
   }

   @Override
   public void subscribeActual(Observer<? super T> observer) {
      source.c(wrapObserver(observer));
   }


   static final class SingleToObservableObserver<T> extends DeferredScalarDisposable<T> implements SingleObserver<T> {
      b_2 upstreamDisposable;

      SingleToObservableObserver(Observer<? super T> downstream) {
         super(downstream);
      }

      /**
       * Disposing must stop both ends: super.dispose ends delivery through the inherited state,
       * and upstreamDisposable.dispose stops the Single; the field is set only in onSubscribe, so
       * dispose expects that call to have happened first.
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
         // Only the first non-null upstream is kept; validate disposes and refuses any later one,
         // so a.onSubscribe(this) runs at most once per subscription.
         if (DisposableHelper.validate(this.upstreamDisposable, upstream)) {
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
