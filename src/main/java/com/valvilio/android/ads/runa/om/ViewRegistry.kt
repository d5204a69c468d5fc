package com.valvilio.android.ads.runa.om

import android.view.View

/*
 * Keeps the views that have been registered for measurement
 */
object ViewRegistry {
    /**
     * Views are only ever added here, so the list holds every registered view.
     */
    private val views = mutableListOf<View>()

    fun addView(view: View) {
        views.add(view)
    }

}
