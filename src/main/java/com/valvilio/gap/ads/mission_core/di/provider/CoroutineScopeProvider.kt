package com.valvilio.gap.ads.mission_core.di.provider

import Vb.E0_2
import Vb.N_2
import Vb.O_2
import Vb.d0_2

class CoroutineScopeProvider: ModuleProvider {
    private var scope: N_2? = null
    /**
     * The scope is recreated lazily when it is null or no longer active. Callers that keep an old
     * scope may hold a cancelled one.
     */
    fun getScope(): N_2 {
        // Recreate the scope when it is missing or no longer active
        if (scope == null || !O_2.h(scope!!)) {
            val supervisorJob = E0_2.b(null, 1, null)
            scope = O_2.a(d0_2.c().plus(supervisorJob))
            return scope as N_2
        }
        return scope as N_2
    }

    /**
     * Assigning the same instance again is a no-op.
     */
    internal fun setScope(newScope: N_2) {
        if (this.scope === newScope) {
            return
        }
        this.scope = newScope
    }
}
