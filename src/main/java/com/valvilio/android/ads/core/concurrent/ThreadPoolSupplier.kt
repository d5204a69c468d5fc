/*
 * Acts as Scheduler's lazy initializer, building its pool with default sizes.
 */
package com.valvilio.android.ads.core.concurrent

import java.util.concurrent.ExecutorService

internal object ThreadPoolSupplier : () -> ExecutorService {
    override fun invoke(): ExecutorService = Scheduler.factory()
}
