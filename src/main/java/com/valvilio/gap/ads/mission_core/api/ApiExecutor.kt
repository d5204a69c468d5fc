/*
 * Holds one process-wide single-thread executor, so every task handed to it runs one at a time, in
 * submission order.
 */
package com.valvilio.gap.ads.mission_core.api

import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

abstract class ApiExecutor {
    companion object {
        @JvmStatic
        val executor: ExecutorService = Executors.newSingleThreadExecutor()
    }
}
