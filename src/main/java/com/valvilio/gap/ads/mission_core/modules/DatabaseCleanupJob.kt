package com.valvilio.gap.ads.mission_core.modules

internal class DatabaseCleanupJob(private val owner: AuthManager) {
    /**
     * Delete all invalid actions in DB
     */
    suspend fun run() {
        // Suspends until the invalid actions held by the owner are deleted.
        owner.invalidActionHelper.deleteAllInvalidActions()
    }
}
