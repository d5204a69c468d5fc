package app.rx.single;

import io.reactivex.internal.subscriptions.DeferredScalarSubscription;
import io.reactivex.SingleSource;
import io.reactivex.Flowable;
import io.reactivex.SingleObserver;
import io.reactivex.internal.disposables.DisposableHelper;
public final class SingleToFlowable<T> extends Flowable<T> {

   final SingleSource<? extends T> source;

   public SingleToFlowable(SingleSource<? extends T> source) {
      this.source = source;
   }

   @Override
   public void I(Dd.b_2<? super T> s) {
      source.c(new SingleToFlowableSubscriber<T>(s));
   }

   static final class SingleToFlowableSubscriber<T> extends DeferredScalarSubscription<T> implements SingleObserver<T> {

      ja.b_2 upstreamDisposable;

      SingleToFlowableSubscriber(Dd.b_2<? super T> downstream) {
         super(downstream);
      }

      /**
       * Cancel must reach both sides: super.cancel ends the Flowable side and disposing
       * upstreamDisposable stops the Single; the field is set only in onSubscribe, so cancel
       * expects that call to have happened first.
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
         // DisposableHelper.validate accepts the upstream only while the field is still null; a
         // second upstream is disposed and refused, so a.onSubscribe(this) runs at most once.
         if (DisposableHelper.validate(this.upstreamDisposable, upstream)) {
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
