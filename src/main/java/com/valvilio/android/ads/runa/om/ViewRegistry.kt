package com.valvilio.android.ads.runa.om

import android.view.View
import java.lang.ref.WeakReference

/*
 * Keeps the views that have been registered for measurement
 */
object ViewRegistry {
    /**
     * Views are only ever added here; the list holds weak references so registered views can still be collected.
     */
    private val views = mutableListOf<WeakReference<View>>()

    fun addView(view: View) {
        views.removeAll { it.get() == null }
        views.add(WeakReference(view))
    }

}
