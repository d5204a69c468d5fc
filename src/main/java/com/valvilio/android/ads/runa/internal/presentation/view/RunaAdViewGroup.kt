/*
 * A ViewGroup base whose public add and remove child overrides only log a warning carrying an
 * UnsupportedFeatureException and leave the children unchanged. Code in the same module changes
 * children through the internal counterparts, which call the ViewGroup superclass directly and so
 * skip those overrides. The addViewInternal overloads all funnel into the three-argument one,
 * filling in index -1 and the child's own or default layout params. Callers using the plain
 * ViewGroup API therefore cannot alter the hierarchy that internal code builds.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import com.valvilio.android.ads.core.logging.Logger
import quatevan.ads.UnsupportedFeatureException

abstract class RunaAdViewGroup : ViewGroup {

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)
    constructor(
        context: Context,
        attrs: AttributeSet?,
        defStyleAttr: Int,
        defStyleRes: Int,
    ) : super(context, attrs, defStyleAttr, defStyleRes)

    /**
     * The child is not attached here; the call only reaches the logger, and the same holds for
     * every addView overload below.
     */
    override fun addView(child: View) {
        Logger.warn(
            "`addView` is not supported.",
            UnsupportedFeatureException("It cannot be executed because it does not support `addView`."),
        )
    }

    /**
     * Index -1 makes ViewGroup append the child after all existing children.
     */
    internal fun addViewInternal(child: View) {
        addViewInternal(child, -1)
    }

    override fun addView(child: View, index: Int) {
        Logger.warn(
            "`addView` is not supported.",
            UnsupportedFeatureException("It cannot be executed because it does not support `addView`."),
        )
    }

    /**
     * Keeps the child's existing layout params; only a child with none gets
     * generateDefaultLayoutParams, which a subclass may override.
     */
    internal fun addViewInternal(child: View, index: Int) {
        val params = child.layoutParams ?: generateDefaultLayoutParams()
        addViewInternal(child, index, params)
    }

    override fun addView(child: View, width: Int, height: Int) {
        Logger.warn(
            "`addView` is not supported.",
            UnsupportedFeatureException("It cannot be executed because it does not support `addView`."),
        )
    }

    /**
     * Every internal add path ends here, and calling super is what bypasses the warning override
     * with the same signature.
     */
    internal fun addViewInternal(child: View, index: Int, params: LayoutParams) {
        super.addView(child, index, params)
    }

    override fun addView(child: View, index: Int, params: LayoutParams) {
        Logger.warn(
            "`addView` is not supported.",
            UnsupportedFeatureException("It cannot be executed because it does not support `addView`."),
        )
    }

    internal fun addViewInternal(child: View, params: LayoutParams) {
        addViewInternal(child, -1, params)
    }

    override fun addView(child: View, params: LayoutParams) {
        Logger.warn(
            "`addView` is not supported.",
            UnsupportedFeatureException("It cannot be executed because it does not support `addView`."),
        )
    }

    /**
     * Reads through the superclass, which returns null for an index outside the child range.
     */
    internal fun getChildAtInternal(index: Int): View? {
        return super.getChildAt(index)
    }

    override fun removeAllViews() {
        Logger.warn(
            "`removeAllViews` is not supported.",
            UnsupportedFeatureException("It cannot be executed because it does not support `removeAllViews`."),
        )
    }

    override fun removeAllViewsInLayout() {
        Logger.warn(
            "`removeAllViewsInLayout` is not supported.",
            UnsupportedFeatureException("It cannot be executed because it does not support `removeAllViewsInLayout`."),
        )
    }

    /**
     * Each removal calls super.removeViewAt directly, so the overridden removeViewAt that only
     * logs is never reached; on zero children the loop does nothing.
     */
    internal fun removeAllViewsInternal() {
        // Remove from the end so that the remaining indices stay valid.
        for (i in childCount - 1 downTo 0) {
            super.removeViewAt(i)
        }
    }

    override fun removeView(view: View) {
        Logger.warn(
            "`removeView` is not supported.",
            UnsupportedFeatureException("It cannot be executed because it does not support `removeView`."),
        )
    }

    override fun removeViewAt(index: Int) {
        Logger.warn(
            "`removeViewAt` is not supported.",
            UnsupportedFeatureException("It cannot be executed because it does not support `removeViewAt`."),
        )
    }

    /**
     * Passes the index straight to ViewGroup.removeViewAt with no range check of its own.
     */
    internal fun removeViewAtInternal(index: Int) {
        super.removeViewAt(index)
    }

    override fun removeViewInLayout(view: View) {
        Logger.warn(
            "`removeViewInLayout` is not supported.",
            UnsupportedFeatureException("It cannot be executed because it does not support `removeViewInLayout`."),
        )
    }

    /**
     * Logs only, like removeViewsInLayout below, so no child in the range is removed.
     */
    override fun removeViews(start: Int, count: Int) {
        Logger.warn(
            "`removeViews` is not supported.",
            UnsupportedFeatureException("It cannot be executed because it does not support `removeViews`."),
        )
    }

    override fun removeViewsInLayout(start: Int, count: Int) {
        Logger.warn(
            "`removeViewsInLayout` is not supported.",
            UnsupportedFeatureException("It cannot be executed because it does not support `removeViewsInLayout`."),
        )
    }
}
