/*
 * Contract for a releasable resource that can also report whether it has been released.
 */
package app.disposable;

public interface Disposable {
    void dispose();

    boolean isDisposed();
}
