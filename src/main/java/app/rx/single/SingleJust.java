package app.rx.single;

import ga.y_2;
import ga.z_2;
import app.disposable.c_2;

public final class SingleJust<T> extends y_2<T> {

   final T value;

   public SingleJust(T value) {
      this.value = value;
   }


   @Override
   protected void m(z_2<? super T> observer) {
      // onSubscribe must come before onSuccess. The value is delivered synchronously inside m.
      observer.onSubscribe(c_2.a());
      observer.onSuccess(value);
   }
}
