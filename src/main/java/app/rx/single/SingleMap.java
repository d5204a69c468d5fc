package app.rx.single;

import ga.A_2;
import ga.y_2;
import ga.z_2;
import ma.o_2;

/**
 * Applies mapper to the success value. Errors and subscribe signals pass straight through.
 */
public final class SingleMap<T, R> extends y_2<R> {

   final A_2<T> source;
   final o_2<? super T, ? extends R> mapper;

   public SingleMap(A_2<T> source, o_2<? super T, ? extends R> mapper) {
      this.source = source;
      this.mapper = mapper;
   }

   @Override
   protected void m(z_2<? super R> observer) {
      MapObserver<T, R> mapObserver = new MapObserver<>(observer, mapper);
      source.c(mapObserver);
   }

   static final class MapObserver<T, R> implements z_2<T> {
      final z_2<? super R> downstream;
      final o_2<? super T, ? extends R> mapper;

      MapObserver(z_2<? super R> downstream, o_2<? super T, ? extends R> mapper) {
         this.downstream = downstream;
         this.mapper = mapper;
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
      public void onSuccess(T t) {
         R v;
         // Anything the mapper throws becomes the only terminal signal. The return below skips
         // downstream.onSuccess.
         try {
            v = oa.b_2.e(mapper.apply(t), "The mapper function returned a null value.");
         } catch (Throwable e) {
            ka.b_2.b(e);
            // Goes through this observer's own onError, which forwards the throwable unchanged.
            onError(e);
            return;
         }
         downstream.onSuccess(v);
      }
   }
}
