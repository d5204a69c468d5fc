/*
 * Declares a map-reduce over a string-keyed map with a mapper and a reducer; the trailing
 * Continuation and Object return are how a Kotlin suspend function looks from Java.
 */
package app.polling;

import java.util.Map;

import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;

public interface MapReducer {
   Object mapReduce(
      final Map<String, ?> item,
      final Function2<?, ? super Continuation<?>, ?> mapper,
      final Function2<?, ? super Continuation<?>, ?> reducer,
      final Continuation<?> $completion
   );
}
