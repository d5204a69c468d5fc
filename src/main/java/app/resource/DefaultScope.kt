/*
 * Offers one shared scope, also reachable as scope, whose work runs on the IO dispatcher.
 */
package app.resource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext

/**
 * Process-wide scope of the ID SDK's background work; a failing child does not cancel the others.
 */
object DefaultScope : CoroutineScope {
    /**
     * Nothing here cancels the SupervisorJob, so launched coroutines run until they finish.
     */
    override val coroutineContext: CoroutineContext = SupervisorJob() + Dispatchers.IO

    val scope: CoroutineScope
        get() = this
}
