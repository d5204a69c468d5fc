/*
 * Sizes and places a group with a single child. When a carousel layout is set, that layout decides
 * the size and the child is measured to exactly that size; otherwise the group falls back to
 * default sizing. Layout then fills the whole group with the child.
 */
package com.valvilio.android.ads.runa.internal.presentation.view

import android.content.Context
import android.util.AttributeSet
import quatevan.ads.CarouselLayoutBase

/**
 * The view group of a carousel: its one child, the carousel container, is sized by [carouselLayout].
 */
abstract class BaseCarouselAdView(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
    RunaAdViewGroup(context, attrs, defStyleAttr) {

    internal val viewContext: Context
        get() = context

    internal var carouselLayout: CarouselLayoutBase? = null

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val layout = carouselLayout
        val child = getChildAtInternal(0)
        // With no layout or no child yet, the platform default size from the minimum sizes and the
        // specs is used, so measuring works before set-up is done.
        if (layout == null || child == null) {
            setMeasuredDimension(
                getDefaultSize(suggestedMinimumWidth, widthMeasureSpec),
                getDefaultSize(suggestedMinimumHeight, heightMeasureSpec)
            )
            return
        }
        val size = layout.measure(widthMeasureSpec, heightMeasureSpec)
        // A width from the parent wins; only a width of 0 falls back to the width from
        // layout.measure. The height is always layout.totalHeight, read after measure has run,
        // whatever the height spec says.
        val width = MeasureSpec.getSize(widthMeasureSpec).takeIf { it > 0 } ?: size.width
        child.measure(
            MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(layout.totalHeight, MeasureSpec.EXACTLY)
        )
        setMeasuredDimension(width, layout.totalHeight)
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        // The child is placed at the origin with the group's full size, which matches the exact
        // width and totalHeight it was measured with.
        getChildAtInternal(0)?.layout(0, 0, right - left, bottom - top)
    }
}
