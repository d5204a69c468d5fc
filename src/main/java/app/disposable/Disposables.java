/*
 * Static factories that wrap a Runnable in a RunnableDisposable. Both empty and never wrap the
 * same no-op Functions.EMPTY_RUNNABLE. fromRunnable rejects a null runnable before wrapping it.
 */
package app.disposable;

import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.Functions;
import io.reactivex.internal.functions.ObjectHelper;
public abstract class Disposables {
    public static Disposable empty() {
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    public static Disposable never() {
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    public static Disposable fromRunnable(Runnable runnable) {
        ObjectHelper.requireNonNull(runnable, "run is null");
        return new RunnableDisposable(runnable);
    }
}
