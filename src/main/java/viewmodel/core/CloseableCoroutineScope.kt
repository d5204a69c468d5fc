/*
 * Wraps a CoroutineContext as a CoroutineScope that is also AutoCloseable, and close() delegates
 * to cancelAll on that context.
 */
package viewmodel.core

import kotlinx.coroutines.CoroutineScope
import coroutines.cancelAll
import kotlin.coroutines.CoroutineContext

/**
 * A [CoroutineScope] that can be closed.
 */
internal class CloseableCoroutineScope(coroutineContext: CoroutineContext) : AutoCloseable, CoroutineScope {
    override val coroutineContext = coroutineContext

    override fun close() {
        coroutineContext.cancelAll()
    }
}
