/*
 * A Single that, when its source fails, asks nextFunction for a fallback SingleSource built from
 * the error and continues with it, so the downstream ends with either the source's value or the
 * fallback's outcome. ResumeNextObserver is itself an AtomicReference holding the current upstream
 * disposable and is the handle given downstream, so one dispose call covers both the first source
 * and the fallback. m wraps each observer and gives it to source.c.
 */
package app.rx.single;

import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Function;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.observers.ResumeSingleObserver;
public final class SingleResumeNext<T> extends Single<T> {

   final SingleSource<T> source;
   final Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction;

   public SingleResumeNext(
         SingleSource<T> source,
         Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction
   ) {
      this.source = source;
      this.nextFunction = nextFunction;
   }

   @Override
   protected void m(SingleObserver<? super T> observer) {
      source.c(new ResumeNextObserver<>(observer, nextFunction));
   }

   static final class ResumeNextObserver<T> extends AtomicReference<ja.b_2>
         implements SingleObserver<T>, ja.b_2 {

      final SingleObserver<? super T> downstream;
      final Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction;

      ResumeNextObserver(
            SingleObserver<? super T> downstream,
            Function<? super Throwable, ? extends SingleSource<? extends T>> nextFunction
      ) {
         this.downstream = downstream;
         this.nextFunction = nextFunction;
      }

      /**
       * DisposableHelper.dispose marks this reference disposed and disposes what it held, so a
       * fallback that arrives later is disposed as well.
       */
      @Override
      public void dispose() {
         DisposableHelper.dispose(this);
      }

      @Override
      public boolean isDisposed() {
         return DisposableHelper.isDisposed(get());
      }

      @Override
      public void onError(Throwable e) {
         SingleSource<? extends T> n;

         // For example a nextFunction that returns a Single of 0 turns a failed source into
         // onSuccess(0); if nextFunction throws, or the oa.b_2.e call on its result does, no
         // fallback runs and the downstream gets a ka.a_2 made from the source error and the new
         // exception.
         try {
            n = oa.b_2.e(nextFunction.apply(e),
                  "The nextFunction returned a null SingleSource.");
         } catch (Throwable ex) {
            ka.b_2.b(ex);
            downstream.onError(new ka.a_2(e, ex));
            return;
         }

         // RxJava's ResumeSingleObserver stores the fallback's disposable in this same reference
         // and forwards its signals to the downstream, so the handle the downstream already holds
         // also disposes the fallback.
         n.c(new ResumeSingleObserver<>(this, downstream));
      }

      @Override
      public void onSubscribe(ja.b_2 d) {
         // setOnce accepts only the first upstream; the downstream's onSubscribe therefore runs
         // once, and it receives this observer rather than the raw upstream so that the later
         // switch to the fallback stays behind the same handle.
         if (DisposableHelper.setOnce(this, d)) {
            downstream.onSubscribe(this);
         }
      }

      /**
       * Success from the original source needs no fallback and goes straight down.
       */
      @Override
      public void onSuccess(T value) {
         downstream.onSuccess(value);
      }
   }
}
