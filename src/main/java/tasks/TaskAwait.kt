/*
 * Suspends a coroutine until a Play services Task finishes, then returns its result or throws its
 * exception. A task that has already finished is handled at once without suspending. Otherwise a
 * completion listener run on CompletionExecutor resumes the continuation. A cancelled task
 * surfaces to the caller as a CancellationException.
 */
package tasks

import com.google.android.gms.tasks.CancellationTokenSource
import com.google.android.gms.tasks.Task
import java.util.concurrent.CancellationException
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * Awaits the result of the task in a suspend function without blocking a thread.
 */
public suspend fun <T : Any> Task<T>.await(): T = awaitInternal(null)

private suspend fun <T : Any> Task<T>.awaitInternal(cancellationTokenSource: CancellationTokenSource?): T {
    if (isComplete) {
        val e = exception
        // The exception is checked before cancellation, so a failed task always rethrows its own
        // exception.
        return if (e == null) {
            @Suppress("UNCHECKED_CAST")
            if (this.isCanceled) throw CancellationException("Task $this was cancelled normally.") else result as T
        } else {
            throw e
        }
    }

    return suspendCancellableCoroutine { cont ->
        addOnCompleteListener(CompletionExecutor) { task ->
            val e = task.exception
            if (e == null) {
                @Suppress("UNCHECKED_CAST")
                if (task.isCanceled) cont.cancel() else cont.resume(task.result as T)
            } else {
                cont.resumeWithException(e)
            }
        }
        // await passes null, so no hook is installed here, and cancelling the waiting coroutine
        // leaves the task running.
        cancellationTokenSource?.let { cancellationToken ->
            cont.invokeOnCancellation {
                cancellationToken.cancel()
            }
        }
    }
}
