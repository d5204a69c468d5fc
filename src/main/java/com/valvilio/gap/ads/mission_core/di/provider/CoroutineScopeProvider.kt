/*
 * Hands out a main-dispatcher scope backed by a SupervisorJob, so one failing child does not
 * cancel its siblings; the scope is created on first request and again whenever the held one is
 * cancelled.
 */
package com.valvilio.gap.ads.mission_core.di.provider

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.isActive

class CoroutineScopeProvider: ModuleProvider {
    private var scope: CoroutineScope? = null
    fun getScope(): CoroutineScope {
        // Recreate the scope when it is missing or no longer active
        if (scope == null || !scope!!.isActive) {
            val supervisorJob = SupervisorJob()
            scope = CoroutineScope(Dispatchers.Main.plus(supervisorJob))
            return scope as CoroutineScope
        }
        return scope as CoroutineScope
    }

    internal fun setScope(newScope: CoroutineScope) {
        // Passing the same instance does nothing, and a cancelled replacement is swapped out on
        // the next getScope.
        if (this.scope === newScope) {
            return
        }
        this.scope = newScope
    }
}
