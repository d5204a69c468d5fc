/*
 * Keeps a thread-safe group of Disposables that are disposed together. Each mutator checks the
 * volatile disposed flag, then checks it again inside synchronized(this), so a container that is
 * already disposed returns without taking the lock. Once disposed it stays disposed: add disposes
 * the incoming item at once, and delete and size report false and 0. clear and dispose both detach
 * the array under the lock and run disposeAll outside it, but only dispose sets the flag.
 */
package app.disposable;

import util.DisposableArray;
import util.ExceptionUtils;
import io.reactivex.exceptions.CompositeException;
import exceptions.ErrorHandler;
import io.reactivex.internal.disposables.DisposableContainer;
import io.reactivex.internal.functions.ObjectHelper;
import java.util.ArrayList;

public final class CompositeDisposable implements Disposable, DisposableContainer {
    /**
     * This stays null until the first add, and clear and dispose set it back to null.
     */
    DisposableArray disposables;
    volatile boolean disposed;

    public CompositeDisposable() {
    }

    @Override
    public boolean add(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "d is null");
        if (!this.disposed) {
            synchronized (this) {
                if (!this.disposed) {
                    DisposableArray array = this.disposables;
                    if (array == null) {
                        array = new DisposableArray();
                        this.disposables = array;
                    }
                    array.add(disposable);
                    return true;
                }
            }
        }
        // This is reached only when the container is already disposed, so the caller's item is
        // released at once instead of being dropped.
        disposable.dispose();
        return false;
    }

    @Override
    public boolean delete(Disposable disposable) {
        ObjectHelper.requireNonNull(disposable, "Disposable item is null");
        if (this.disposed) {
            return false;
        }
        synchronized (this) {
            if (this.disposed) {
                return false;
            }
            DisposableArray array = this.disposables;
            // This is false when nothing was ever added or the item is not held; the item itself
            // is not disposed here.
            return (array == null || !array.remove(disposable)) ? false : true;
        }
    }

    @Override
    public boolean remove(Disposable disposable) {
        if (!delete(disposable)) {
            return false;
        }
        // The item is disposed only if delete actually removed it from this container.
        disposable.dispose();
        return true;
    }

    public void clear() {
        if (!this.disposed) {
            DisposableArray array;
            synchronized (this) {
                if (this.disposed) {
                    return;
                }
                array = this.disposables;
                this.disposables = null;
            }
            // Disposal runs outside the lock, and the container stays usable for later adds,
            // unlike after dispose.
            disposeAll(array);
        }
    }

    @Override // app.disposable.Disposable
    public void dispose() {
        if (!this.disposed) {
            DisposableArray array;
            synchronized (this) {
                if (!this.disposed) {
                    this.disposed = true;
                    array = this.disposables;
                    this.disposables = null;
                } else {
                    return;
                }
            }
            disposeAll(array);
        }
    }

    void disposeAll(DisposableArray array) {
        if (array != null) {
            ArrayList<Throwable> arrayList = null;
            // The instanceof test also skips null entries, which can never pass it.
            for (Object obj : array.keys()) {
                if (obj instanceof Disposable) {
                    try {
                        ((Disposable) obj).dispose();
                    } catch (Throwable th) {
                        // Each failure is reported and collected, so one throwing child does not
                        // stop the rest from being disposed.
                        ErrorHandler.onError(th);
                        if (arrayList == null) {
                            arrayList = new ArrayList<>();
                        }
                        arrayList.add(th);
                    }
                }
            }
            if (arrayList != null) {
                // A single failure is rethrown through ExceptionUtils.wrap, and two or more are
                // thrown together as one CompositeException.
                if (arrayList.size() == 1) {
                    throw ExceptionUtils.wrap(arrayList.get(0));
                }
                throw new CompositeException(arrayList);
            }
        }
    }

    public int size() {
        if (this.disposed) {
            return 0;
        }
        synchronized (this) {
            if (this.disposed) {
                return 0;
            }
            DisposableArray array = this.disposables;
            return array != null ? array.size() : 0;
        }
    }


    @Override // app.disposable.Disposable
    public boolean isDisposed() {
        return this.disposed;
    }
}
