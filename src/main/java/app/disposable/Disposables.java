package app.disposable;

import disposablesupport.EmptyDisposable;
import functions.Functions;
import functions.Objects;

public abstract class Disposables {
    public static Disposable empty() {
        return EmptyDisposable.INSTANCE;
    }

    public static Disposable never() {
        // Each call returns a new instance wrapping a runnable that does nothing.
        return fromRunnable(Functions.EMPTY_RUNNABLE);
    }

    public static Disposable fromRunnable(Runnable runnable) {
        // A null runnable fails here, before any wrapper is built.
        Objects.requireNonNull(runnable, "run is null");
        return new RunnableDisposable(runnable);
    }
}
