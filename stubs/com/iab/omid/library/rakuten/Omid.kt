// Stands in for the IAB Open Measurement SDK entry point (not served): remembers activation only.
package com.iab.omid.library.rakuten

import android.content.Context

object Omid {
    private var active = false

    @JvmStatic
    fun activate(context: Context) {
        active = true
    }

    @JvmStatic
    fun isActive(): Boolean = active
}
