/*
 * Base view for mission-achieved overlays that holds the achievement data and listener, adds
 * itself to an Activity's content, and removes itself from its parent. Subclasses use the
 * three-argument constructor, which sets both fields.
 */
package com.valvilio.gap.ads.mission_core.ui.achieved

import android.app.Activity
import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.valvilio.gap.ads.mission_core.data.MissionAchievementData

/**
 * Abstract class that is represented as achieved view.
 */
internal abstract class AbstractMissionAchievedView : RelativeLayout {
    /**
     * Both fields are nullable because the context-only constructor leaves them unset.
     */
    var data: MissionAchievementData? = null
    var listener: MissionAchievedListener? = null

    @JvmOverloads
    constructor(context: Context, attrs: AttributeSet? = null) : super(context, attrs)

    constructor(data: MissionAchievementData, listener: MissionAchievedListener, context: Context) : this(context) {
        this.data = data
        this.listener = listener
    }

    /**
     * Clean-up and remove from the parent.
     */
    open fun removeFromParent() {
        // Dropped before detaching, so the view stops referencing the listener after removal.
        this.listener = null
        val parent = getParent()
        if (parent is ViewGroup) {
            parent.removeView(this)
        }
    }

    /**
     * Attach view into activity.
     */
    fun attachToActivity() {
        // Throws ClassCastException when the view was built with a context that is not an
        // Activity.
        val activity = context as Activity
        // addContentView places the view over the Activity's existing content instead of replacing
        // it.
        activity.addContentView(this, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
    }
}
