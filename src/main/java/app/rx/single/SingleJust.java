/*
 * A Single for one fixed value: each observer receives c_2.a() in onSubscribe and then, right
 * away, onSuccess with the stored value.
 */
package app.rx.single;

import io.reactivex.Single;
import io.reactivex.SingleObserver;
import app.disposable.c_2;

public final class SingleJust<T> extends Single<T> {

   final T value;

   public SingleJust(T value) {
      this.value = value;
   }


   @Override
   protected void m(SingleObserver<? super T> observer) {
      observer.onSubscribe(c_2.a());
      observer.onSuccess(value);
   }
}
