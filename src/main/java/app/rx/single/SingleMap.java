/*
 * A Single that transforms its source's success value with a mapper before handing it downstream;
 * errors and the subscription pass through unchanged. m builds a new MapObserver holding the
 * downstream observer and the mapper and gives it to source.c, so mapping happens separately for
 * each subscriber.
 */
package app.rx.single;

import io.reactivex.SingleSource;
import io.reactivex.Single;
import io.reactivex.SingleObserver;
import io.reactivex.functions.Function;
public final class SingleMap<T, R> extends Single<R> {

   final SingleSource<T> source;
   final Function<? super T, ? extends R> mapper;

   public SingleMap(SingleSource<T> source, Function<? super T, ? extends R> mapper) {
      this.source = source;
      this.mapper = mapper;
   }

   @Override
   protected void m(SingleObserver<? super R> observer) {
      MapObserver<T, R> mapObserver = new MapObserver<>(observer, mapper);
      source.c(mapObserver);
   }

   static final class MapObserver<T, R> implements SingleObserver<T> {
      final SingleObserver<? super R> downstream;
      final Function<? super T, ? extends R> mapper;

      MapObserver(SingleObserver<? super R> downstream, Function<? super T, ? extends R> mapper) {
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
         // Any Throwable from mapper.apply or from the oa.b_2.e call on its result is caught here;
         // for example a mapper x -> x * 2 turns a source success of 21 into onSuccess(42).
         try {
            v = oa.b_2.e(mapper.apply(t), "The mapper function returned a null value.");
         } catch (Throwable e) {
            ka.b_2.b(e);
            // A failing mapper is routed through this observer's own onError, so the downstream
            // gets the exception and never onSuccess; the return keeps the two terminal signals
            // exclusive.
            onError(e);
            return;
         }
         downstream.onSuccess(v);
      }
   }
}
